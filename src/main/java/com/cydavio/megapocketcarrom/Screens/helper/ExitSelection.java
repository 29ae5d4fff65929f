/*
 * Confirm-to-exit overlay: it draws a single board sprite and sends touches through its own input
 * adapter, which is handed to the overlay base together with the screen's adapter. A touch
 * released on the tick rectangle calls the global disposer. A release on the cross or anywhere
 * else, or the Back or Backspace key, hides the overlay. show and hide pair the base class's
 * visibility change with the board's grow or shrink.
 */
package com.cydavio.megapocketcarrom.Screens.helper;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.interfaces.AbstractOverlay;

public class ExitSelection extends AbstractOverlay {
    private final Sprite2 board;
    private final Rectangle tick;
    private final Rectangle cross;
    private OrthographicCamera cam;
    private InputAdapter adapter = new InputAdapter() {

        private final Vector3 touchpoint = new Vector3();

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            // Screen coordinates are turned into world units through the camera so they can be
            // compared with the rectangles, which are built in viewport units.
            touchpoint.set(screenX, screenY, 0);
            cam.unproject(touchpoint);
            if (tick.contains(touchpoint.x, touchpoint.y)) {
                Data.Disposer.dispose();
            } else if (cross.contains(touchpoint.x, touchpoint.y)) {
                // A negative key code is the internal signal for closing; keyUp maps it to
                // Backspace and hides the overlay.
                keyUp(-1);
            } else {
                // Any release outside both rectangles lands here, whether or not it is on the
                // board, and closes the overlay the same way as the cross.
                Data.global.log(ExitSelection.this, "out of board");
                keyUp(-1);
            }
            return true;
        }

        @Override
        public boolean keyUp(int keycode) {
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

    public ExitSelection(OrthographicCamera cam, InputAdapter other_adapter) {
        super.OverlayInterface(adapter, other_adapter);

        this.cam = cam;
        float width = cam.viewportWidth, height = cam.viewportHeight;
        board = new Sprite2(Graphics.find("exit1"));
        board.setPosition(width / 2, height / 2);
        // Both rectangles are squares whose side is 0.15 of the viewport width, with the tick at
        // 25% and the cross at 60% across; with an 800 by 480 viewport the tick spans x 200 to
        // 320, starting at y 139.2.
        tick = new Rectangle(0.25f * cam.viewportWidth, cam.viewportHeight * 0.29f, cam.viewportWidth * 0.15f, cam.viewportWidth * 0.15f);
        cross = new Rectangle(0.60f * cam.viewportWidth, cam.viewportHeight * 0.29f, cam.viewportWidth * 0.15f, cam.viewportWidth * 0.15f);
    }


    @Override
    public void render(SpriteBatch batch, float delta) {
        if (show_this) {
            super.render(batch, delta);
            board.render(batch);
        }
    }


    @Override
    public void show() {
        super.show();
        board.grow();
    }

    @Override
    public void hide() {
        super.hide();
        board.shrink();
    }


    @Override
    public void swap() {
        if (show_this) {
            hide();
        } else {
            show();
        }
    }
}
