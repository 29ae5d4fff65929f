/*
 * Checks the menu against the real game running in one desktop window that every test shares,
 * started once by startGame. Before each test the current screen is replaced by a new MenuScreen
 * and the old one disposed, so no overlay stays open, but static state such as Voice and Settings
 * carries over between tests. Each test taps points and waits for input to move to the overlay or
 * screen it expects.
 */
package com.cydavio.megapocketcarrom.Screens;

import static com.cydavio.megapocketcarrom.DesktopGame.call;
import static com.cydavio.megapocketcarrom.DesktopGame.requested;
import static com.cydavio.megapocketcarrom.DesktopGame.run;
import static com.cydavio.megapocketcarrom.DesktopGame.seconds;
import static com.cydavio.megapocketcarrom.DesktopGame.tap;
import static com.cydavio.megapocketcarrom.DesktopGame.waitFor;
import static com.cydavio.megapocketcarrom.DesktopGame.waitForInputOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydavio.megapocketcarrom.DesktopGame;
import com.cydavio.megapocketcarrom.Screens.game.GameScene;
import com.cydavio.megapocketcarrom.Screens.helper.ExitSelection;
import com.cydavio.megapocketcarrom.Screens.helper.GameSelection;
import com.cydavio.megapocketcarrom.Screens.helper.OptionsSelection;
import com.cydavio.megapocketcarrom.assets.Assets;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.Registry;
import com.cydavio.megapocketcarrom.assets.Settings;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.GameState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start and the menu's jobs, through the real PocketCarrom in a desktop window. Points are in
 * the 960x640 design units.
 */
public class MenuScreenTest {
    /**
     * The menu places play, options and exit at 0.62, 0.45 and 0.28 of the 640 height: 396.8, 288
     * and 179.2.
     */
    private static final float PLAY_Y = 396.8f, OPTIONS_Y = 288f, EXIT_Y = 179.2f;

    @BeforeClass
    public static void startGame() throws Exception {
        DesktopGame.start();
    }

    /** Each test starts on a new menu with no overlay open. */
    @Before
    public void newMenu() throws Exception {
        run(() -> Data.global.game.setScreen(new MenuScreen(), true));
        // The adapter is an anonymous class inside MenuScreen, so this waits until the new
        // screen's show has made it the input processor.
        waitForInputOf(MenuScreen.class);
    }

    @Test
    public void startLoadsTheDesktopLayoutAndShowsTheMenuWithTheBanner() throws Exception {
        assertEquals(960, Assets.Helper.width);
        assertEquals(640, Assets.Helper.height);
        assertTrue(call(Registry.Register::isRegistryComplete));
        assertTrue(call(() -> Data.global.physics != null && Data.global.gameBuffer != null));
        // MenuScreen.show asks for the banner, and the recording handler keeps that request.
        assertTrue(requested("showBannerAd true"));
    }

    @Test
    public void playOpensTheChooserWhoseFirstPlayIsTheTutorialAndATouchOutsideClosesIt() throws Exception {
        tap(480, PLAY_Y);
        waitForInputOf(GameSelection.class);
        // A tap in the corner, outside the chooser, closes it and hands input back to the menu.
        tap(40, 40);
        waitForInputOf(MenuScreen.class);

        // Set on the render thread; firstplay must read back false once the tutorial match starts.
        run(() -> Settings.firstplay = true);
        tap(480, PLAY_Y);
        waitForInputOf(GameSelection.class);
        tap(480, 300.8f);
        waitFor(() -> Data.global.game.getScreen() instanceof GameScene);
        assertEquals(GameType.Status.TUTORIAL_PLAY, GameState.State.getCurPlayStatus());
        assertFalse(Settings.firstplay);

        // Called directly to get a fresh menu mid-test, since the match screen replaced the old
        // one.
        newMenu();
        tap(480, PLAY_Y);
        waitForInputOf(GameSelection.class);
        tap(480, 300.8f);
        waitFor(() -> Data.global.game.getScreen() instanceof GameScene);
        assertEquals(GameType.Status.FOR_PLAYER, GameState.State.getCurPlayStatus());
        // the match has the input, not the closed chooser
        waitForInputOf(com.cydavio.megapocketcarrom.Screens.game.BasicGameScene.class);
    }

    @Test
    public void optionsSliderSetsTenthsThatSettingsKeepAndOnlyTheMusicBarUnmutes() throws Exception {
        // Starting muted shows that the sound bar leaves MuteMusic set and only the music bar
        // clears it.
        run(() -> Voice.setMute(true));
        tap(480, OPTIONS_Y);
        waitForInputOf(OptionsSelection.class);
        // three quarters along the sound bar (432..672), and along the music bar
        tap(612, 448);
        assertTrue(Voice.MuteMusic);
        tap(612, 307.2f);
        assertFalse(Voice.MuteMusic);
        assertEquals(0.7f, Voice.getVolSound(), 0f);
        assertEquals(0.7f, Voice.getVolMusic(), 0f);
        // a tenth on the music bar is silence
        tap(432 + 36, 307.2f);
        assertEquals(0f, Voice.getVolMusic(), 0f);
        // This point closes the options overlay and hands input back to the menu.
        tap(604.8f, 166.4f);
        waitForInputOf(MenuScreen.class);

        // Settings.dispose and load bracket a volume change, and the test expects load to bring
        // back 0.7 and 0 over the 0.2 set in between.
        run(() -> {
            Settings.dispose();
            Voice.setVolSound(0.2f);
            Settings.load();
        });
        assertEquals(0.7f, Voice.getVolSound(), 0f);
        assertEquals(0f, Voice.getVolMusic(), 0f);
    }

    @Test
    public void soundButtonTogglesMuteAndItsIcon() throws Exception {
        boolean muted = Voice.MuteMusic;
        // The sound button's centre, 0.9 and 0.1 of 960x640.
        tap(864, 64);
        assertEquals(!muted, Voice.MuteMusic);
        // The icon follows the mute state: soundon once unmuted, soundOff01 once muted.
        assertSame(Graphics.find(muted ? "soundon" : "soundOff01"), call(Voice::getMusicRegion));
        tap(864, 64);
        assertEquals(muted, Voice.MuteMusic);
    }

    @Test
    public void exitCrossClosesTheConfirmation() throws Exception {
        tap(480, EXIT_Y);
        waitForInputOf(ExitSelection.class);
        // Taps the confirmation's close point; the screen must still be the menu afterwards.
        tap(648, 250);
        waitForInputOf(MenuScreen.class);
        assertTrue(Data.global.game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void leaderboardAsksThePlatform() throws Exception {
        // The leaderboard button's centre, 0.13 and 0.1 of 960x640.
        tap(124.8f, 64);
        assertTrue(requested("startOtherActivities"));
    }

    @Test
    public void registryEnforcesItsOrder() throws Exception {
        // Runs on the render thread, and any failure inside completes the future exceptionally, so
        // it is thrown back through call rather than lost on the game's thread.
        run(() -> {
            try {
                Registry.Unregister.dispose();
                fail("disposed while registered");
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage().contains("Graphics not disposed"));
            }
            Registry.Register.initialize();
            try {
                Registry.Register.Graphics();
                fail("Graphics before Fonts");
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage().contains("Fonts must be registered before Graphics"));
            }
            Registry.Register.Font();
            Registry.Register.Graphics();
            Registry.Register.Sound();
            Registry.Register.Settings();
            Registry.Register.Levels();
            // Registering every step through Levels is not enough: the registry is complete only
            // after ExceptionTracker.
            assertFalse(Registry.Register.isRegistryComplete());
            Registry.Register.ExceptionTracker();
            assertTrue(Registry.Register.isRegistryComplete());
        });
    }
}
