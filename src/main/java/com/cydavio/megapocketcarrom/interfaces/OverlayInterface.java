/*
 * Lifecycle of an overlay; the OverlayInterface method initialises it with the adapter to enable
 * on show and the one to restore on hide.
 */
package com.cydavio.megapocketcarrom.interfaces;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface OverlayInterface {
	public void OverlayInterface(InputAdapter adapter,InputAdapter other_adapter);
	public void render(SpriteBatch batch, float delta);
	public void show();
	public void hide();
	public void pause();
	public void resume();
	public void dispose();
    public void swap();
}
