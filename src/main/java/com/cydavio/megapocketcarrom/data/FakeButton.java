/*
 * A touchable image button drawn with a SpriteBatch. A Rectangle serves as both its position and
 * its hit area for touch points. Each call to `switchTexture` or `switchTextureWithSound` flips
 * between the normal and the pressed region, so callers flip once on press and once on release.
 * The optional sound plays only on the release flip.
 */
package com.cydavio.megapocketcarrom.data;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.assets.Graphics;

public class FakeButton {
    private final TextureRegion normalRegion;
    private final TextureRegion overRegion;
    private final Rectangle bounds;
    private final Sound sound;
    private final boolean hasSound;
    private TextureRegion current;
    private boolean touched;
    private boolean isScalingButton;
    private static final float deltaScale = 0.1f;

    public FakeButton(String normal) {
        // The same region is used for both states, so pressing causes no visible change and no
        // sound is set.
        this(normal, normal, null);
    }

    /**
     * The bounds take their size from the normal region, and the pressed region is drawn at the
     * same origin; passing null for `sound` disables sound.
     */
    public FakeButton(String normal, String over, Sound sound) {
        normalRegion = Graphics.find(normal);
        overRegion = Graphics.find(over);
        bounds = new Rectangle(0, 0, normalRegion.getRegionWidth(), normalRegion.getRegionHeight());
        current = normalRegion;
        this.sound = sound;
        hasSound = (this.sound != null);
    }

    public void setScaling(final boolean enable){
        isScalingButton = enable;
    }

    public void update(final float delta) {
    }

    /**
     * An untouched or non-scaling button is drawn at the region's own size, so a width or height
     * set by `setBounds` affects only hit tests and the enlarged draw.
     */
    public void draw(final SpriteBatch batch) {
        // a touched scaling button is drawn enlarged around its bounds
        if(isScalingButton && touched){
            // For example, a 100x50 button at (10,20) is drawn at (0,15) with size 120x60, growing
            // by 10% on each side around the same centre.
            batch.draw(current, bounds.x-bounds.width* deltaScale, bounds.y-bounds.height* deltaScale, bounds.width*(1+2* deltaScale),
                    bounds.height*(1+2* deltaScale));
        }
        else batch.draw(current, bounds.x, bounds.y);
    }

    public void draw(final SpriteBatch batch, final float alpha) {
        // Tints with the given alpha, then resets to opaque white for later draws.
        batch.setColor(1, 1, 1, alpha);
        draw(batch);
        batch.setColor(1, 1, 1, 1);
    }

    public boolean contains(final Vector3 touchpoint) {
        return bounds.contains(touchpoint.x, touchpoint.y);
    }

    public void switchTexture() {
        touched = !touched;
        if (touched) {
            current = overRegion;
        } else {
            current = normalRegion;
        }
    }

    /**
     * The sound plays on the pressed-to-normal flip only, so it sounds on release and only when a
     * sound was given.
     */
    public void switchTextureWithSound(final float volume) {
        touched = !touched;
        if (touched) {
            current = overRegion;
        } else {
            current = normalRegion;
            if (hasSound) sound.play(volume);
        }
    }

    /**
     * Returns the button to the normal state without playing the sound, for example when a touch
     * is cancelled.
     */
    public void reset() {
        touched = false;
        current = normalRegion;
    }

    public void setX(final float x) {
        bounds.x = x;
    }

    public void setY(final float y) {
        bounds.y = y;
    }

    public void setPosition(final float x, final float y) {
        bounds.x = x;
        bounds.y = y;
    }
    /**
     * Changes the hit area and the enlarged draw size, but the normal draw still uses the region's
     * size.
     */
    public void setBounds(final float x, final float y, final float width, final float height) {
        bounds.set(x, y, width, height);
    }

    public float getX() {
        return bounds.x;
    }

    public float getY() {
        return bounds.y;
    }

    public float getWidth() {
        return bounds.width;
    }

    public float getHeight() {
        return bounds.height;
    }

    public boolean isTouched() {
        return touched;
    }
}
