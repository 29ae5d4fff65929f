package com.cydavio.megapocketcarrom.Screens.helper;

import aurelienribon.tweenengine.TweenAccessor;

import com.cydavio.megapocketcarrom.data.SuperSpritePosition;

/**
 * Tweens the x and y of a sprite's position; the tween type is ignored.
 */
public class Sprite2PositionAccessor implements TweenAccessor<SuperSpritePosition> {

    @Override
    public int getValues(SuperSpritePosition target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getX();
        returnValues[1] = target.getY();
        return 2;
    }

    @Override
    public void setValues(SuperSpritePosition target, int tweenType, float[] newValues) {
        target.setPosition(newValues[0], newValues[1]);
    }
}
