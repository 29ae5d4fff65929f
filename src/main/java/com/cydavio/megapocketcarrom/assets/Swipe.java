/*
 * Tracks the longest swipe seen, as a distance clamped to 0..1, and passes it to the physics world
 * as its maximum distance. The maximum and an enabled flag are stored through the Preferences
 * object that Settings supplies.
 */
package com.cydavio.megapocketcarrom.assets;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.PhysicsWorld2;

public class Swipe {
    private static final float default_longest_swipe = 0.6f;
    private static final int max_swipes = 10;
    private static int total_swipes = 0;
    private static boolean calculation_enabled;
    private static float maximum_swipe_distance;

    /**
     * Clamps the distance and raises the stored maximum if the new value is at least as large. It
     * counts the call and then pushes the current maximum to physics. The method never reads
     * `calculation_enabled` itself; it only clears the flag once the count exceeds 10, so the 11th
     * call disables it.
     */
    public static void calculate_longest(float distance, PhysicsWorld2 physics) {
        distance = MathUtils.clamp(distance, 0, 1);
        if (distance >= maximum_swipe_distance) {
            maximum_swipe_distance = distance;
        }
        // The count is never saved, so it restarts at zero on each run, while the disabled flag
        // persists.
        total_swipes++;
        if (total_swipes > max_swipes) {
            calculation_enabled = false;
            Data.global.log("SWIPE DISTANCE CALCUATION IS DISABLED NOW");
        }
        physics.setMax_distance(maximum_swipe_distance);
    }

    public static boolean calculate_longest_enabled() {
        return calculation_enabled;
    }

    public static void load(Preferences prefs) {
        // With no stored value the maximum starts at 0.6; a stored value outside 0..1 is clamped
        // on the next line.
        maximum_swipe_distance = prefs.getFloat("maximumswipedistance", default_longest_swipe);
        maximum_swipe_distance = MathUtils.clamp(maximum_swipe_distance, 0f, 1f);
        calculation_enabled = prefs.getBoolean("calculationenabled", true);
    }

    public static void save(Preferences prefs) {
        prefs.putFloat("maximumswipedistance", maximum_swipe_distance);
        prefs.putBoolean("calculationenabled", calculation_enabled);
    }
}
