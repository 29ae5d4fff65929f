/*
 * Draws the menu each frame and turns taps into actions. A press swaps the texture of each button
 * under the finger. A release inside a pressed button plays its click and then opens the matching
 * overlay, asks the platform for the leaderboard or toggles mute. The three overlays share this
 * screen's camera and input adapter, are rendered after the buttons and are disposed with the
 * screen. Back and Backspace open the exit confirmation.
 */
package com.cydavio.megapocketcarrom.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.cydavio.megapocketcarrom.Screens.helper.ExitSelection;
import com.cydavio.megapocketcarrom.Screens.helper.GameSelection;
import com.cydavio.megapocketcarrom.Screens.helper.OptionsSelection;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.data.FakeButton;
import com.cydavio.megapocketcarrom.global.Data;

/**
 * The menu: Play, Options, Exit, the leaderboard and the sound toggle, over the background. The
 * overlays it opens hand input back to it when they close.
 */
public class MenuScreen extends Data.global implements Screen {
    private final FakeButton play, options, exit, leaderboard, sound;
    private final GameSelection gameSelection;
    private final OptionsSelection optionsSelection;
    private final ExitSelection exitSelection;

    private final InputAdapter adapter = new InputAdapter() {

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            // unproject turns window pixels (y down) into the camera's design units (y up), the
            // space the buttons were placed in.
            guiCam.unproject(touchpoint.set(screenX, screenY, 0));
            for (FakeButton b : buttons()) {
                if (b.contains(touchpoint)) b.switchTexture();
            }
            return true;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            guiCam.unproject(touchpoint.set(screenX, screenY, 0));
            for (FakeButton b : buttons()) {
                // Only buttons pressed in touchDown act; a release outside a pressed button just
                // resets it, so dragging off cancels the press.
                if (!b.isTouched()) continue;
                if (!b.contains(touchpoint)) {
                    b.reset();
                    continue;
                }
                // The click plays at volume 0 while Voice.MuteMusic is set.
                b.switchTextureWithSound(Voice.MuteMusic ? 0 : Voice.getVolSound());
                // A touched button that is none of the first four can only be the sound button, so
                // the last branch toggles mute.
                if (b == play) gameSelection.show();
                else if (b == options) optionsSelection.show();
                else if (b == exit) exitSelection.show();
                else if (b == leaderboard) handler.startOtherActivities();
                else Voice.swapMute();
            }
            return true;
        }

        @Override
        public boolean keyUp(int keycode) {
            if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
                exitSelection.show();
                return true;
            }
            return false;
        }
    };

    public MenuScreen() {
        play = button("play", 0.5f, 0.62f);
        options = button("options", 0.5f, 0.45f);
        exit = button("exit", 0.5f, 0.28f);
        leaderboard = button("leaderboard", 0.13f, 0.1f);
        sound = new FakeButton("soundon", "soundOff01", Voice.hitSound);
        // Placed like button() but with its own pair of regions: at 960x640 its centre is (864,
        // 64).
        sound.setPosition(0.9f * width - sound.getWidth() / 2, 0.1f * height - sound.getHeight() / 2);
        gameSelection = new GameSelection(guiCam, adapter);
        optionsSelection = new OptionsSelection(guiCam, adapter);
        exitSelection = new ExitSelection(guiCam, adapter);
    }

    /**
     * A button from the regions name and name + "Pressed", centred at the given fractions of the
     * screen.
     */
    private static FakeButton button(String name, float fx, float fy) {
        FakeButton b = new FakeButton(name, name + "Pressed", Voice.hitSound);
        // Centres the button on the fractions: play at (0.5, 0.62) on 960x640 lands its centre on
        // (480, 396.8).
        b.setPosition(fx * width - b.getWidth() / 2, fy * height - b.getHeight() / 2);
        return b;
    }

    private FakeButton[] buttons() {
        return new FakeButton[]{play, options, exit, leaderboard, sound};
    }

    @Override
    public void show() {
        // Without catching Back, Android would leave the activity instead of delivering the key to
        // keyUp.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(adapter);
        handler.showBannerAd(true);
        Voice.play_bg_music();
    }

    @Override
    public void render(float delta) {
        manager.update(delta);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        batch.draw(Graphics.find("bg"), 0, 0, width, height);
        play.draw(batch);
        options.draw(batch);
        exit.draw(batch);
        leaderboard.draw(batch);
        // The sound button's own textures are not drawn; its icon comes from Voice, so it follows
        // the mute state rather than the press.
        batch.draw(Voice.getMusicRegion(), sound.getX(), sound.getY());
        // Drawn after the buttons in the same batch, so an open overlay covers them.
        gameSelection.render(batch, delta);
        optionsSelection.render(batch, delta);
        exitSelection.render(batch, delta);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // hide does nothing, so the overlays are released only when the screen is disposed, as
        // setScreen(screen, true) does.
        gameSelection.dispose();
        optionsSelection.dispose();
        exitSelection.dispose();
    }
}
