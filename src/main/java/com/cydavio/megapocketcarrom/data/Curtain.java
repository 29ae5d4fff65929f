/*
 * A full-screen translucent white overlay whose opacity is animated by the Universal Tween Engine.
 * A 2x2 texture is stretched over the whole screen, centred on it. `grow` fades `alpha` to 1 over
 * 0.75 s, and `shrink` fades it back to 0. Both run on the global tween manager. `getAccessor`
 * supplies the TweenAccessor the engine needs for Curtain targets.
 */
package com.cydavio.megapocketcarrom.data;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.Disposable;
import com.cydavio.megapocketcarrom.global.Data;

public class Curtain implements Data, Disposable {
    /**
     * This placeholder exists only so `getAccessor` can create inner-class accessors, which need
     * an enclosing Curtain; it owns no texture.
     */
    private static final Curtain test = new Curtain(true);
    public float alpha = 0;
    private float scale = 1;
    /**
     * The centre and half sizes are kept so `draw` can compute the corner: x - widthby2 gives 0,
     * filling the screen.
     */
    private final float x, y, width, height, widthby2, heightby2;
    private Texture texture;

    public Curtain() {
        x = global.width / 2f;
        y = global.height / 2f;
        width = global.width;
        height = global.height;
        widthby2 = width / 2;
        heightby2 = height / 2;
        createColor();
    }

    // only used to create accessor instances
    private Curtain(boolean isStatic) {
        this.width = 0;
        this.height = 0;
        this.x = 0;
        this.y = 0;
        this.widthby2 = 0;
        this.heightby2 = 0;
        this.texture = null;
    }

    private void createColor() {
        createColor(1f, 1f, 1f);
    }

    private void createColor(float r, float g, float b) {
        final Pixmap.Format format = Pixmap.Format.RGBA4444;
        // The pixels carry 0.4 alpha, so even at `alpha` 1 the overlay is at most 40% opaque.
        final Pixmap pixmap = new Pixmap(2, 2, format);
        pixmap.setColor(r, g, b, 0.4f);
        pixmap.fill();
        final PixmapTextureData texturedata = new PixmapTextureData(pixmap, format, false, true, true);
        // `grow` calls this each time, so the previous texture is released before it is replaced.
        if (texture != null) {
            texture.dispose();
            texture = null;
        }
        texture = new Texture(texturedata);
    }

    public void update(final float delta) {
    }

    public void draw(SpriteBatch batch) {
        // Skips drawing once the overlay is fully transparent, including before any `grow`.
        if (alpha <= 0) return;
        batch.setColor(1, 1, 1, alpha);
        batch.draw(texture, x - widthby2, y - heightby2, width, height);
        // Restores the batch colour so later draws are not tinted by the curtain's alpha.
        batch.setColor(1, 1, 1, 1);
    }

    @Override
    public void dispose() {
        if (texture != null) {
            texture.dispose();
            texture = null;
        }
    }

    public void grow() {
        createColor();
        // The tween type 0 is ignored by the accessor; the single target value is `alpha`.
        Tween.to(this, 0, 0.75f).target(1).ease(Linear.INOUT).start(global.manager);
    }

    public void shrink() {
        Tween.to(this, 0, 0.75f).target(0).ease(Linear.INOUT).start(global.manager);
    }

    public static curtainAccessor getAccessor() {
        return test.new curtainAccessor();
    }

    public class curtainAccessor implements TweenAccessor<Curtain> {

        @Override
        public int getValues(Curtain target, int tweenType, float[] returnValues) {
            // Reports one animated value, which is `alpha`.
            returnValues[0] = target.alpha;
            return 1;
        }

        @Override
        public void setValues(Curtain target, int tweenType, float[] newValues) {
            target.alpha = newValues[0];
        }
    }
}
