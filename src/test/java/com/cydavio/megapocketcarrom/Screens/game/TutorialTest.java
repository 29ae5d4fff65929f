/*
 * Plays the tutorial from the desktop start. A scene started in TUTORIAL_PLAY has its helper
 * showing and no pause panel, and potting the red ends it with the tutorial's result panel. A
 * touch at the bottom left of the screen ends it at once. From that panel, one tap starts a real
 * one-player game and another returns to the menu.
 */
package com.cydavio.megapocketcarrom.Screens.game;

import static com.cydavio.megapocketcarrom.DesktopGame.tap;
import static com.cydavio.megapocketcarrom.DesktopGame.waitFor;
import static com.cydavio.megapocketcarrom.DesktopGame.waitForInputOf;
import static com.cydavio.megapocketcarrom.Screens.game.Match.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydavio.megapocketcarrom.DesktopGame;
import com.cydavio.megapocketcarrom.Screens.MenuScreen;
import com.cydavio.megapocketcarrom.Screens.helper.TutorialResultExplanation;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.Coins;
import com.cydavio.megapocketcarrom.physics.GameState;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tutorial, played from the desktop start. */
public class TutorialTest {
    @BeforeClass
    public static void startGame() throws Exception {
        DesktopGame.start();
    }

    @Test
    public void pocketingTheRedEndsItAndOffersTheRealGame() throws Exception {
        GameScene scene = Match.start(GameType.Status.TUTORIAL_PLAY);
        assertTrue(scene.tutorialPlay);
        assertNotNull(scene.GameHelper);
        assertNull(scene.pause);
        // the first touch closes the help curtain; the next one follows when it has gone
        Match.down(480, 320);
        waitFor(() -> scene.tutorial_step_count == 1 && scene.GameHelper != null);
        Match.pot(Coins.red());
        waitFor(() -> state() == GameState.RESULT_SHOWING);
        // The red alone is worth 5.
        assertEquals(5, GameState.players.south_player.getPoints());
        waitForInputOf(TutorialResultExplanation.class);
        // Leaves the tutorial scene for a new screen whose play status is ONE_PLAYER.
        tap(400, 266.88f);
        waitFor(() -> Data.global.game.getScreen() != scene);
        assertEquals(GameType.Status.ONE_PLAYER, GameState.State.getCurPlayStatus());
    }

    @Test
    public void skipEndsItAtOnceAndMenuReturnsToTheMenu() throws Exception {
        Match.start(GameType.Status.TUTORIAL_PLAY);
        // Design point (50, 25), left of the board, which starts at x = 208; this touch alone ends
        // the tutorial.
        Match.down(50, 25);
        waitFor(() -> state() == GameState.RESULT_SHOWING);
        waitForInputOf(TutorialResultExplanation.class);
        tap(480, 140.8f);
        waitFor(() -> Data.global.game.getScreen() instanceof MenuScreen);
    }
}
