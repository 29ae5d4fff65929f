package com.cydavio.megapocketcarrom.Screens.game;

import static com.cydavio.megapocketcarrom.DesktopGame.run;
import static com.cydavio.megapocketcarrom.DesktopGame.waitFor;

import com.badlogic.gdx.math.MathUtils;
import com.cydavio.megapocketcarrom.assets.Settings;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.Coins;
import com.cydavio.megapocketcarrom.physics.GameState;
import com.cydavio.megapocketcarrom.physics.UserData;

/**
 * Drives a match as a player would, through the scene's own input adapter, while the game's render
 * runs the state machine. Points are in the 960x640 design units; the board is drawn in the square
 * from (208, 48), 544 units wide.
 */
public final class Match {
    private Match() {
    }

    public static GameScene scene() {
        return (GameScene) Data.global.game.getScreen();
    }

    public static int state() {
        return GameState.State.getCurrentState();
    }

    /** Starts a match as the chooser does and waits until the striker is on the south line. */
    public static GameScene start(GameType.Status status) throws Exception {
        run(() -> {
            Settings.firstplay = false;
            Data.global.game.setScreen(new GameScene(status), true);
        });
        waitForTurn();
        return scene();
    }

    public static void waitForTurn() throws Exception {
        waitFor(() -> state() == GameState.PLAYER_ASSIGNED || state() == GameState.RESULT_SHOWING);
    }

    /** A Box2D x on the board to design units. */
    public static float x(float box2d) {
        return 208 + box2d / 10f * 544;
    }

    public static float y(float box2d) {
        return 48 + box2d / 10f * 544;
    }

    public static void down(float x, float y) throws Exception {
        run(() -> scene().inputAdapter.touchDown((int) x, (int) (640 - y), 0, 0));
    }

    public static void up(float x, float y) throws Exception {
        run(() -> scene().inputAdapter.touchUp((int) x, (int) (640 - y), 0, 0));
    }

    /**
     * A swipe from the board's centre, length units long at the given angle (degrees, 0 pointing
     * right), with a frame between its touch down and its release.
     */
    public static void swipe(float angle, float length) throws Exception {
        down(480, 320);
        up(480 + length * MathUtils.cosDeg(angle), 320 + length * MathUtils.sinDeg(angle));
    }

    /**
     * A cut shot from the side now playing that sends the coin into a corner pocket while the
     * striker glances off: the coin sits 0.85 from the pocket's centre on its diagonal and the
     * striker, placed on a line along its side's direction of play, meets it at 45 degrees.
     */
    public static void pot(UserData coin) throws Exception {
        GameType side = GameState.State.curSide;
        run(() -> {
            switch (side) {
                case NORTH: // into the bottom left pocket, striking down
                    Coins.place(coin, 1.0f, 1.0f);
                    Coins.striker().setTransform(1.389f, 2.5f, 0);
                    break;
                case RIGHT: // into the top left pocket, striking left
                    Coins.place(coin, 1.0f, 9.0f);
                    Coins.striker().setTransform(2.5f, 8.611f, 0);
                    break;
                case LEFT: // into the top right pocket, striking right
                    Coins.place(coin, 9.0f, 9.0f);
                    Coins.striker().setTransform(7.5f, 8.611f, 0);
                    break;
                default: // into the top left pocket, striking up
                    Coins.place(coin, 1.0f, 9.0f);
                    Coins.striker().setTransform(1.389f, 7.5f, 0);
            }
        });
        swipe(direction(side), 70);
    }

    /** A gentle shot, almost along its line, that touches no coin placed away from the lines. */
    public static void miss() throws Exception {
        swipe(direction(GameState.State.curSide) - 80, 40);
    }

    /** The direction of play of a side, in degrees. */
    private static float direction(GameType side) {
        switch (side) {
            case NORTH:
                return 270;
            case RIGHT:
                return 180;
            case LEFT:
                return 0;
            default:
                return 90;
        }
    }
}
