/*
 * Checks Player's scoring and coin returns, a coin's average velocity and the strike's power
 * against the started game's real bodies. Each test runs on the game's thread through run or call.
 * The first two switch the board's bodies off first, so a coin put back shows up as active again.
 */
package com.cydavio.megapocketcarrom.physics;

import static com.cydavio.megapocketcarrom.DesktopGame.call;
import static com.cydavio.megapocketcarrom.DesktopGame.run;
import static com.cydavio.megapocketcarrom.physics.Coins.black;
import static com.cydavio.megapocketcarrom.physics.Coins.red;
import static com.cydavio.megapocketcarrom.physics.Coins.striker;
import static com.cydavio.megapocketcarrom.physics.Coins.white;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.cydavio.megapocketcarrom.DesktopGame;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A player's score and coin returns, the power of a strike and a coin's average velocity, on the
 * started game's board.
 */
public class PlayerAndStrikeTest {
    @BeforeClass
    public static void startGame() throws Exception {
        DesktopGame.start();
    }

    @Test
    public void aPlayerScoresRedFiveWhiteTwoBlackOneAndGivesCoinsBack() throws Exception {
        run(() -> {
            PhysicsWorld2 world = Data.global.physics;
            world.setActive(false);
            Player player = new Player(GameType.SOUTH);
            player.add_coin(red());
            player.add_coin(white(0));
            player.add_coin(black(0));
            assertEquals(8, player.getPoints());
            // The total first, then a count of one for each of the three coins added.
            assertArrayEquals(new String[]{"8", "1", "1", "1"}, player.getScoreDetails2());
            // The last coin added was the black, and the red is not alone, so both checks fail.
            assertFalse(player.checkIfLastShotCoinWasRed());
            assertFalse(player.check_if_redexists_in_prev_play_and_isAlone());

            // get_white hands a white back and takes its 2 points: 8 - 2 = 6.
            assertSame(white(0), player.get_white());
            assertEquals(6, player.getPoints());
            // the coin pocketed last goes back near the centre
            player.restoreLastAddedCointsBackToGame(world);
            // The black's 1 point goes with it: 6 - 1 = 5.
            assertEquals(5, player.getPoints());
            assertTrue(black(0).getBody().isActive());
            assertEquals(5, black(0).getX(), 0.2f);
            // White 1 was never added, so there is nothing to remove.
            assertFalse(player.remove_coin(white(1)));

            Player alone = new Player(GameType.NORTH);
            alone.add_coin(red());
            // With the red as its only coin, both red checks hold, and restoring puts the red back
            // with the player at 0 points.
            assertTrue(alone.check_if_redexists_in_prev_play_and_isAlone());
            assertTrue(alone.checkIfLastShotCoinWasRed());
            alone.restoreRecentlyAddedPlayersBackToGame(world);
            assertEquals(0, alone.getPoints());
            assertTrue(red().getBody().isActive());
        });
    }

    @Test
    public void aCoinsAverageVelocityIsTheMeanOfItsLastFiveSteps() throws Exception {
        run(() -> {
            Coins.keepOnly(black(0));
            // Speed 5 from the 3-4-5 triangle; with no world step between calls, all seven samples
            // are 5, so the mean of the last five is 5.
            black(0).getBody().setLinearVelocity(3, 4);
            for (int i = 0; i < 7; i++)
                black(0).setVelocity();
            assertEquals(5f, black(0).getAverageVelocity(), 1e-4f);
        });
    }

    @Test
    public void strikePowerGrowsWithTheSwipeUpToThirteenAndIsNoneAfterOneAndAHalfSeconds() throws Exception {
        // the longest swipe is 0.6 of the 640 high screen: 384 units
        float[] speeds = call(() -> {
            PhysicsWorld2 world = Data.global.physics;
            world.setMax_distance(0.6f);
            float mass = striker().getMass();
            float[] result = new float[3];
            // Pairs of swipe length and seconds. Half the longest swipe in half a second gives
            // momentum 6, while the same swipe after 1.5 s gives none and leaves the state at
            // ASSIGNG. A swipe far past 384 is held at 13.
            float[][] strikes = {{192, 0.5f}, {192, 1.5f}, {1000, 0.1f}};
            for (int i = 0; i < strikes.length; i++) {
                // Each strike starts from ASSIGNG with the striker active and still, so what is
                // measured comes from this strike alone.
                GameState.State.setCurrentState(GameState.ASSIGNG);
                striker().setActive(true);
                striker().setLinearVelocity(0, 0);
                world.strike(MathUtils.PI / 2, strikes[i][0], strikes[i][1]);
                // Angle PI / 2 points straight up, so the y velocity times the mass is the
                // strike's momentum.
                result[i] = striker().getLinearVelocity().y * mass;
                if (i == 1) assertEquals(GameState.ASSIGNG, GameState.State.getCurrentState());
                else assertEquals(GameState.RUNNING, GameState.State.getCurrentState());
            }
            return result;
        });
        assertEquals(6f, speeds[0], 1e-3f);
        assertEquals(0f, speeds[1], 0f);
        assertEquals(13f, speeds[2], 1e-3f);
    }
}
