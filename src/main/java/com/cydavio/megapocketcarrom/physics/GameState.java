/*
 * Keeps the shared, process-wide state of a carrom match in static fields on nested classes of an
 * interface. These fields hold the numeric app state, the play mode, the side to move, its player,
 * the aim angle, a one-shot chance counter and the pocketing interrupt. players creates and looks
 * up a Player per side from the play mode, and State.setCurrentPlayer reads from it, so
 * init_players has to run before a side's player can be found. resolver turns state codes and
 * enums into strings for debug logging. setPhysics has to be called before the state moves to
 * RESTING after a first collision, because that path calls into the physics world.
 */
package com.cydavio.megapocketcarrom.physics;

import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.game.enums.InterruptEnums;
import com.cydavio.megapocketcarrom.global.Data;

public interface GameState {
    //region definations
    int ASSIGNG = 345431;
    /**
     * Each state is just a distinct int, and resolver.getCurrentState maps it back to a name, so a
     * new constant needs a case there or it logs as Nothing.
     */
    int PLAYER_ASSIGNED = 5266675;
    int RESTING = 979867;
    int RUNNING = 903546;
    int RESULT_SHOWING = 356988434;
    int RELOADING_COIN = 234543583;
    int REVERTING = 1861601;
    int NEXT_SHOT_CALLED = 86681654;
    int GAME_FINISHED = 4980923;
    //endregion

    class State {
        //current status of the game
        public static GameType.Status curPlayStatus = GameType.Status.TUTORIAL_PLAY;
        //current status of the App
        private static int curState = ASSIGNG;
        /**
         * Null until setPhysics is called, and setCurrentState(RESTING) dereferences it whenever
         * first_collision_done is true.
         */
        private static PhysicsWorld2 physics;
        private static InterruptEnums interrupt = InterruptEnums.INTERRUPT_NONE;
        //current side who is playing
        public static GameType curSide = GameType.SOUTH;
        /**
         * Set elsewhere; entering RESTING clears it and tells the physics world to clear its dirty
         * state once per shot.
         */
        public static boolean first_collision_done = false;
        public static Player curPlayer = null;
        public static float curAngleRad = 0.0f;
        public static InputProcessor2D inputprocessor = null;
        //region  method
        private static int number_of_chances = 0;

        @SuppressWarnings("unused")
        public static void clear() {
            // Resets every State field except physics, which keeps whatever world was last set.
            number_of_chances = 0;
            curPlayStatus = GameType.Status.TUTORIAL_PLAY;
            curState = ASSIGNG;
            clearInterrupt();
            curSide = GameType.SOUTH;
            first_collision_done = false;
            curPlayer = null;
            curAngleRad = 0.0f;
        }

        /**
         * The counter is capped at 1, so it works as a flag: from 0 it becomes 1, and any further
         * increment leaves it at 1.
         */
        public static void increment() {
            number_of_chances++;
            if (number_of_chances > 1)
                number_of_chances = 1;
        }

        /**
         * Because of the cap in increment, resetting to 0 matches stepping down once: 1 becomes 0
         * and 0 stays 0.
         */
        public static void decrement() {
            resetChances();
        }

        public static int getChances() {
            return number_of_chances;
        }

        public static void resetChances() {
            number_of_chances = 0;
        }

        public static Player getCurrentPlayer() {
            return curPlayer;
        }

        /**
         * Looks up curSide in players, so it yields null for a side init_players did not create,
         * such as NORTH in a single-player game.
         */
        public static void setCurrentPlayer() {
            curPlayer = players.getPlayer(curSide);
        }
        //endregion
        public static int getCurrentState() {
            return curState;
        }

        public static void setCurrentState(int curState) {
            // The value is stored before logging, because resolver reads the stored state and
            // would otherwise log the old one.
            State.curState = curState;
            Data.global.debug("GameState.State.setCurrentState():" + resolver.getCurrentState());
            switch (curState) {
                // Only RESTING has a side effect; every other state is stored without further
                // action.
                case RESTING:
                    if (first_collision_done) {
                        first_collision_done = false;
                        physics.clear_dirty_after_first_collision();
                    }

                    break;
            }
        }

        public static GameType.Status getCurPlayStatus() {
            return curPlayStatus;
        }

        /**
         * Both branches store the given status; the stored value is returned so init_players can
         * switch on it directly.
         */
        public static GameType.Status setCurPlayStatus(GameType.Status curPlayerCount) {
            if (curPlayerCount == GameType.Status.TUTORIAL_PLAY) {
                curPlayStatus = GameType.Status.TUTORIAL_PLAY;
            } else {
                curPlayStatus = curPlayerCount;
            }
            return getCurPlayStatus();
        }

        public static PhysicsWorld2 getPhysics() {
            return physics;
        }

        public static void setPhysics(PhysicsWorld2 physics) {
            State.physics = physics;
        }

        public static InterruptEnums getInterruptItem() {

            return interrupt;
        }

        public static void setInterrupt(InterruptEnums item) {
            // The first interrupt of a shot is kept as given. A coin after a striker, or a striker
            // after a coin, becomes BOTH_POCKETED, and so does any later item once BOTH_POCKETED
            // is set. Either way the chance is lost. Any other repeat is ignored, so COIN_POCKETED
            // then COIN_POCKETED stays COIN_POCKETED.
            if (interrupt == InterruptEnums.INTERRUPT_NONE)
                interrupt = item;
            else if (interrupt == InterruptEnums.BOTH_POCKETED || (interrupt == InterruptEnums.COIN_POCKETED && item == InterruptEnums.STIKER_POCKTED) ||
                    (interrupt == InterruptEnums.STIKER_POCKTED && item == InterruptEnums.COIN_POCKETED)) {
                interrupt = InterruptEnums.BOTH_POCKETED;
                resetChances();
            }
        }

        public static void clearInterrupt() {
            interrupt = InterruptEnums.INTERRUPT_NONE;
        }
    }

    class players {

        public static Player right_player = null;
        public static Player left_player = null;
        public static Player south_player = null;
        public static Player north_player = null;

        public static void clear_players() {
            right_player = null;
            left_player = null;
            south_player = null;
            north_player = null;
        }

        public static void init_players(GameType.Status playerCount) {
            // Clearing first keeps sides from a previous mode from lingering, for example LEFT and
            // RIGHT after switching from four players to two.
            clear_players();
            // TWO_PLAYER creates south and north, FOR_PLAYER creates all four sides, and any other
            // status, including TUTORIAL_PLAY, creates only south.
            switch (State.setCurPlayStatus(playerCount)) {
                case TWO_PLAYER:
                    south_player = new Player(GameType.SOUTH);
                    north_player = new Player(GameType.NORTH);
                    break;
                case FOR_PLAYER:
                    south_player = new Player(GameType.SOUTH);
                    north_player = new Player(GameType.NORTH);
                    left_player = new Player(GameType.LEFT);
                    right_player = new Player(GameType.RIGHT);
                    break;
                default:
                    south_player = new Player(GameType.SOUTH);
                    break;
            }
        }

        /**
         * Any side other than LEFT, NORTH or RIGHT falls through to south_player, and a side that
         * was never created gives null.
         */
        public static Player getPlayer(GameType area) {
            Player player = null;
            switch (area) {
                case LEFT:
                    player = left_player;
                    break;
                case NORTH:
                    player = north_player;
                    break;
                case RIGHT:
                    player = right_player;
                    break;
                default:
                    player = south_player;
                    break;
            }
            return player;
        }
    }

    class resolver {
        public static String getSide(GameType side) {
            return side.name();
        }

        public static String getCurrentState() {
            // A state code without a matching case is reported as Nothing instead of failing.
            String state = "Nothing";
            switch (State.getCurrentState()) {
                case GameState.ASSIGNG:
                    state = "ASSIGNG";
                    break;
                case GameState.RUNNING:
                    state = "running";
                    break;
                case GameState.RESTING:
                    state = "resting";
                    break;
                case GameState.PLAYER_ASSIGNED:
                    state = "PLAYER_ASSIGNED";
                    break;
                case GameState.RESULT_SHOWING:
                    state = "RESULT_SHOWING";
                    break;
                case GameState.RELOADING_COIN:
                    state = "RELOADING_COIN";
                    break;
                case GameState.REVERTING:
                    state = "REVERTING";
                    break;
                case GameState.NEXT_SHOT_CALLED:
                    state = "NEXT_SHOT_CALLED";
                    break;
                case GameState.GAME_FINISHED:
                    state = "GAME_FINISHED";
                    break;
            }
            return state;
        }

        public static String getCurrentInterrupt() {
            return State.getInterruptItem().name();
        }

        public static String getCurrentSide() {
            // The side is reported by its enum constant name.
            return GameState.resolver.getSide(State.curSide);
        }
    }
}
