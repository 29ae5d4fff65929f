/*
 * Play-mode menu overlay: while shown it draws a board, a paper backdrop and three stacked mode
 * icons, and its own input adapter decides which game screen to open. A touch released inside the
 * board hides the overlay and switches the global game to a new GameScene for the mode whose icon
 * was hit. On the first play, any release inside the board starts the tutorial instead and clears
 * the first-play flag. Releases outside the board and the Back or Backspace keys only hide it.
 * show and hide grow or shrink every sprite along with the base class's state change.
 */
package com.cydavio.megapocketcarrom.Screens.helper;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.Screens.game.GameScene;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.Settings;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.interfaces.AbstractOverlay;

public class GameSelection extends AbstractOverlay {
    public final Sprite2 board;
    public final Sprite2 paper;
    public final Sprite2 player1;
    public final Sprite2 player2;
    public final Sprite2 player3;
    private final OrthographicCamera cam;
    private InputAdapter adapter = new InputAdapter() {
        private final Vector3 touchpoint = new Vector3();

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            unproject(screenX, screenY);
            if (board.contains(touchpoint)) {
                // The first-play check comes before the icon checks, so while the flag is set the
                // touched icon is ignored; the flag is cleared only after the tutorial scene has
                // been requested.
                if (Settings.firstplay) {
                    hide();
                    Data.global.game.setScreen(new GameScene(GameType.Status.TUTORIAL_PLAY), true);
                    Settings.firstplay = false;
                } else if (player1.contains(touchpoint)) {
                    hide();
                    Data.global.game.setScreen(new GameScene(GameType.Status.ONE_PLAYER), true);

                } else if (player2.contains(touchpoint)) {
                    hide();
                    Data.global.game.setScreen(new GameScene(GameType.Status.TWO_PLAYER), true);

                } else if (player3.contains(touchpoint)) {
                    hide();
                    Data.global.game.setScreen(new GameScene(GameType.Status.FOR_PLAYER), true);

                }
            } else {
                keyUp(-1);
            }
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

        // Writes into the one shared vector instead of allocating per event, so touchpoint holds
        // the world position of the latest touch.
        private void unproject(int screenX, int screenY) {
            touchpoint.x = screenX;
            touchpoint.y = screenY;
            cam.unproject(touchpoint);
        }

        @Override
        public boolean keyUp(int keycode) {
            // Negative codes come from the touch handler and are treated as Backspace, which
            // closes the overlay.
            if (keycode < 0) keycode = Input.Keys.BACKSPACE;
            switch (keycode) {
                case Input.Keys.BACK:
                case Input.Keys.BACKSPACE:
                    hide();
                    return true;
            }
            return false;
        }
    };

    public GameSelection(OrthographicCamera cam, InputAdapter other_adapter) {
        super.OverlayInterface(adapter, other_adapter);
        this.cam = cam;

        float width = cam.viewportWidth, height = cam.viewportHeight;
        board = new Sprite2(Graphics.find("board"));
        board.setPosition(width / 2, height / 2);
        paper = new Sprite2(Graphics.find("oldPaper1"));
        paper.setPosition(width / 2, height / 2);

        player1 = new Sprite2(Graphics.find("practiceIcon1"));
        player1.setPosition(width / 2, 0.72f * height);

        player2 = new Sprite2(Graphics.find("multiIcon1"));
        // Each icon sits one icon height below the previous one; with a 480-high viewport and
        // 80-high icons, y is 345.6, 265.6 and 185.6.
        player2.setPosition(width / 2, player1.getY() - player1.getHeight());


        player3 = new Sprite2(Graphics.find("tourIcon1"));
        player3.setPosition(width / 2, player2.getY() - player2.getHeight());

    }

    @Override
    public void render(SpriteBatch batch, float delta) {
        if (show_this) {
            super.render(batch, delta);
            // Draw order sets stacking: the paper covers the board, and the icons sit on top of
            // both.
            board.draw(batch);
            paper.draw(batch);
            player1.draw(batch);
            player2.draw(batch);
            player3.draw(batch);
        }
    }


    @Override
    public void show() {
        super.show();
        board.grow();
        paper.grow();
        player1.grow();
        player2.grow();
        player3.grow();
    }

    @Override
    public void hide() {
        super.hide();
        board.shrink();
        paper.shrink();
        player1.shrink();
        player2.shrink();
        player3.shrink();
    }


    @Override
    public void swap() {
        // Toggles on the base class's show_this flag, so a repeated call alternates between show
        // and hide.
        if (show_this) {
            hide();
        } else {
            show();
        }
    }
}
