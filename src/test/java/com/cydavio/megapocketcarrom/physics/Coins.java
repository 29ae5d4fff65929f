package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Lets a test set the board up: which coins are in play and where (in Box2D units, the board
 * being 10 by 10).
 */
public final class Coins {
    private Coins() {
    }

    private static PhysicsWorld2 world() {
        return GameState.State.getPhysics();
    }

    public static UserData red() {
        return (UserData) world().red.getUserData();
    }

    public static UserData white(int i) {
        return (UserData) world().white[i].getUserData();
    }

    public static UserData black(int i) {
        return (UserData) world().black[i].getUserData();
    }

    public static Body striker() {
        return world().getStriker();
    }

    /** Takes every coin off the board but these, at rest and clean. */
    public static void keepOnly(UserData... coins) {
        world().setActive(false);
        for (UserData coin : coins) {
            coin.reanimate(coin.getX(), coin.getY());
        }
    }

    public static void place(UserData coin, float x, float y) {
        coin.reanimate(x, y);
    }
}
