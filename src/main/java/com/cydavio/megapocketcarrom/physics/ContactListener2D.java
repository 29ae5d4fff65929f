/*
 * Box2D callbacks. While GameState.State.first_collision_done is false, the next contact sets it
 * and may raise DIRTY_GAME. Every contact that ends plays the hit sound. preSolve disables
 * contacts involving a finished body, so that body passes through others.
 */
package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.game.enums.InterruptEnums;

public class ContactListener2D implements ContactListener {
	
	/**
	 * Scratch fields reused on each preSolve call instead of locals.
	 */
	private Body bodyA,bodyB;
	private UserData data;
    int count=0;

    /*
     * Here, we can add listeners for various collisions
     */
	@Override
	public void beginContact(Contact contact) {
        // The flag is set before the checks, so any first contact, even one between two coins or
        // one without user data, uses up the check.
        if(!GameState.State.first_collision_done) {
            GameState.State.first_collision_done = true;
            UserData dataA = (UserData) contact.getFixtureA().getBody().getUserData();
            UserData dataB = (UserData) contact.getFixtureB().getBody().getUserData();
            // first collision with the striker involving a dirty body marks the game dirty
            if (dataA != null && dataB != null && (dataA.isModel(PhysicsWorld.MEN_STRIKER) || dataB.isModel(PhysicsWorld.MEN_STRIKER)))
                if (dataA.isDirty() || dataB.isDirty())
                    GameState.State.setInterrupt(InterruptEnums.DIRTY_GAME);
        }
	}

	@Override
	public void endContact(Contact contact) {
		// Runs for every pair that separates, walls included, so each hit plays the sound once as
		// bodies part.
		Voice.playSound(Voice.hitSound);
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		// preSolve runs every step for touching pairs, and setEnabled(false) lasts only for the
		// current step, so a finished body is checked again on each step.
		bodyA=contact.getFixtureA().getBody();
		bodyB=contact.getFixtureB().getBody();
		data=(UserData) bodyA.getUserData();
		disableIfFinished(data, contact);
		data=(UserData) bodyB.getUserData();
		disableIfFinished(data,contact);		
	}

	private void disableIfFinished(UserData data, Contact contact){
		if(data!=null)
			if(data.isFinished()){
			contact.setEnabled(false);
		}
	}
	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

}
