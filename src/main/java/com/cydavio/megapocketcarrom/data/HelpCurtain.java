/*
 * A gray-tinted gradient panel that slides from an off-screen point to the screen centre while
 * fading in, and slides back out while fading. `side` chooses the off-screen point. Position and
 * alpha are animated together as three values through HelpCurtainAccessor. `grow` takes 0.75 s and
 * `shrink` takes half of that. `isFinished` is true while alpha is at or below zero, which holds
 * at construction and once a shrink completes.
 */
package com.cydavio.megapocketcarrom.data;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;

public class HelpCurtain {
    public static final float tweentime = 0.75f;
    /**
     * This placeholder exists only so `getAccessor` can create inner accessors; it has no region
     * and must not be drawn.
     */
    private static final HelpCurtain test = new HelpCurtain();
    private final TextureRegion region;
    private final float wh;
    private final float outpostY, outpostX;
    public int angle;
    GameType side;
    private float x, y;
    private float alpha;

    public HelpCurtain(GameType side) {
        region = Graphics.find("gradient");
        // Screen width is the panel's edge length and the base for every off-screen offset; with
        // width 480, LEFT starts at (240, -960).
        wh = Data.global.width;
        this.side = side;
        // off-screen start/end position depends on the side
        switch (side) {
            case LEFT:
                outpostX = wh / 2;
                outpostY = wh * -2;
                break;
            case RIGHT:
                outpostX = wh / 2;
                outpostY = wh * 2;
                break;
            case SOUTH:
                outpostX = wh * 2;
                outpostY = wh / 2;
                break;
            case NORTH:
            default:
                // NORTH and any other side share this start point, two widths to the left.
                outpostX = wh * -2;
                outpostY = wh / 2;
        }
        // `alpha` starts at 0, so the panel is invisible until `grow` runs.
        setPosition(outpostX, outpostY);
    }

    private HelpCurtain() {
        super();
        this.region = null;
        this.wh = 0;
        this.outpostY = 0;
        this.outpostX = 0;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getWidth() {
        return region.getRegionWidth();
    }

    public int getHeight() {
        return region.getRegionHeight();
    }

    public float getAlpha() {
        return alpha;
    }

    public void draw(SpriteBatch batch, int angle) {
        batch.setColor(0.2f, 0.2f, 0.2f, alpha);
        // Draws a wh-by-wh square centred on (x,y), rotated about its centre by 180 plus the
        // `angle` parameter, so an angle of 90 gives 270°. The field `angle` is not used here.
        batch.draw(region, x - wh / 2, y - wh / 2, wh / 2, wh / 2, wh, wh, 1, 1, 180 + angle);
        batch.setColor(1, 1, 1, 1);
    }

    public void grow() {
        // Targets the screen centre with alpha 1; the y target uses the screen height, while the
        // off-screen points are based on the width.
        Tween.to(this, 0, tweentime).target(Data.global.width / 2f, Data.global.height / 2f, 1).ease(Linear.INOUT).start(Data.global.manager);
    }

    public void shrink() {
        // Returns to the stored start point and alpha 0 in 0.375 s.
        Tween.to(this, 0, tweentime / 2).target(outpostX, outpostY, 0).ease(Linear.INOUT).start(Data.global.manager);
    }

    public boolean isFinished() {
        return (alpha <= 0);
    }

    public static HelpCurtainAccessor getAccessor() {
        return test.new HelpCurtainAccessor();
    }

    public class HelpCurtainAccessor implements TweenAccessor<HelpCurtain> {

        /**
         * The constructor is private, so accessors come only from `getAccessor`.
         */
        private HelpCurtainAccessor() {
        }

        @Override
        public int getValues(HelpCurtain target, int tweenType, float[] returnValues) {
            returnValues[0] = target.getX();
            returnValues[1] = target.getY();
            returnValues[2] = target.getAlpha();
            // Three values are combined, which fits the tween engine's default limit of three
            // combined attributes.
            return 3;
        }

        @Override
        public void setValues(HelpCurtain target, int tweenType, float[] newValues) {
            target.setPosition(newValues[0], newValues[1]);
            target.alpha = newValues[2];
        }
    }
}
