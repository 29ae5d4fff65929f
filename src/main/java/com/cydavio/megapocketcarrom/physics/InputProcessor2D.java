package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.InputProcessor;

/**
 * Input handling on the 2D board.
 */
public interface InputProcessor2D extends InputProcessor {
}
