/*
 * Plays a ripple once through a single shared instance. load builds the animation from the atlas's
 * ripple frames, start rewinds it, update advances it until the last frame has passed, and draw
 * shows the current frame while it runs.
 */
package com.cydavio.megapocketcarrom.assets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

/**
 * Plays a ripple animation centred on a set position.
 */
public class ParticleEffect2 implements Disposable {
    public static final ParticleEffect2 instance = new ParticleEffect2();

    private Animation<TextureRegion> rippleAnim;
    private float rippleStateTime = 0f;
    private float x, y;
    private boolean running;

    private ParticleEffect2() {
    }

    public void load(String effectFolder, String particleFile) {
        if (rippleAnim == null) {
            // Each frame lasts 0.1 s, so the seven ripple frames play for 0.7 s.
            rippleAnim = new Animation<TextureRegion>(0.1f, Graphics.finds("ripple"));
        }
    }

    public void draw(SpriteBatch batch) {
        if (running) {
            TextureRegion r = rippleAnim.getKeyFrame(rippleStateTime);
            // Offsetting by half the region size centres the frame on the set position.
            batch.draw(r, x - (r.getRegionWidth() / 2f), y - (r.getRegionHeight() / 2f));
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void update(float delta) {
        if (running) {
            rippleStateTime += delta;
            // The animation uses the default non-looping mode, so this becomes true once the state
            // time passes the last frame.
            if (rippleAnim.isAnimationFinished(rippleStateTime)) {
                running = false;
            }
        }
    }

    public void start() {
        running = true;
        rippleStateTime = 0;
    }

    @Override
    public void dispose() {

    }
}
