/*
 * Sound and music settings overlay: it draws a board and paper, an icon, a bar and a knob for each
 * of sound and music, and an OK button. Every touch-down, drag and release is first unprojected,
 * and that same step moves a knob and sets the matching volume in Voice when the point lies on a
 * bar, so dragging along a bar changes the volume live. Releasing on OK or outside the board, or
 * pressing Back or Backspace, hides it. On show, the layout and knob positions are rebuilt from
 * the current volumes and the controls tween out from the viewport centre; on hide they tween
 * back.
 */
package com.cydavio.megapocketcarrom.Screens.helper;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.interfaces.AbstractOverlay;

public class OptionsSelection extends AbstractOverlay {
    private final OrthographicCamera cam;
    private final Sprite2 board;
    private final Sprite2 paper;
    private final Sprite2 soundIcon;
    private final Sprite2 musicIcon;
    private final Sprite2 ok;
    private final Sprite2 musicbar;
    /**
     * Half the music bar width in world units; the sound bar is built from the same image at the
     * same x, so its span is measured with this value too.
     */
    private final float half_len;
    private final Sprite2 soundbar;
    private final Sprite2 musicknob;
    private final Sprite2 soundknob;
    private InputAdapter adapter = new InputAdapter() {
        private final Vector3 touchpoint = new Vector3();

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            unproject(screenX, screenY);
            // Inside the board only OK closes; touches on the bars were already handled by
            // unproject, and anything else inside is ignored.
            if (board.contains(touchpoint)) {
                if (ok.contains(touchpoint)) {
                    keyUp(-1);
                }
            } else {
                Data.global.log(OptionsSelection.this, "out of board");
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

        private void unproject(int screenX, int screenY) {
            touchpoint.x = screenX;
            touchpoint.y = screenY;
            cam.unproject(touchpoint);
            // The horizontal span comes from the music bar alone; the sound bar shares its x, so
            // one range test serves both bars.
            final float lower = musicbar.getX() - half_len, upper = musicbar.getX() + half_len;

            if (touchpoint.x >= lower && touchpoint.x <= upper) {

                float offset = touchpoint.x - lower;

                // Volume is the fraction along the bar truncated down to tenths, from 0.0 to 1.0;
                // with lower at 360 and half_len 100, a touch at x 437 gives offset 77, then
                // 0.385, then 3, so 0.3.
                float volume = ((int)((offset / (2 * half_len)) * 10.f))/10.f;
                System.out.println(volume);
                // The sound bar is tested first, using the bounds set in the constructor; the knob
                // snaps to the raw touch x, not to the rounded volume.
                if (soundbar.containsBounds(touchpoint)) {
                    soundknob.setPosition(touchpoint.x, soundbar.getY());
                    Voice.setVolSound(volume);
                } else if (musicbar.containsBounds(touchpoint)) {
                    musicknob.setPosition(touchpoint.x, musicbar.getY());
                    // A music volume of 0.1 is dropped to 0, so the lowest nonzero music level is
                    // 0.2.
                    if(volume <.15f)volume = 0;
                    Voice.setVolMusic(volume);
                    // Only the music bar unmutes. Since 0.1f > .1f is false, unmuting needs a
                    // volume of 0.2 or more.
                    if (Voice.MuteMusic && volume>.1f)
                        Voice.setMute(false);

                }

            }

        }

        @Override
        public boolean keyUp(int keycode) {
            // As in the touch handler, a negative code stands for Backspace and closes the
            // overlay.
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

    public OptionsSelection(OrthographicCamera cam, InputAdapter other_adapter) {
        super.OverlayInterface(adapter, other_adapter);

        this.cam = cam;
        float width = cam.viewportWidth, height = cam.viewportHeight;
        board = new Sprite2(Graphics.find("board"));
        board.setPosition(width / 2, height / 2);
        paper = new Sprite2(Graphics.find("oldPaper1"));
        paper.setPosition(width / 2, height / 2);

        soundIcon = new Sprite2(Graphics.find("soundon"));
        soundIcon.setPosition(0.34f * width, 0.7f * height);

        musicIcon = new Sprite2(Graphics.find("music1"));
        musicIcon.setPosition(soundIcon.getX(), 0.48f * height);

        ok = new Sprite2(Graphics.find("ok1"));
        ok.setPosition(0.63f * width, 0.26f * height);

        musicbar = new Sprite2(Graphics.find("bar1"));
        musicbar.setPosition(0.5749999f * width, musicIcon.getY());

        half_len = musicbar.getWidth() / 2;


        soundbar = new Sprite2(Graphics.find("bar1"));
        soundbar.setPosition(musicbar.getX(), soundIcon.getY());

        // Knobs get no position here; setAllPositions places them from the stored volumes each
        // time the overlay is shown.
        musicknob = new Sprite2(Graphics.find("square1"));

        soundknob = new Sprite2(Graphics.find("square1"));

        // Both bars get the music bar's width and 1.5 times the music icon height as their hit
        // area, which containsBounds tests in unproject.
        musicbar.setBounds(musicbar.getWidth(), musicIcon.getHeight() * 1.5f);
        soundbar.setBounds(musicbar.getWidth(), musicIcon.getHeight() * 1.5f);

    }


    @Override
    public void render(SpriteBatch batch, float delta) {
        if (show_this) {
            super.render(batch, delta);
            board.draw(batch);
            paper.draw(batch);
            soundIcon.draw(batch);
            musicIcon.draw(batch);
            ok.draw(batch);
            musicbar.draw(batch);
            soundbar.draw(batch);
            musicknob.draw(batch);
            soundknob.draw(batch);

        }
    }


    @Override
    public void show() {
        super.show();
        board.grow();
        paper.grow();
        soundIcon.grow();
        soundknob.grow();
        musicknob.grow();
        soundbar.grow();
        musicbar.grow();
        musicIcon.grow();
        ok.grow();

        float width = cam.viewportWidth, height = cam.viewportHeight;

        final float duration = .2f, delay = 0f;

        // Order matters: the final layout is set first so each tween reads its target from getX
        // and getY, and only afterwards are the sprites moved to the centre so the tweens begin
        // there; the other way round, every target would be the centre.
        setAllPositions();
        Tween.to(soundIcon.getPosition(), 0, duration).
                target(soundIcon.getX(), soundIcon.getY()).
                start(Data.global.manager).delay(delay);

        Tween.to(soundknob.getPosition(), 0, duration).
                target(soundknob.getX(), soundknob.getY()).
                start(Data.global.manager).delay(delay);
        Tween.to(musicknob.getPosition(), 0, duration).
                target(musicknob.getX(), musicknob.getY()).
                start(Data.global.manager).delay(delay);

        Tween.to(soundbar.getPosition(), 0, duration).
                target(soundbar.getX(), soundbar.getY()).
                start(Data.global.manager).delay(delay);
        Tween.to(musicbar.getPosition(), 0, duration).
                target(musicbar.getX(), musicbar.getY()).
                start(Data.global.manager).delay(delay);
        Tween.to(musicIcon.getPosition(), 0, duration).
                target(musicIcon.getX(), musicIcon.getY()).
                start(Data.global.manager).delay(delay);
        Tween.to(ok.getPosition(), 0, duration).
                target(ok.getX(), ok.getY()).
                start(Data.global.manager).delay(delay);


        // Board and paper are not moved; only the controls fly out from the centre.
        soundIcon.setPosition(width / 2, height / 2);

        soundknob.setPosition(width / 2, height / 2);
        musicknob.setPosition(width / 2, height / 2);

        soundbar.setPosition(width / 2, height / 2);
        musicbar.setPosition(width / 2, height / 2);
        musicIcon.setPosition(width / 2, height / 2);

        ok.setPosition(width / 2, height / 2);


    }

    /**
     * Repeats the constructor layout and maps each stored volume to a knob x on its bar; with minX
     * 360, a 200-wide bar and volume 0.3, the knob lands at 420.
     */
    private void setAllPositions() {
        float width = cam.viewportWidth, height = cam.viewportHeight;

        float sx = 0.34f * width, sy = 0.7f * height;
        soundIcon.setPosition(sx, sy);
        float my = 0.48f * height;
        musicIcon.setPosition(sx, my);
        float ox = 0.63f * width, oy = 0.26f * height;
        ok.setPosition(ox, oy);
        float mbx = 0.5749999f * width;
        musicbar.setPosition(mbx, my);
        // Recomputed locally and shadowing the field, but from the same music bar width, so the
        // value matches.
        float half_len = musicbar.getWidth() / 2;
        soundbar.setPosition(mbx, sy);

        float minX = mbx - half_len;
        float total = 2 * half_len;
        float knobX = minX + Voice.getVolSound() * total;
        soundknob.setPosition(knobX, sy);
        knobX = minX + Voice.getVolMusic() * total;
        musicknob.setPosition(knobX, my);

    }

    @Override
    public void hide() {
        super.hide();
        board.shrink();
        paper.shrink();
        soundIcon.shrink();
        soundknob.shrink();
        musicknob.shrink();
        soundbar.shrink();
        musicbar.shrink();
        musicIcon.shrink();
        ok.shrink();

        float width = cam.viewportWidth, height = cam.viewportHeight;

        // Unlike show, the return tweens wait 0.2 seconds before moving the controls back to the
        // viewport centre.
        final float duration = .2f, delay = .2f;
        Tween.to(soundIcon.getPosition(), 0, duration).
                target(width / 2, height / 2).
                start(Data.global.manager).delay(delay);

        Tween.to(soundknob.getPosition(), 0, duration).
                target(width / 2, height / 2).
                start(Data.global.manager).delay(delay);
        Tween.to(musicknob.getPosition(), 0, duration).
                target(width / 2, height / 2).
                start(Data.global.manager).delay(delay);

        Tween.to(soundbar.getPosition(), 0, duration).
                target(width / 2, height / 2).
                start(Data.global.manager).delay(delay);
        Tween.to(musicbar.getPosition(), 0, duration).
                target(width / 2, height / 2).
                start(Data.global.manager).delay(delay);
        Tween.to(musicIcon.getPosition(), 0, duration).
                target(width / 2, height / 2).
                start(Data.global.manager).delay(delay);
        Tween.to(ok.getPosition(), 0, duration).
                target(width / 2, height / 2).
                start(Data.global.manager).delay(delay);
    }


    @Override
    public void swap() {
        // Toggles on the base class's show_this flag, running the full show or hide sequence with
        // its tweens.
        if (show_this) {
            hide();
        } else {
            show();
        }
    }
}
