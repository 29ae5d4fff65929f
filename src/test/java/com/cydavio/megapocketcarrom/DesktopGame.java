package com.cydavio.megapocketcarrom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cydavio.megapocketcarrom.Screens.MenuScreen;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.interfaces.IActivityRequestHandler;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the real game in a 960x640 LWJGL3 window (under Xvfb in CI) on a thread of its own, with
 * fresh preferences, and lets a test act on its render thread. The app is never exited: exiting
 * disposes the game, and Data.Disposer ends the JVM.
 */
public final class DesktopGame {
    /** Every request the game made of the platform, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static volatile Throwable failure;

    private DesktopGame() {
    }

    public static void start() throws Exception {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(960, 640);
        config.setForegroundFPS(60);
        String prefs = Files.createTempDirectory(Paths.get("target"), "prefs").toAbsolutePath().toString();
        config.setPreferencesConfig(prefs, com.badlogic.gdx.Files.FileType.Absolute);
        Thread thread = new Thread(() -> {
            try {
                new Lwjgl3Application(new PocketCarrom(new RecordingHandler()), config);
            } catch (Throwable t) {
                failure = t;
            }
        }, "game");
        thread.setDaemon(true);
        thread.start();
        waitFor(() -> Data.global.game != null && Data.global.game.getScreen() instanceof MenuScreen);
    }

    /** Runs the call on the render thread, between two frames, and returns its result. */
    public static <T> T call(Callable<T> callable) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Runnable task = () -> {
            try {
                result.complete(callable.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        };
        while (Gdx.app == null) check(10);
        Gdx.app.postRunnable(task);
        return result.get(20, TimeUnit.SECONDS);
    }

    public static void run(Runnable runnable) throws Exception {
        call(() -> {
            runnable.run();
            return null;
        });
    }

    /** Waits, frame by frame, until the condition (checked on the render thread) holds. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!(Gdx.app != null && call(condition::getAsBoolean))) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            check(20);
        }
    }

    /** Lets the game render for the given seconds. */
    public static void seconds(float seconds) throws Exception {
        check((long) (seconds * 1000));
    }

    private static void check(long millis) throws Exception {
        if (failure != null) throw new AssertionError("the game failed", failure);
        Thread.sleep(millis);
        if (failure != null) throw new AssertionError("the game failed", failure);
    }

    /** A touch down and up at a point in the 960x640 design units (y up), as a player's tap. */
    public static void tap(float x, float y) throws Exception {
        run(() -> {
            Gdx.input.getInputProcessor().touchDown((int) x, (int) (640 - y), 0, 0);
            Gdx.input.getInputProcessor().touchUp((int) x, (int) (640 - y), 0, 0);
        });
    }

    /** A private field of the game's, as the screen would show it. */
    public static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Waits until input goes to an adapter that the given class declares. */
    public static void waitForInputOf(Class<?> owner) throws Exception {
        waitFor(() -> Gdx.input.getInputProcessor() != null
                && Gdx.input.getInputProcessor().getClass().getEnclosingClass() == owner);
    }

    public static boolean requested(String request) {
        return requests.contains(request);
    }

    private static class RecordingHandler implements IActivityRequestHandler {
        @Override
        public void submitScore(long score) {
            requests.add("submitScore " + score);
        }

        @Override
        public void dispose() {
            requests.add("dispose");
        }

        @Override
        public void alert(String message) {
            requests.add("alert " + message);
        }

        @Override
        public void postOnSocialNetworking(SocialNetwork tw, String message) {
            requests.add(tw + " " + message);
        }

        @Override
        public void startOtherActivities() {
            requests.add("startOtherActivities");
        }

        @Override
        public boolean hasInternetConnection() {
            return false;
        }

        @Override
        public void toast(String message) {
            requests.add("toast " + message);
        }

        @Override
        public boolean showBannerAd(boolean show) {
            requests.add("showBannerAd " + show);
            return false;
        }

        @Override
        public boolean showInterstitalAd() {
            return false;
        }
    }
}
