/*
 * Draws a texture region centred on a position, with its drawn width and height animated by
 * Universal Tween Engine tweens through an inner accessor. The full size is the region size times
 * max_scale; scale() or a running tween sets the current width and height. render skips drawing
 * while width is zero, so a sprite built with a region starts hidden until grow runs. Touch code
 * can lock the sprite to follow the pointer through update, and hit tests use either the current
 * size or separately set bounds.
 */
package com.cydavio.megapocketcarrom.data;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.global.Data;

public class Sprite2 {

    // instance used only to create accessors from the static getAccessor()
    private static final Sprite2 test = new Sprite2();

    /**
     * A non-static inner class, so every accessor needs an enclosing Sprite2; variableType is
     * ignored and the values are width then height.
     */
    private class Sprite2Accessor implements TweenAccessor<Sprite2> {

        // tweens the drawn width and height of a sprite
        @Override
        public int getValues(Sprite2 sprite, int variableType, float[] values) {
            values[0] = sprite.width;
            values[1] = sprite.height;
            return 2;
        }

        @Override
        public void setValues(Sprite2 sprite, int variableType, float[] values) {
            sprite.width = values[0];
            sprite.height = values[1];
        }

    }

    /**
     * Builds accessors from the private static instance, because an inner class cannot be created
     * without an outer one.
     */
    public static Sprite2Accessor getAccessor() {

        return test.new Sprite2Accessor();
    }

    public static final float tweentime = 0.75f;
    public TextureRegion region = null;
    private float width, height;
    private final SuperSpritePosition position = new SuperSpritePosition();
    private float bounds_width, bounds_height;
    private boolean lock_touch = false;
    /**
     * scale is the last clamped fraction passed to scale(); tweens write width and height directly
     * and leave it unchanged.
     */
    private float scale;
    private float max_scale;
    private int angle;

    private Sprite2() {//Prevents it from being constructed without normal means.
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    /**
     * setScale must come before scale because scale reads max_scale; with 1 and 0, the full size
     * equals the region size and the drawn size is 0.
     */
    public Sprite2(TextureRegion region) {
        this.region = region;
        setScale(1.0f);
        scale(0.0f);// start hidden
    }

    /**
     * While touch-locked, the position follows the given touch point on every call.
     */
    public void update(Vector3 tp) {
        if (lock_touch)//pressing on it and sliding the Gdx.input?
        {
            position.setPosition(tp);
        }
    }

    public boolean isTouchLocked() {
        return lock_touch;
    }

    public void set_touch_lock(boolean value) {
        lock_touch = value;
    }

    /**
     * Full size truncated to int; grow uses it as the tween target and getScale uses it as the
     * divisor.
     */
    public int getWidth() {
        return (int) (region.getRegionWidth() * max_scale);
    }

    public int getHeight() {
        return (int) (region.getRegionHeight() * max_scale);
    }

    public boolean contains(Vector3 point) {
        // Inclusive hit test on the current drawn rectangle; a hidden sprite matches only its
        // exact centre point.
        return ((position.getX() - width / 2 <= point.x) && (position.getX() + width / 2 >= point.x) && (position.getY() - height / 2 <= point.y) && (position.getY() + height / 2 >= point.y));
    }

    public void scale(float amount) {
        scale = amount;
        // Clamps to [0, 1]. For example, a 200×100 region with max_scale 1.5 gives 150×75 for
        // amount 0.5, and the full 300×150 for 1.2.
        if (scale > 1) {
            scale = 1;//DO NOT INCREASE ITS SIZE, AS WE HAVE MADE IT TO THE MAXIMUM.
            width = (region.getRegionWidth() * max_scale);
            height = (region.getRegionHeight() * max_scale);
        } else if (scale < 0) {
            scale = 0;
            height = 0;
            width = 0;
        } else {
            width = (region.getRegionWidth() * (scale * max_scale));
            height = (region.getRegionHeight() * (scale * max_scale));
        }
    }

    public void setScale(float amount) {
        max_scale = amount;
    }

    public void render(SpriteBatch spriteBatch) {
        if (width > 0) {
            draw(spriteBatch);
        }
    }

    public void setRotation(int angle) {
        this.angle = angle;
    }

    public void draw(SpriteBatch spriteBatch) {
        if (angle > 0) {
            // Rotates in degrees about the bottom-left corner, with scale factors that stretch the
            // current size to the full size. Only angles above zero take this path.
            spriteBatch.draw(region, position.getX() - width / 2, position.getY() - height / 2, 0, 0, width, height, getWidth() / width, getHeight() / height, angle);
        } else {
            spriteBatch.draw(region, position.getX() - width / 2, position.getY() - height / 2, width, height);
        }
    }

    public void draw(SpriteBatch spriteBatch, float alphaModulation) {
        // Skips non-positive alpha; afterwards the batch tint is set to opaque white rather than
        // to its earlier colour.
        if (!(alphaModulation <= 0)) {
            spriteBatch.setColor(1, 1, 1, alphaModulation);
            draw(spriteBatch);
            spriteBatch.setColor(1, 1, 1, 1);//Disable alpha modulation.
        }
    }

    public boolean isShowing() {
        return (width > 0);
    }

    public float getScale() {
        // Current width as a fraction of full width: 1 after grow finishes and 0 when hidden.
        return (width / getWidth());
    }

    public void grow() {
        // Tween type 0 targets the full width and height; Elastic.OUT overshoots before settling
        // over tweentime seconds.
        Tween.to(this, 0, tweentime) //SCALES
                .target(getWidth(), getHeight()).ease(Elastic.OUT).start(Data.global.manager);
    }//end grow()

    public void shrink() {
        // Stops a grow still running on this sprite, which would otherwise bring it back.
        Data.global.manager.killTarget(this);
        // Half as long as grow and easing in, so it speeds up toward zero, after which render
        // stops drawing.
        Tween.to(this, 0, tweentime / 2) //SCALES
                .target(0, 0).ease(Expo.IN).start(Data.global.manager);
    }//end shrink()

    public void setBounds(float width, float height) {
        bounds_width = width;
        bounds_height = height;
    }

    /**
     * Same inclusive test as contains, but against the setBounds size, so the touch area can stay
     * fixed while the drawn size changes; unset bounds are 0.
     */
    public boolean containsBounds(Vector3 point) {
        return ((position.getX() - bounds_width / 2 <= point.x) && (position.getX() + bounds_width / 2 >= point.x) && (position.getY() - bounds_height / 2 <= point.y) && (position.getY() + bounds_height / 2 >= point.y));
    }

    public void setPosition(float x, float y) {
        position.setPosition(x, y);
    }

    public void setPosition(Vector3 point) {
        position.setPosition(point.x, point.y);
    }

    public float getX() {
        return position.getX();
    }

    public float getY() {
        return position.getY();
    }

    public SuperSpritePosition getPosition() {
        return position;
    }

    public void setFinalPosition(float x, float y) {
        position.setFinalPosition(x, y);
    }

}//end class
