/*
 * Moves an overlay in and out with a curtain animation. Input is switched off while the
 * 0.75-second transition runs, then handed to adapter after showing or to other_adapter after
 * hiding. The OverlayInterface method must be called first because it creates the curtain.
 * Subclasses must override swap.
 */
package com.cydavio.megapocketcarrom.interfaces;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.data.Curtain;
import com.cydavio.megapocketcarrom.global.Data;

public abstract class AbstractOverlay implements OverlayInterface{
	private static final float tweentime=0.75f;
	protected Curtain curtain;
	private float timer=0;
	private boolean show_enabled=false,hide_enabled=false;
	private InputAdapter adapter,other_adapter;
	protected boolean show_this;
    @Override
	public void OverlayInterface(InputAdapter adapter, InputAdapter other_adapter) {
		this.adapter=adapter;
		this.other_adapter=other_adapter;
		curtain=new Curtain();
	}
	
	public float getScaleTimer(){
		return curtain.alpha;
	}
    @Override
	public void render(SpriteBatch batch,float delta) {
		// Show is checked before hide. At 60 frames per second the timer passes 0.75 after about
		// 45 frames, and the final step runs then.
		if(show_enabled){
			timer+=delta;
			if(timer>=tweentime)showThis();
		}else if(hide_enabled){
			timer+=delta;
			if(timer>=tweentime)hideThis();
		}
		curtain.draw(batch);
	}
    @Override
	public void show(){
		Voice.playSound(Voice.curtain_grow);
		show_this=true;
		show_enabled=true;
		timer=0;
		// A null processor drops all input until the curtain has finished growing.
		Gdx.input.setInputProcessor(null);
		curtain.grow();
	}
	private void showThis(){
		show_enabled=false;
		if(adapter==null){
            Data.global.log("Exception here: " + String.valueOf(getClass()));
			// Show fails here if no adapter was supplied, so the overlay can never be left without
			// input.
			throw new GdxRuntimeException("Input adapter must not be null:");
        }
			Gdx.input.setInputProcessor(adapter);
            Data.global.log(this,"adapter enabled");
	}
    @Override
	public void hide(){
		Voice.playSound(Voice.curtain_hide);
		hide_enabled=true;
		Gdx.input.setInputProcessor(null);
		timer=0;
		curtain.shrink();
	}
	private void hideThis(){
		hide_enabled=false;
		show_this=false;
		Gdx.input.setInputProcessor(other_adapter);
	}
    @Override
	public void pause(){
		hide();
		hideThis();
	}
    @Override
	public void resume(){
		show();
	}
    @Override
	public void dispose(){
		curtain.dispose();
	}

    @Override
    public void swap() {
        throw new GdxRuntimeException("Never use super.swap() in abstractoverlay");
    }
}
