/*
 * Loads the saved game settings from libGDX Preferences into static fields. It pushes the two
 * volume levels into Voice and hands the same Preferences object to Swipe for its own keys. `save`
 * writes everything back and flushes. `load` must run before `save`, because `prefs` is only
 * assigned there. `dispose` saves and clears the loaded flag, so a later `load` reads storage
 * again.
 */
package com.cydavio.megapocketcarrom.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.cydavio.megapocketcarrom.global.Data;

public class Settings {
    public static final String Name = "megapocketcarrom";
    public static boolean sound;
    public static boolean music;
    public static int score;
    public static boolean firstplay;
    public static boolean showFpsCounter;
    public static boolean useMonochromeShader;
    private static Preferences prefs;
    private static boolean isLoaded = false;
    private static int version;

    public static void load() {
        // The guard makes repeated calls do nothing, so values changed in memory since the first
        // load are not overwritten by stored ones.
        if (!isLoaded) {
            prefs = Gdx.app.getPreferences(Name);
            isLoaded = true;
            sound = prefs.getBoolean("sound", true);
            music = prefs.getBoolean("music", true);
            firstplay = prefs.getBoolean("firstplay", true);
            showFpsCounter = prefs.getBoolean("showFpsCounter", false);
            // Stored volumes are clamped to 0..1 before reaching Voice, so a stored 1.5 becomes 1
            // and a missing key gives 0.5.
            Voice.setVolSound(MathUtils.clamp(prefs.getFloat("volSound", 0.5f), 0, 1));
            Voice.setVolMusic(MathUtils.clamp(prefs.getFloat("volMusic", 0.5f), 0, 1));
            version = prefs.getInteger("version", 1);
            score = prefs.getInteger("MyScore", 0);
            Swipe.load(prefs);
        }
    }

    public static void save() {
        prefs.putBoolean("sound", sound);
        prefs.putBoolean("music", music);
        prefs.putBoolean("firstplay", firstplay);
        prefs.putBoolean("showFpsCounter", showFpsCounter);
        prefs.putFloat("volSound", Voice.getVolSound());
        prefs.putFloat("volMusic", Voice.getVolMusic());
        prefs.putInteger("version", version);
        prefs.putInteger("MyScore", score);
        Swipe.save(prefs);
        // Without `flush`, the puts above stay in memory and are not written to storage.
        prefs.flush();
    }

    public static void dispose() {
        if (isLoaded) {
            save();
            isLoaded = false;
            // The new Settings instance is passed only as the argument to the log call.
            Data.global.log(new Settings(), " Disposed");
        }
    }
}
