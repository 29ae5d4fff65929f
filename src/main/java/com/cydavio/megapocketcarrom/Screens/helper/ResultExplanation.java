/*
 * Shows the end-of-game result overlay: the same board, paper, menu and score-row layout as the
 * pause overlay, plus a winner line and the elapsed time written out in words. In ONE_PLAYER play
 * it also shows two sharing icons. setGameType or setTime fills minStr and secStr. show either
 * picks winnerMssg from the seated players' points or adds the single player's points to
 * Settings.score and submits them. render then draws the rows from GameState.players. The adapter
 * acts only on release: the menu sprite leaves for MenuScreen, and the icons post the time through
 * Data.global.handler.
 */
package com.cydavio.megapocketcarrom.Screens.helper;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.Screens.MenuScreen;
import com.cydavio.megapocketcarrom.assets.Font;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.Settings;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.interfaces.AbstractOverlay;
import com.cydavio.megapocketcarrom.interfaces.IActivityRequestHandler;
import com.cydavio.megapocketcarrom.physics.GameState;

public class ResultExplanation extends AbstractOverlay {

    // overlays....
    public final Sprite2 board;

    public final Sprite2 paper;

    public final Sprite2 menu;

    public final Sprite2 carromboard;

    public final Sprite2 heading;

    public final Sprite2 p1;

    public final Sprite2 p2;

    public final Sprite2 p3;

    public final Sprite2 p4;

    private final float fontX;

    private final float fontY;

    private final OrthographicCamera cam;
    float width;
    float height;
    int fontAlpha;
    private Sprite2 sBoard;
    private Sprite2 scoreHelp;
    /**
     * gplus and fb are drawn and hit-tested only while the play status is ONE_PLAYER.
     */
    private Sprite2 gplus;
    private Sprite2 fb;
    /**
     * minStr and secStr are null until setTime runs. Either one is empty when its part is zero.
     */
    private String minStr;
    private String secStr;
    private GameType.Status type = GameType.Status.ONE_PLAYER;
    /**
     * Empty until show sets it, and it stays empty in ONE_PLAYER play.
     */
    private String winnerMssg = "";

    /**
     * Each is set to true by a release on its icon and is never cleared in this class.
     */
    public boolean gplus_pressed = false;
    public boolean fb_pressed = false;
    private float fx;


    private float fy;

    private float fw;
    /**
     * input handling of this overlay
     */
    private InputAdapter adapter = new InputAdapter() {

        private final Vector3 touchpoint = new Vector3();

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            unproject(screenX, screenY);

            // Touches outside the board do nothing here, unlike the pause overlay, where they
            // close it.
            if (board.contains(touchpoint)) {

                // The menu is checked first, so an icon can't trigger where the menu sprite
                // overlaps it.
                if (menu.contains(touchpoint)) {
                    hide();
                    Data.global.game.setScreen(new MenuScreen(), true);
                } else if (GameState.State.getCurPlayStatus() == GameType.Status.ONE_PLAYER) {

                    //touch region for facebook & google
                    if (gplus.contains(touchpoint)) {

                        // The text joins minStr and secStr directly, e.g. "2 minutes and 5
                        // seconds.". setTime must have run first, or the null fields print as
                        // "null".
                        Data.global.handler.postOnSocialNetworking(IActivityRequestHandler.SocialNetwork.GPLUS,
                                "I finished Mega Pocket Carrom in " + minStr + secStr
                                        + " Can you beat that? Check this game: "
                                        + IActivityRequestHandler.Links.googleplaylink);
                        // The flag is set after the post call returns.
                        gplus_pressed = true;
                    } else if (fb.contains(touchpoint)) {
                        Data.global.handler.postOnSocialNetworking(IActivityRequestHandler.SocialNetwork.FACEBOOK,
                                "I finished Mega Pocket Carrom in " + minStr + secStr
                                        + " Can you beat that? Check this game: "
                                        + IActivityRequestHandler.Links.googleplaylink);

                        fb_pressed = true;
                    }

                }
            }

            // Every touch is reported as handled.
            return true;
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            unproject(screenX, screenY);
            process();
            return true;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            unproject(screenX, screenY);
            process();
            return true;
        }

        private void process() {
        }

        private void unproject(int screenX, int screenY) {
            touchpoint.x = screenX;
            touchpoint.y = screenY;
            // Turns window pixels into this camera's world coordinates, where the sprites are
            // placed.
            cam.unproject(touchpoint);
        }
    };


    /**
     * adapter is assigned by its field initializer before this body runs, so
     * super.OverlayInterface receives it non-null.
     */
    public ResultExplanation(OrthographicCamera cam, InputAdapter other_adapter) {
        /**
         * sets both adapter one for this screen and one is chained adapter
         */
        super.OverlayInterface(adapter, other_adapter);

        this.cam = cam;
        // inits width and height
        width = cam.viewportWidth;
        height = cam.viewportHeight;

        // positioning of all images
        board = new Sprite2(Graphics.find("board"));
        board.setPosition(width / 2, height / 2);

        paper = new Sprite2(Graphics.find("oldPaper1"));
        paper.setPosition(width / 2, height / 2);

        // fontX and fontY place the time text at 43.6% of the width and 34% of the height.
        fontX = 0.436f * width;
        fontY = 0.34f * height;

        fx = 0.26f * width;
        fy = height * 0.6f;
        fw = 0.75f * board.getWidth();

        menu = new Sprite2(Graphics.find("menu"));
        menu.setPosition(width / 2, 0.22f * height);

        carromboard = new Sprite2(Graphics.find("classicBoard03resize012"));
        carromboard.setPosition(width / 2, height / 2);
        carromboard.setScale(0.3f);

        // score board positioning
        sBoard = new Sprite2(Graphics.find("scoreicons01"));

        sBoard.setPosition(0.54f * width, 0.33f * height);

        scoreHelp = new Sprite2(Graphics.find("scorehelp"));
        scoreHelp.setPosition(width * 0.5f, height * 0.5f);
        scoreHelp.setScale(0.8f);

        heading = new Sprite2(Graphics.find("scoretap"));
        p1 = new Sprite2(Graphics.find("scorebox"));
        p2 = new Sprite2(Graphics.find("scorebox"));
        p3 = new Sprite2(Graphics.find("scorebox"));
        p4 = new Sprite2(Graphics.find("scorebox"));

        heading.setPosition(width * 0.5f, 0.65f * height);
        p1.setPosition(width * 0.50f, 0.59f * height);
        p2.setPosition(width * 0.50f, 0.53f * height);
        p3.setPosition(width * 0.50f, 0.47f * height);
        p4.setPosition(width * 0.50f, 0.41f * height);
        float skew = 0.8f;
        heading.setScale(skew);
        p1.setScale(skew);
        p2.setScale(skew);
        p3.setScale(skew);
        p4.setScale(skew);

        /**
         * Facebook and google plus are not shown in multiplayer mode
         */
        gplus = new Sprite2(Graphics.find("gplus"));
        // The two icons share a row at 77% of the height, with fb to the left of gplus.
        gplus.setPosition(0.67f * width, height * 0.77f);

        fb = new Sprite2(Graphics.find("fbicon"));
        fb.setPosition(width * 0.60f, height * 0.77f);

    }

    /**
     * stores the game type and the elapsed time
     *
     * @param type
     */
    public void setGameType(GameType.Status type, float timer) {
        // Sets type and then formats timer, so this call alone fills the time strings before show
        // and render.
        this.type = type;
        setTime(timer);
    }

    /**
     * stores time string after formatting
     *
     * @param timer
     */
    public void setTime(float timer) {

        // (int) applies before the division. 125.7 truncates to 125, which gives 2 minutes and 5
        // seconds.
        int time_min = (int) timer / 60;
        int time_sec = (int) timer % 60;
        // Zero parts become empty strings. 125.7 gives "2 minutes and 5 seconds.", 60 gives "1
        // minutes and " with no seconds, and anything under 1 second leaves both empty.
        minStr = time_min > 0 ? time_min + " minutes and " : "";
        secStr = time_sec > 0 ? time_sec + " seconds." : "";
    }

    @Override
    public void render(SpriteBatch batch, float delta) {

        if (show_this) {
            super.render(batch, delta);
            board.draw(batch);
            paper.draw(batch);

            menu.draw(batch);

            heading.draw(batch);
            // The icons appear under the same status check that makes them active in touchUp.
            if (GameState.State.getCurPlayStatus() == GameType.Status.ONE_PLAYER) {
                gplus.draw(batch);
                fb.draw(batch);
            }

            // The text alpha is 1 after show and 0 after hide.
            Font.setColor(0, 0, 0, fontAlpha);
            // TITLE INFORMATION
            Font.setScale(0.5f);
            // winnerMssg is centred across the full viewport width at 80% of its height. Its
            // newline splits it over two lines.
            Font.draw(batch, winnerMssg, 0, cam.viewportHeight * 0.8f, cam.viewportWidth, Align.center);
            String arr[];
            // The row, box and text, is the count of seated players so far, in the order south,
            // right, north, left.
            int player_count = 0;
            if (GameState.players.south_player != null) {
                arr = GameState.players.south_player.getScoreDetails2();
                player_count++;
                draw_arr2(batch, arr, player_count);
            }
            if (GameState.players.right_player != null) {
                arr = GameState.players.right_player.getScoreDetails2();
                player_count++;
                draw_arr2(batch, arr, player_count);
            }
            if (GameState.players.north_player != null) {
                arr = GameState.players.north_player.getScoreDetails2();
                player_count++;
                draw_arr2(batch, arr, player_count);
            }
            if (GameState.players.left_player != null) {
                arr = GameState.players.left_player.getScoreDetails2();
                player_count++;
                draw_arr2(batch, arr, player_count);
            }
            // minStr and secStr are joined without a separator and drawn at fontX and fontY.
            Font.draw(batch, minStr + secStr, fontX, fontY);
        }

    }

    /**
     * player_count 1 to 4 picks the row and draws its box. Any other value leaves y at 0 plus the
     * offset. arr needs at least four entries.
     */
    private void draw_arr2(SpriteBatch batch, String[] arr, int player_count) {
        // row is chosen by the player's position in the list
        float y = 0;
        // Unlike the pause overlay, each row's box is drawn here along with its text, so boxes
        // follow player_count rather than seats.
        switch (player_count) {
            case 1:
                p1.draw(batch);
                y = p1.getY();
                break;
            case 2:
                p2.draw(batch);
                y = p2.getY();
                break;
            case 3:
                p3.draw(batch);
                y = p3.getY();
                break;
            case 4:
                p4.draw(batch);
                y = p4.getY();
                break;
        }
        // At a height of 480 this lifts the text about 6.2 units above the box's y.
        y = y + 0.013f * height;

        // Columns sit at 32%, 42%, 51%, 59% and 66% of the width: the row number, then the four
        // score strings.
        Font.draw(batch, "" + player_count, 0.32f * width, y);
        Font.draw(batch, arr[0], 0.42f * width, y);
        Font.draw(batch, arr[1], 0.51f * width, y);
        Font.draw(batch, arr[2], 0.59f * width, y);
        Font.draw(batch, arr[3], 0.66f * width, y);
    }

    @Override
    public void show() {
        super.show();
        // some small animation...

        board.grow();
        paper.grow();
        carromboard.grow();
        menu.grow();
        sBoard.grow();
        scoreHelp.grow();
        heading.grow();
        p1.grow();
        p2.grow();
        p3.grow();
        p4.grow();
        gplus.grow();
        fb.grow();

        fontAlpha = 1;
        // Width and height are refreshed, so draw_arr2's columns and offset follow the current
        // viewport.
        width = cam.viewportWidth;
        height = cam.viewportHeight;

        menu.setPosition(width / 2, 0.22f * height);
        // Puts the menu back at its resting place, undoing hide's move toward y 300. It then
        // tweens to that same point over 0.35 seconds.
        Tween.to(menu.getPosition(), 0, 0.35f).target(menu.getX(), menu.getY()).start(Data.global.manager).delay(0);

        // Empty seats count as 0 points in the comparisons below.
        int sp = 0, np = 0, lp = 0, rp = 0;
        if (GameState.players.south_player != null)
            sp = GameState.players.south_player.getPoints();


        if (GameState.players.north_player != null)
            np = GameState.players.north_player.getPoints();


        if (GameState.players.left_player != null)
            lp = GameState.players.left_player.getPoints();


        if (GameState.players.right_player != null)
            rp = GameState.players.right_player.getPoints();

        if (GameState.State.getCurPlayStatus() == GameType.Status.ONE_PLAYER) {
            winnerMssg = "";
            // This runs on every show in ONE_PLAYER play. Each call adds the current player's
            // points to the running Settings.score before it is submitted.
            Settings.score += GameState.State.getCurrentPlayer().getPoints();
            // submit score
            Data.global.handler.submitScore(Settings.score);
        } else if (GameState.State.getCurPlayStatus() == GameType.Status.TWO_PLAYER) {
            // TWO_PLAYER compares south and north only. Equal points give "Draw...".
            if (sp > np) {
                winnerMssg = "Congratulations!!!\n Player 1  won.";
            } else if (np > sp) {
                winnerMssg = "Congratulations!!!\n Player 2  won.";
            } else {
                winnerMssg = "Draw...";
            }
        } else if (GameState.State.getCurPlayStatus() == GameType.Status.FOR_PLAYER) {
            // A win needs strictly more points than all three others, so any tie for the top gives
            // "Draw...". For example, south 10, north 10, left 3, right 0 is a draw. Player
            // numbers follow render's order: right is 2, north 3, left 4.
            if (sp > np && sp > lp && sp > rp) {
                winnerMssg = "Congratulations!!!\n Player 1  won.";
            } else if (np > sp && np > lp && np > rp) {
                winnerMssg = "Congratulations!!!\n Player 3  won.";
            } else if (lp > sp && lp > np && lp > rp) {
                winnerMssg = "Congratulations!!!\n Player 4  won.";
            } else if (rp > sp && rp > np && rp > lp) {
                winnerMssg = "Congratulations!!!\n Player 2  won.";
            } else {
                winnerMssg = "Draw...";
            }
        }


    }

    @Override
    public void hide() {
        // This does not touch winnerMssg, Settings.score or the pressed flags. Only the animation,
        // text alpha and menu tween change here.
        super.hide();

        board.shrink();
        paper.shrink();
        menu.shrink();
        menu.shrink();
        carromboard.shrink();
        sBoard.shrink();
        scoreHelp.shrink();
        heading.shrink();
        p1.shrink();
        p2.shrink();
        p3.shrink();
        p4.shrink();
        gplus.shrink();
        fb.shrink();
        fontAlpha = 0;
        // After 0.1 seconds, the menu is tweened toward y 300 over 0.35 seconds.
        Tween.to(menu.getPosition(), 0, 0.35f).target(menu.getX(), 300).start(Data.global.manager).delay(0.1f);
    }

    @Override
    public void swap() {
        // Toggles on show_this, the same flag render tests.
        if (show_this)
            hide();
        else
            show();
    }
}
