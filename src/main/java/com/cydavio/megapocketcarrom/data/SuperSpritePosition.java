package com.cydavio.megapocketcarrom.data;

import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.physics.CoreData;

/**
 * The centre of a Sprite2, in screen units. Overlays tween it through Sprite2PositionAccessor.
 */
public class SuperSpritePosition extends CoreData {

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(Vector3 point) {
        setPosition(point.x, point.y);
    }

    /**
     * The place where the sprite comes to rest.
     */
    public void setFinalPosition(float x, float y) {
        setPosition(x, y);
    }
}
