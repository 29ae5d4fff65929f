/*
 * Loads one looping background track and several sound effects from the "Sounds/" folder and plays
 * them at two static volume levels. The single flag `MuteMusic` silences both music and effects.
 * The music methods check `isLoaded`, so they do nothing before `load` or after `dispose`. The
 * effect fields stay null until `load` runs.
 */
package com.cydavio.megapocketcarrom.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;

public class Voice {

    private static final String base ="Sounds/";
    public static boolean MuteMusic = false;

    private static Music music1;
    public static Sound hitSound;
    public static Sound coinPocketed;
    public static Sound strikerPocketed;
    public static Sound coinPlacerGrow;
    public static Sound coinPlacerShrink;
    public static Sound curtain_grow;
    public static Sound curtain_hide;
    private static float volMusic;
    private static float volSound;
    private static long prevTime = 0;
    private static long curTime = 0;
    private static long diff = 0;
    private static boolean isLoaded = false;

    public static void update(float dt) {
    }

    /**
     * Starts the track only when it is not already playing, but sets the volume on every call, so
     * a volume change is heard at once.
     */
    public static void play_bg_music() {
        if (isLoaded) {
            if (MuteMusic) {
                stop_bg_music();
            } else {
                if (!music1.isPlaying()) {
                    music1.setLooping(true);
                    music1.play();
                }
                music1.setVolume(getVolMusic());
            }
        }
    }

    public static TextureRegion getMusicRegion() {
        return (MuteMusic ? Graphics.find("soundOff01") : Graphics.find("soundon"));
    }

    public static void swap_bg_music() {
        if (!isLoaded) {
        }
    }

    public static void stop_bg_music() {
        if (isLoaded) {
            if (music1.isPlaying())
                music1.stop();
        }
    }

    public static float getVolSound() {
        return volSound;
    }

    /**
     * Throttles effects: after a play at time t, a call at t+50 ms is dropped and one at t+90 ms
     * plays. `prevTime` advances even when muted, so muted calls still use up the 80 ms slot.
     */
    public static void playSound(Sound sound) {
        curTime = TimeUtils.millis();
        diff = (curTime - prevTime);

        // at most one sound every 80 ms
        if (diff >= 80) {
            prevTime = curTime;
            if (!MuteMusic)
                sound.play(volSound);
        }
    }

    /**
     * Plays without the 80 ms throttle, for sounds that must not be dropped.
     */
    public static void playSoundNormal(Sound sound) {
        if (!MuteMusic)
            sound.play(volSound);
    }

    public static void setVolSound(float volSound) {
        Voice.volSound = volSound;
    }

    public static float getVolMusic() {
        return volMusic;
    }

    /**
     * Calling `play_bg_music` here applies the new volume at once; it also starts the track if
     * sound is loaded and not muted.
     */
    public static void setVolMusic(float volMusic) {
        Voice.volMusic = volMusic;
        play_bg_music();
    }

    /**
     * Unmuting raises any volume below 0.1 to 0.1, so a level of 0.05 becomes 0.1 and the unmute
     * is audible.
     */
    public static void setMute(boolean mute) {
        MuteMusic = mute;
        if (!MuteMusic) {
            if (getVolMusic() < 0.1f)
                setVolMusic(0.1f);
            if (getVolSound() < 0.1f)
                setVolSound(0.1f);
        }
        play_bg_music();
    }

    public static void swapMute() {
        setMute(!MuteMusic);
    }

    public static void load() {
        music1 = Gdx.audio.newMusic(Gdx.files.internal(base + "37982_n.mp3"));
        hitSound = getSound("button.ogg");
        // Several fields share the `hitSound` object, which is why `dispose` releases only the
        // four distinct sounds.
        curtain_hide = hitSound;
        curtain_grow = hitSound;
        coinPocketed = getSound("star1.ogg");
        strikerPocketed = hitSound;
        coinPlacerGrow = getSound("sfx-8bit-042.mp3");
        coinPlacerShrink = getSound("sfx-8bit-042-r.mp3");
        isLoaded = true;
    }

    private static Sound getSound(String name) {
        return Gdx.audio.newSound(Gdx.files.internal(base + name));
    }

    public static void dispose() {
        if (isLoaded) {
            // The flag is cleared first, so music calls made during or after disposal are skipped.
            isLoaded = false;
            music1.stop();
            music1.dispose();
            hitSound.dispose();
            coinPocketed.dispose();
            coinPlacerGrow.dispose();
            coinPlacerShrink.dispose();
        }
    }
}
