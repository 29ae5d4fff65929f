/*
 * Loads one texture atlas from a fixed pack and serves its regions by name; load must run before
 * find or finds.
 */
package com.cydavio.megapocketcarrom.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Looks up texture regions in the image atlas.
 */
public class Graphics {

    static TextureAtlas atlas;

    static Array<TextureRegion> ripple = null;

    private static boolean forceGenerateFromAssets = false;

    public static boolean init() {
        boolean result = false;

        return result;
    }

    public static void load() {
        atlas = new TextureAtlas("Images/xdpi.pack");
    }

    public static void dispose() {
        atlas.dispose();
        ripple = null;
    }

    public static TextureRegion find(String item) {
        return atlas.findRegion(item);
    }

    public static Array<? extends TextureRegion> finds(String string) {
        // Any name containing ripple returns the same cached seven frames, ripple1 to ripple7;
        // dispose drops the cache.
        if (string.contains("ripple")) {
            if (ripple == null) {
                ripple = new Array<TextureRegion>();
                for (int i = 1; i < 8; i++)
                    ripple.add(find("ripple" + i));
            }
            return ripple;
        } else {
            // Any other name queries the atlas again on every call.
            return atlas.findRegions(string);
        }
    }
}
