/*
 * Plays two- and four-player matches through Match, which sends touches to the scene's input
 * adapter and waits for the state machine to settle on a turn or the result. Each test then
 * asserts whose turn follows, the points and the winner's message. Board set-up and anything
 * touching the game's objects runs inside run or call, on the game's thread. All tests share the
 * one game started before the class, so each begins with Match.start or init_players to get fresh
 * seats.
 */
package com.cydavio.megapocketcarrom.Screens.game;

import static com.cydavio.megapocketcarrom.DesktopGame.call;
import static com.cydavio.megapocketcarrom.DesktopGame.field;
import static com.cydavio.megapocketcarrom.DesktopGame.run;
import static com.cydavio.megapocketcarrom.DesktopGame.waitFor;
import static com.cydavio.megapocketcarrom.Screens.game.Match.miss;
import static com.cydavio.megapocketcarrom.Screens.game.Match.pot;
import static com.cydavio.megapocketcarrom.Screens.game.Match.state;
import static com.cydavio.megapocketcarrom.Screens.game.Match.waitForTurn;
import static com.cydavio.megapocketcarrom.physics.Coins.black;
import static com.cydavio.megapocketcarrom.physics.Coins.red;
import static com.cydavio.megapocketcarrom.physics.Coins.white;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.cydavio.megapocketcarrom.DesktopGame;
import com.cydavio.megapocketcarrom.Screens.helper.ResultExplanation;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.Coins;
import com.cydavio.megapocketcarrom.physics.GameState;
import com.cydavio.megapocketcarrom.physics.Player;
import com.cydavio.megapocketcarrom.physics.UserData;

import org.junit.BeforeClass;
import org.junit.Test;

/** Two- and four-player matches, played from the desktop start. */
public class MultiPlayerMatchTest {
    /**
     * Compared exactly with the panel's winnerMssg, so the newline and the two spaces before "won"
     * must match.
     */
    private static final String PLAYER_1 = "Congratulations!!!\n Player 1  won.";

    @BeforeClass
    public static void startGame() throws Exception {
        DesktopGame.start();
    }

    private static GameType side() {
        return GameState.State.curSide;
    }

    @Test
    public void twoPlayersAlternateUnlessACoinIsPocketedAndTheResultNamesTheWinner() throws Exception {
        GameScene scene = Match.start(GameType.Status.TWO_PLAYER);
        run(() -> {
            // keepOnly takes every other coin off the board; the three left lie on the middle row,
            // away from both lines, so miss touches none of them.
            Coins.keepOnly(white(0), black(0), red());
            Coins.place(white(0), 5, 5);
            Coins.place(black(0), 6, 5);
            Coins.place(red(), 4, 5);
        });
        assertEquals(GameType.SOUTH, side());
        miss();
        waitForTurn();
        assertEquals(GameType.NORTH, side());
        // A pocketed white is worth 2 and earns another strike, so north plays again.
        pot(white(0));
        waitForTurn();
        assertEquals(GameType.NORTH, side());
        assertEquals(2, GameState.players.north_player.getPoints());
        miss();
        waitForTurn();
        assertEquals(GameType.SOUTH, side());
        // the red before the last coin, which follows it
        pot(red());
        waitForTurn();
        assertEquals(GameType.SOUTH, side());
        pot(black(0));
        // Black is the last coin left, so pocketing it ends the match and the wait is for the
        // result rather than a turn.
        waitFor(() -> state() == GameState.RESULT_SHOWING);
        // 5 for the red plus 1 for the black; north has only its 2, so the message names Player 1.
        assertEquals(6, GameState.players.south_player.getPoints());
        assertEquals(PLAYER_1, field(scene.result, "winnerMssg"));
    }

    @Test
    public void fourPlayersTakeTurnsSouthRightNorthLeft() throws Exception {
        // A single white at the centre, which no miss reaches, so each strike passes on.
        Match.start(GameType.Status.FOR_PLAYER);
        run(() -> {
            Coins.keepOnly(white(0));
            Coins.place(white(0), 5, 5);
        });
        for (GameType next : new GameType[]{GameType.RIGHT, GameType.NORTH, GameType.LEFT, GameType.SOUTH}) {
            miss();
            waitForTurn();
            assertEquals(next, side());
        }
    }

    @Test
    public void aFourPlayerResultShowsEachSeatsPointsOnItsOwnRow() throws Exception {
        GameScene scene = Match.start(GameType.Status.FOR_PLAYER);
        run(() -> Coins.keepOnly(white(0)));
        pot(white(0));
        waitFor(() -> state() == GameState.RESULT_SHOWING);
        DesktopGame.seconds(1);
        // rows 1 to 4: dark text on the light boxes, between the seat number and the last column
        int[] dark = call(() -> {
            // Rendering here, on the game's thread, puts the current frame in the buffer that
            // createFromFrameBuffer copies from.
            Data.global.game.render();
            Pixmap frame = Pixmap.createFromFrameBuffer(0, 0, 960, 640);
            Sprite2[] boxes = {scene.result.p1, scene.result.p2, scene.result.p3, scene.result.p4};
            int[] count = new int[4];
            for (int row = 0; row < 4; row++) {
                float y = boxes[row].getY();
                // Scans 360 columns by 21 pixel rows around each box's y, counting pixels whose
                // red, green and blue add up to under 0.6: a black pixel counts, a white one (sum
                // 3) does not.
                for (int x = 300; x < 660; x++)
                    for (int dy = -10; dy <= 10; dy++) {
                        Color pixel = new Color(frame.getPixel(x, (int) y + dy));
                        if (pixel.r + pixel.g + pixel.b < 0.6f) count[row]++;
                    }
            }
            frame.dispose();
            return count;
        });
        // More than ten dark pixels means text was drawn on that row; the message names the
        // failing row, 1 to 4.
        for (int row = 0; row < 4; row++) assertTrue("row " + (row + 1), dark[row] > 10);
    }

    /** Gives a seat coins worth the points. */
    private static void score(Player player, UserData... coins) {
        // add_coin credits the coin's value: 5 for the red, 2 for a white, 1 for a black.
        for (UserData coin : coins) player.add_coin(coin);
    }

    @Test
    public void theResultNamesTheSeatWithMostPointsByItsPanelNumberElseADraw() throws Exception {
        ResultExplanation result = call(() -> new ResultExplanation(Data.global.guiCam, null));
        String[] messages = call(() -> {
            // Fresh seats for four players, so points from earlier tests do not count; right's 5
            // against south's 2 then names Player 2.
            GameState.players.init_players(GameType.Status.FOR_PLAYER);
            score(GameState.players.right_player, red());
            score(GameState.players.south_player, white(0));
            result.show();
            String right = (String) field(result, "winnerMssg");
            // Left reaches 2 + 2 + 1 = 5, equal to right's 5, so show gives a draw.
            score(GameState.players.left_player, white(1), white(2), black(0));
            result.show();
            String tie = (String) field(result, "winnerMssg");
            // Two players now: north's 1 against south's 0 names Player 2, then south's black
            // makes it 1 all, a draw.
            GameState.players.init_players(GameType.Status.TWO_PLAYER);
            score(GameState.players.north_player, black(1));
            result.show();
            String north = (String) field(result, "winnerMssg");
            score(GameState.players.south_player, black(2));
            result.show();
            return new String[]{right, tie, north, (String) field(result, "winnerMssg")};
        });
        assertEquals("Congratulations!!!\n Player 2  won.", messages[0]);
        assertEquals("Draw...", messages[1]);
        assertEquals("Congratulations!!!\n Player 2  won.", messages[2]);
        assertEquals("Draw...", messages[3]);
    }
}
