/*
 * Draws a pause overlay over the game: a board and paper backdrop, a menu button, a heading, up to
 * four score rows (one for each seated player), and the elapsed time text. The anonymous
 * InputAdapter takes touches and keys and unprojects them through the shared camera. It then
 * either closes the overlay or hides it and switches to a new MenuScreen. show and hide start a
 * grow or shrink animation on every sprite, set the text alpha and tween the menu button. render
 * draws only while show_this is set. time stays null until setTime is called.
 */
package com.cydavio.megapocketcarrom.Screens.helper;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.Screens.MenuScreen;
import com.cydavio.megapocketcarrom.assets.Font;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.interfaces.AbstractOverlay;
import com.cydavio.megapocketcarrom.physics.GameState;

public class PauseSelection extends AbstractOverlay
{
    // overlays....
    public final Sprite2 board;

    public final Sprite2 paper;

    /**
     * Sits at 22% of the viewport height. A release on it leaves for MenuScreen, but only when the
     * touch is also inside board and outside carromboard.
     */
    public final Sprite2 menu;

    /**
     * Scaled to 0.3 and centred. A release inside its bounds does nothing, even where it overlaps
     * the menu sprite.
     */
    public final Sprite2 carromboard;

    private final Sprite2 sBoard;

    private final Sprite2 scoreHelp;

    public final Sprite2 heading;

    public final Sprite2 p1;

    public final Sprite2 p2;

    public final Sprite2 p3;

    public final Sprite2 p4;


    private final float fontX1;

    private final float fontX2;

    private final float fontX3;

    private final float fontX4;

    private final float fontY;

    private final float fx;

    private final float fy;

    private final float fw;

    /**
     * tx and ty place the time text at 62% of the width and 25% of the height.
     */
    private final float tx;

    private final float ty;

    private final OrthographicCamera cam;

    /**
     * Viewport size copied from the camera. show refreshes it, and draw_arr2 reads it for its
     * columns and row offset.
     */
    float width;

    float height;

    /**
     * Only ever 0 or 1. render passes it as the alpha of the font colour.
     */
    int fontAlpha;

    /**
     * Null until setTime runs.
     */
    private String time;


    /**
     * input handling of this overlay
     */
    private InputAdapter adapter = new InputAdapter() {

        // One vector is reused for every event, so handling a touch allocates nothing.
        private final Vector3 touchpoint = new Vector3();

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button)
        {
            // Actions happen only on release. touchDown and touchDragged just update touchpoint.
            unproject(screenX, screenY);
            // touch inside the board
            if (board.contains(touchpoint))
            {


                // outside the carrom board image
                if (!carromboard.contains(touchpoint))
                {
                    // main menu at the bottom of window
                    if (menu.contains(touchpoint))
                    {
                        // hide current
                        hide();
                        // The overlay is hidden first, so its shrink animations and menu tween
                        // start before the screen is set to a new MenuScreen.
                        Data.global.game.setScreen(new MenuScreen(), true);

                    }

                }
            }
            else
            {
                // touch outside the board closes the overlay
                keyUp(-1);
            }

            // Every touch is reported as handled, including ones outside the board.
            return true;
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button)
        {
            unproject(screenX, screenY);
            process();
            return true;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer)
        {
            unproject(screenX, screenY);
            process();
            return true;
        }

        private void process()
        {
        }

        private void unproject(int screenX, int screenY)
        {
            touchpoint.x = screenX;
            touchpoint.y = screenY;
            // Camera.unproject turns window pixels, with y pointing down, into this camera's world
            // coordinates. The sprites are positioned in that same space.
            cam.unproject(touchpoint);
        }

        @Override
        public boolean keyUp(int keycode)
        {
            // A negative keycode is how touchUp signals a touch outside the board. Mapping it to
            // DEL sends it down the same close path as the back key.
            if (keycode < 0)
            {
                keycode = Keys.DEL;
            }
            switch (keycode)
            {
                case Keys.BACK:
                case Keys.DEL:
                    hide();
                    return true;
            }
            // Any other key is reported as unhandled.
            return false;
        }


    };


    /**
     * The adapter field initializer has already run when this body starts, so a non-null adapter
     * is passed up. Its handlers read board, menu and cam only when events arrive, which is after
     * these are assigned.
     */
    public PauseSelection(OrthographicCamera cam, InputAdapter other_adapter)
    {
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
        // Positions are fractions of the viewport. At 800 by 480, for example, the board goes to
        // (400, 240).
        board.setPosition(width / 2, height / 2);

        paper = new Sprite2(Graphics.find("oldPaper1"));
        paper.setPosition(width / 2, height / 2);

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
        // Rows step down by 6% of the height, from p1 at 59% to p4 at 41%. draw_arr2 reads their y
        // values to place each text row.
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

        fontX1 = 0.458f * width;
        fontX2 = 0.524f * width;
        fontX3 = 0.592f * width;
        fontX4 = 0.658f * width;


        fontY = 0.345f * height;

        fx = 0.445f * width;
        fy = height * 0.57f;
        fw = width * 0.5f;
        tx = width * 0.62f;
        ty = height * 0.25f;
    }

    /**
     * stores time string after formatting
     *
     * @param timer
     */
    public void setTime(float timer)
    {
        // The cast binds before the division, so the float is truncated first. 125.7 becomes 125,
        // which gives 2 minutes and 5 seconds.
        int time_min = (int) timer / 60;
        int time_sec = (int) timer % 60;

        // Each part gets a leading zero below 10, so 125.7 gives "Time: ", a newline, then "02 :
        // 05".
        time = "Time: " + "\n" + (time_min < 10 ? "0" : "") + time_min
                + " : " + (time_sec < 10 ? "0" : "") + time_sec;
    }

    public boolean can_show_this()
    {
        // Exposes the flag that render and swap test.
        return show_this;
    }

    @Override
    public void render(SpriteBatch batch, float delta)
    {
        if (show_this)
        {
            super.render(batch, delta);

            board.draw(batch);
            paper.draw(batch);
            menu.draw(batch);
            heading.draw(batch);
            // Boxes are tied to seats: p3 for right, p2 for north, and, in the blocks below, p1
            // for south and p4 for left. Text rows instead follow player_count.
            if (GameState.players.right_player != null)
                p3.draw(batch);
            if (GameState.players.north_player != null)
                p2.draw(batch);


            Font.setScale(0.5f);
            // The text alpha is 1 after show and 0 after hide.
            Font.setColor(0, 0, 0, fontAlpha);
            String arr[];
            // Counts seated players in the order south, right, north, left. With only south and
            // north seated, their text lands on rows 1 and 2.
            int player_count = 0;
            if (GameState.players.south_player != null)
            {
                arr = GameState.players.south_player.getScoreDetails2();
                p1.draw(batch);
                player_count++;
                draw_arr2(batch, arr, player_count);
            }
            if (GameState.players.right_player != null)
            {
                arr = GameState.players.right_player.getScoreDetails2();
                player_count++;
                draw_arr2(batch, arr, player_count);
            }
            if (GameState.players.north_player != null)
            {
                arr = GameState.players.north_player.getScoreDetails2();
                player_count++;
                draw_arr2(batch, arr, player_count);
            }
            if (GameState.players.left_player != null)
            {
                arr = GameState.players.left_player.getScoreDetails2();
                p4.draw(batch);
                player_count++;
                draw_arr2(batch, arr, player_count);
            }
            // Uses the scale and colour set above, at tx and ty.
            Font.draw(batch, time, tx, ty);
        }
    }

    /**
     * Draws the first four strings of the array at fixed font coordinates.
     *
     * @param batch is used to draw
     * @param arr   values to distribute on different locations
     */
    private void draw_arr(SpriteBatch batch, String[] arr)
    {
        Font.draw(batch, arr[0], 0.45f * width, fontY);
        Font.draw(batch, arr[1], 0.515f * width, fontY);
        Font.draw(batch, arr[2], 0.583f * width, fontY);
        Font.draw(batch, arr[3], 0.647f * width, fontY);
    }

    /**
     * Needs arr to hold at least four entries and player_count to be from 1 to 4. Any other count
     * leaves y at the offset alone.
     */
    private void draw_arr2(SpriteBatch batch, String[] arr, int player_count)
    {
        // row is chosen by the player's position in the list
        float y = 0;

        switch (player_count)
        {
            case 1:
                y = p1.getY();
                break;
            case 2:
                y = p2.getY();
                break;
            case 3:
                y = p3.getY();
                break;
            case 4:
                y = p4.getY();
                break;
        }

        // Lifts the text slightly above the box's y. At a height of 480 this is about 6.2 units.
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
    public void show()
    {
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

        // Width and height are re-read here, so a viewport change moves the menu and the text
        // columns and offsets. The other sprites keep their constructor positions.
        fontAlpha = 1;
        width = cam.viewportWidth;
        height = cam.viewportHeight;

        menu.setPosition(width / 2, 0.22f * height);
        // The menu is put back at its resting place before the tween, undoing hide's move toward y
        // 300. The tween's target equals that place, over 0.35 seconds.
        Tween.to(menu.getPosition(), 0, 0.35f).target(menu.getX(), menu.getY()).start(Data.global.manager).delay(0);


    }

    @Override
    public void hide()
    {
        super.hide();
        board.shrink();
        paper.shrink();
        menu.shrink();
        carromboard.shrink();
        sBoard.shrink();
        scoreHelp.shrink();
        heading.shrink();
        p1.shrink();
        p2.shrink();
        p3.shrink();
        p4.shrink();

        fontAlpha = 0;


        // After a 0.1 second delay, the menu position is tweened toward y 300 over 0.35 seconds.
        // show puts it back.
        Tween.to(menu.getPosition(), 0, 0.35f).target(menu.getX(), 300).start(Data.global.manager).delay(0.1f);
    }

    @Override
    public void swap()
    {
        // Toggles on show_this, the same flag render tests.
        if (show_this)
            hide();
        else
            show();
    }

}
