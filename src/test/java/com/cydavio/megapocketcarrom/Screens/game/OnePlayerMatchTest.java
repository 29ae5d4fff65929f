/*
 * Plays one-player matches and checks how they end: the points, the saved and submitted score, the
 * share messages, a red without a follower, a pocketed striker, a shot whose time runs out, a
 * strike on a coin on the line, the pause keys and the pause clock. Touches go through Match and
 * DesktopGame's tap. Each tap comes after waitForInputOf, so the panel being tapped already takes
 * input. The requests list records, as strings, what the game asked of the platform.
 */
package com.cydavio.megapocketcarrom.Screens.game;

import static com.cydavio.megapocketcarrom.DesktopGame.call;
import static com.cydavio.megapocketcarrom.DesktopGame.requests;
import static com.cydavio.megapocketcarrom.DesktopGame.run;
import static com.cydavio.megapocketcarrom.DesktopGame.seconds;
import static com.cydavio.megapocketcarrom.DesktopGame.tap;
import static com.cydavio.megapocketcarrom.DesktopGame.waitFor;
import static com.cydavio.megapocketcarrom.DesktopGame.waitForInputOf;
import static com.cydavio.megapocketcarrom.Screens.game.Match.pot;
import static com.cydavio.megapocketcarrom.Screens.game.Match.state;
import static com.cydavio.megapocketcarrom.Screens.game.Match.waitForTurn;
import static com.cydavio.megapocketcarrom.physics.Coins.black;
import static com.cydavio.megapocketcarrom.physics.Coins.red;
import static com.cydavio.megapocketcarrom.physics.Coins.white;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Pointer;
import com.cydavio.megapocketcarrom.DesktopGame;
import com.cydavio.megapocketcarrom.Screens.MenuScreen;
import com.cydavio.megapocketcarrom.Screens.helper.PauseSelection;
import com.cydavio.megapocketcarrom.Screens.helper.ResultExplanation;
import com.cydavio.megapocketcarrom.assets.Settings;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.Coins;
import com.cydavio.megapocketcarrom.physics.GameState;
import com.cydavio.megapocketcarrom.physics.Player;
import com.cydavio.megapocketcarrom.physics.UserData;

import org.junit.BeforeClass;
import org.junit.Test;

/** One-player matches and the pause, played from the desktop start. */
public class OnePlayerMatchTest {
    @BeforeClass
    public static void startGame() throws Exception {
        DesktopGame.start();
    }

    private static Player south() {
        return GameState.players.south_player;
    }

    @Test
    public void scoresEndInAResultThatSubmitsSavesAndShares() throws Exception {
        // Read before the match so the test checks only the 8 points this match adds to the saved
        // score.
        int before = Settings.score;
        Match.start(GameType.Status.ONE_PLAYER);
        run(() -> {
            // White 0 stays where it already lies; red and black go on the middle row, away from
            // the lines.
            Coins.keepOnly(white(0), red(), black(0));
            Coins.place(red(), 6, 5);
            Coins.place(black(0), 8, 5);
        });
        pot(white(0));
        waitForTurn();
        assertEquals(2, south().getPoints());
        pot(red());
        waitForTurn();
        assertEquals(7, south().getPoints());
        assertEquals(GameType.SOUTH, GameState.State.curSide);
        // Black is the red's follower and the last coin, so the match ends at 2 + 5 + 1 = 8.
        pot(black(0));
        waitFor(() -> state() == GameState.RESULT_SHOWING);
        assertEquals(8, south().getPoints());
        assertEquals(before + 8, Settings.score);
        assertTrue(requests.contains("submitScore " + Settings.score));
        assertEquals(Settings.score, (int) call(() -> Gdx.app.getPreferences(Settings.Name).getInteger("MyScore")));

        waitForInputOf(ResultExplanation.class);
        // The two share buttons; the last two requests are the GPLUS and FACEBOOK messages, in tap
        // order.
        tap(643.2f, 492.8f);
        tap(576f, 492.8f);
        String gplus = requests.get(requests.size() - 2), facebook = requests.get(requests.size() - 1);
        assertTrue(gplus, gplus.matches("GPLUS I finished Mega Pocket Carrom in \\d+ seconds\\. Can you beat that\\?.*"));
        assertTrue(facebook, facebook.startsWith("FACEBOOK I finished"));
        // The same point leaves for the menu here, from the pause panel and from the tutorial's
        // result.
        tap(480, 140.8f);
        waitFor(() -> Data.global.game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void aRedWithoutAFollowerGoesBackOnTheBoard() throws Exception {
        GameScene scene = Match.start(GameType.Status.ONE_PLAYER);
        run(() -> {
            Coins.keepOnly(red(), white(0), black(0));
            Coins.place(white(0), 3, 6);
            Coins.place(black(0), 8, 5);
        });
        // The red alone gives 5, but no coin follows it in this shot.
        pot(red());
        waitForTurn();
        assertEquals(5, south().getPoints());
        assertNotNull(scene.GameHelper);
        // The next shot pockets nothing, so the red loses its follower: its 5 points go and it
        // comes back on the board within 0.2 of x = 5.
        Match.miss();
        waitForTurn();
        assertEquals(0, south().getPoints());
        assertTrue(red().getBody().isActive());
        assertEquals(5, red().getX(), 0.2f);
    }

    @Test
    public void aPocketedStrikerBringsTheCoinPlacerEachTimeAndACoinTakenAtOnceReturns() throws Exception {
        GameScene scene = Match.start(GameType.Status.ONE_PLAYER);
        run(() -> {
            Coins.keepOnly(white(0), white(1), black(0));
            Coins.place(black(0), 8, 5);
        });
        pot(white(0));
        waitForTurn();
        pot(white(1));
        waitForTurn();
        // the pointer already rests where the placer offers its first coin, left of its centre
        run(() -> {
            // Beside the top left corner, near where pot places its coins; the swipe at 135
            // degrees drives the striker up and left into that pocket.
            Coins.striker().setTransform(1.2f, 8.8f, 0);
            Pointer.at(342, 640 - 128);
        });
        Match.swipe(135, 70);
        waitForTurn();
        run(() -> Pointer.at(0, 0));
        assertEquals(2, south().getPoints());
        // one white went back, near the centre; the other stays pocketed
        UserData back = white(0).getBody().isActive() ? white(0) : white(1);
        assertFalse((back == white(0) ? white(1) : white(0)).getBody().isActive());
        assertEquals(5, back.getX(), 0.2f);
        seconds(1);
        assertFalse(call(scene.coinplacer::isShowing));
        run(() -> Coins.striker().setTransform(1.2f, 8.8f, 0));
        Match.swipe(135, 70);
        // The striker goes in again and the match reaches RELOADING_COIN with south's points down
        // to 0.
        waitFor(() -> state() == GameState.RELOADING_COIN);
        assertEquals(0, south().getPoints());
    }

    @Test
    public void aStrikerDroppingInAsTheShotRunsOutStillEndsTheShot() throws Exception {
        GameScene scene = Match.start(GameType.Status.ONE_PLAYER);
        run(() -> {
            Coins.keepOnly(black(0));
            Coins.place(black(0), 1.484f, 4.386f);
            Coins.striker().setTransform(2.384f, 4.086f, 0);
        });
        // a gentle swipe at 135 degrees: the striker sends the coin off the left cushion, still
        // rolling when the shot's time runs out, and drops into the top left pocket just before
        Match.down(480, 320);
        // touchUp takes y from the top: (430, 270) is (430, 370) in design units, so the swipe
        // runs 50 left and 50 up from the centre, 135 degrees and about 71 long.
        run(() -> {
            scene.inputAdapter.touchUp(430, 270, 0, 0);
            // Renders by hand in one game-thread task, at most 300 frames of 1/60 s (five
            // seconds), stopping once the state leaves RUNNING.
            for (int frame = 0; frame < 300 && state() == GameState.RUNNING; frame++) scene.render(1 / 60f);
        });
        assertNotEquals(GameState.RUNNING, state());
        waitForTurn();
    }

    @Test
    public void aStrikeOnACoinOnTheLineIsInvalidAndTheBoardReverts() throws Exception {
        GameScene scene = Match.start(GameType.Status.ONE_PLAYER);
        run(() -> {
            Coins.keepOnly(black(0), white(0));
            // Black sits at y = 1.3 with the striker under it at 0.55; updateStatus then marks the
            // coin on the line as dirty.
            Coins.place(black(0), 3, 1.3f);
            Coins.place(white(0), 8, 6);
            Coins.striker().setTransform(3, 0.55f, 0);
            Data.global.physics.updateStatus();
        });
        assertTrue(black(0).isDirty());
        // Cleared so that the check after REVERTING shows a helper set during the revert.
        run(() -> scene.GameHelper = null);
        Match.swipe(90, 40);
        waitFor(() -> state() == GameState.REVERTING);
        assertNotNull(scene.GameHelper);
        waitForTurn();
        assertEquals(3, black(0).getX(), 0.05f);
        assertEquals(1.3f, black(0).getY(), 0.05f);
        assertEquals(0, south().getPoints());
    }

    @Test
    public void backPausesWithTheTimeAndMenuLeavesTheMatch() throws Exception {
        GameScene scene = Match.start(GameType.Status.ONE_PLAYER);
        // keyUp reports BACKSPACE as handled, and the pause panel then takes input; the tap at
        // (40, 40) resumes.
        assertTrue(call(() -> scene.keyUp(Input.Keys.BACKSPACE)));
        waitForInputOf(PauseSelection.class);
        tap(40, 40);
        waitForInputOf(BasicGameScene.class);
        run(() -> scene.keyUp(Input.Keys.BACK));
        waitForInputOf(PauseSelection.class);
        tap(480, 140.8f);
        waitFor(() -> Data.global.game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void pauseShowsMinutesAndSecondsOfPlay() throws Exception {
        PauseSelection pause = call(() -> new PauseSelection(Data.global.guiCam, null));
        // 125.7 s shows as 02 : 05: the fraction is dropped and both fields are padded to two
        // digits; 6000 s is 100 minutes, shown with three digits.
        pause.setTime(125.7f);
        assertEquals("Time: \n02 : 05", DesktopGame.field(pause, "time"));
        pause.setTime(6000f);
        assertEquals("Time: \n100 : 00", DesktopGame.field(pause, "time"));
    }
}
