/*
 * A serializable x,y position that subclasses fill in. Each getPosition writes into the caller's
 * vector, leaving z unchanged on a Vector3.
 */
package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class CoreData implements Serializable{
	private static final long serialVersionUID = 982192589832202562L;
	protected CoreData(){}
	
	protected float x,y;
	public float getX(){ return x;	}
	public float getY(){ return y;	}
	public Vector2 getPosition(Vector2 position){ position.x=x; position.y=y; return position;}
	public Vector3 getPosition(Vector3 position){ position.x=x; position.y=y; return position;}
}
