/*
 * Shows an end-of-tutorial overlay with a board, a paper, a menu button, three player-count
 * buttons and one line of text, all placed from the camera's viewport size. Touches are turned
 * into world coordinates through the same camera. Releasing a finger on a count button starts a
 * game of that type, and releasing it on the menu button opens the menu screen. show() and hide()
 * grow or shrink every sprite together and switch the text alpha, and render draws only while the
 * overlay is shown.
 */
package com.cydavio.megapocketcarrom.Screens.helper;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.Screens.MenuScreen;
import com.cydavio.megapocketcarrom.Screens.game.GameScene;
import com.cydavio.megapocketcarrom.assets.Font;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.interfaces.AbstractOverlay;

public class TutorialResultExplanation extends AbstractOverlay {
    public final Sprite2 board;
    public final Sprite2 paper;
    public final Sprite2 menu;
    public final Sprite2 p1, p2, p4;
    private final OrthographicCamera cam;
    private final float fontX, fontY, wrapWidth;
    int fontAlpha;

    public TutorialResultExplanation(OrthographicCamera cam, InputAdapter other_adapter) {
        // The adapter field's initializer has already run when the constructor body starts, so a
        // built listener is passed here rather than null.
        super.OverlayInterface(adapter, other_adapter);
        this.cam = cam;
        final float width = cam.viewportWidth;
        final float height = cam.viewportHeight;
        board = new Sprite2(Graphics.find("board"));
        board.setPosition(width / 2f, height / 2f);
        paper = new Sprite2(Graphics.find("oldPaper1"));
        paper.setPosition(width / 2f, height / 2f);
        menu = new Sprite2(Graphics.find("menu"));
        menu.setPosition(width / 2f, height * 0.22f);
        // The text box starts a quarter of the way across and wraps at half the width, so centred
        // text spans the middle half; for a 960-wide viewport that is x 240 to 720.
        fontX = width * 0.25f;
        fontY = height * 0.65f;
        wrapWidth = width * 0.5f;
        float htP = height * 0.417f;
        //assign the player-count choices
        p1 = new Sprite2(Graphics.find("1"));
        p2 = new Sprite2(Graphics.find("2"));
        p4 = new Sprite2(Graphics.find("4"));

        //assign their positions
        p2.setPosition(paper.getX(), htP);
        // p2 sits at the paper's x, and p1 and p4 are shifted one of their own widths to either
        // side, all at 41.7% of the height.
        p1.setPosition(paper.getX() - p1.getWidth(), htP);
        p4.setPosition(paper.getX() + p4.getWidth(), htP);
    }

    private InputAdapter adapter = new InputAdapter() {
        // One vector is reused for every event, so each unproject overwrites it in place instead
        // of allocating a new one.
        private final Vector3 touchpoint = new Vector3();

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            unproject(screenX, screenY);
            process();
            // Returning true marks the event as handled, so it does not pass on to other
            // listeners.
            return true;
        }


        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            unproject(screenX, screenY);
            process();
            return true;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            unproject(screenX, screenY);
            // Only a release inside the board counts, and the first matching button wins; a
            // release outside every button is still consumed.
            if (board.contains(touchpoint)) {
                //if 1 player is selected
                if (p1.contains(touchpoint)) {
                    hide();
                    Data.global.game.setScreen(new GameScene(GameType.Status.ONE_PLAYER), true);
                }
                //else if 2 players is selected
                else if (p2.contains(touchpoint)) {
                    hide();
                    Data.global.game.setScreen(new GameScene(GameType.Status.TWO_PLAYER), true);
                }
                //else if 4 players is selected
                else if (p4.contains(touchpoint)) {
                    hide();
                    Data.global.game.setScreen(new GameScene(GameType.Status.FOR_PLAYER), true);
                }
                //go back to the menu screen
                else if (menu.contains(touchpoint)) {
                    hide();
                    Data.global.game.setScreen(new MenuScreen(), true);
                }
            }
            return true;
        }

        private void process() {
        }

        private void unproject(int screenX, int screenY) {
            touchpoint.x = screenX;
            touchpoint.y = screenY;
            // Converts screen pixels, whose y grows downward, into the camera's world coordinates.
            cam.unproject(touchpoint);
        }
    };

    @Override
    public void render(SpriteBatch batch, float delta) {
        // While hidden, nothing is drawn, not even the base overlay.
        if (show_this)
        {
            super.render(batch, delta);
            board.draw(batch);
            paper.draw(batch);
            menu.draw(batch);
            p1.draw(batch);
            p2.draw(batch);
            p4.draw(batch);
            // The scale is shared font state, so it stays at 0.6 for later font users until
            // someone resets it.
            Font.setScale(0.6f);
            // The text alpha is 1 after show() and 0 after hide().
            Font.setColor(0, 0, 0, fontAlpha);
            Font.draw(batch, "Now lets play the real game", fontX, fontY, wrapWidth, Align.center);

        }
    }

    @Override
    public void show() {
        super.show();
        board.grow();
        paper.grow();
        p1.grow();
        p2.grow();
        p4.grow();
        menu.grow();
        fontAlpha = 1;

    }

    @Override
    public void hide() {
        fontAlpha = 0;
        super.hide();
        board.shrink();
        paper.shrink();
        p1.shrink();
        p2.shrink();
        p4.shrink();
        menu.shrink();
    }

    @Override
    public void swap() {
        if (show_this)
            hide();
        else show();

    }
}
