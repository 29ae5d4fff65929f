package com.badlogic.gdx.backends.lwjgl3;

import com.badlogic.gdx.Gdx;

/**
 * Puts the desktop window's pointer at a point (window pixels, y down), as a player's finger
 * resting there: what Gdx.input.getX and getY then report.
 */
public final class Pointer {
    private Pointer() {
    }

    public static void at(int x, int y) {
        DefaultLwjgl3Input input = (DefaultLwjgl3Input) Gdx.input;
        input.mouseX = x;
        input.mouseY = y;
    }
}
