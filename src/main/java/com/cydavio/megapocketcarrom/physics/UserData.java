/*
 * Wraps one Box2D carrom piece with the state the game keeps around it: its colour model, a
 * starting point, a pixel-space draw position, a short velocity history and a pocketing animation.
 * Callers sync the body into world and pixel coordinates with setPosition or
 * setPositionAndVelocity, and draw renders from the pixel copy. setFinalPosition switches the
 * piece into a finishing state; each draw then eases it toward the final point, shrinks it and
 * plays a ripple, until remove deactivates the body. reanimate brings the piece back, and the
 * nested accessor lets the tween engine move the body toward the initial point.
 */
package com.cydavio.megapocketcarrom.physics;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.global.Data;

public class UserData extends CoreData
{

	/**
	 * Reports two tween values, x and y; setValues moves the body directly with zero rotation and
	 * ignores the tween type.
	 */
	public class UserDataAccessor implements TweenAccessor<UserData>
	{
		@Override
		public int getValues(UserData target, int tweenType, float[] returnValues)
		{
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		}

		@Override
		public void setValues(UserData target, int tweenType, float[] newValues)
		{
			target.getBody().setTransform(newValues[0], newValues[1], 0);
		}
	}

	private final int MEN_COLOR;
	private final Body body;
	private float initX;
	private float initY;

	private float actualX;
	private float actualY;

	private final float lenghtPixBy2;
	private final float lenghtPixels;

	private float primaryX;
	private float primaryY;
	private float finalX;
	private float finalY;
	private boolean dirty;
	private final TextureRegion region;

	/**
	 * Ring buffer of the last five linear-velocity samples, written by setVelocity and averaged by
	 * getAverageVelocity.
	 */
	private final float[] velocityX = new float[velocity_array_size];
	private final float[] velocityY = new float[velocity_array_size];
	private static final int velocity_array_size = 5;
	private int velocity_index;
	/**
	 * Dummy enclosing instance used by getAccessor, since an inner-class accessor needs an outer
	 * UserData to be created.
	 */
	private final static UserData obj = new UserData(0, null, 0, null);
	private boolean finish;

	public UserData(int men_color, final TextureRegion region, float lenghtPixels, final Body body)
	{

		this.body = body;
		this.region = region;
		this.MEN_COLOR = men_color;
		this.lenghtPixels = lenghtPixels;
		lenghtPixBy2 = lenghtPixels / 2;
	}

	public int getModel()
	{
		return MEN_COLOR;
	}

	public boolean isModel(int modelno)
	{
		return MEN_COLOR == modelno;
	}

	public void reanimate()
	{
		reanimate(finalX, finalY);
	}

	/**
	 * The body is moved before setPosition so the pixel copy is read from the new body position;
	 * resetting scale and finish takes draw out of the finishing branch.
	 */
	public void reanimate(float x, float y)
	{
		reset();
		setDirty(false);
		body.setTransform(x, y, 0);
		setPosition();
		scale = 1;
		finish = false;
		body.setActive(true);
		rippleStateTime = 0;
	}

	/**
	 * x and y keep world coordinates for tween and distance; actualX and actualY keep the
	 * converted values that draw uses.
	 */
	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
		actualX = PhysicsWorld.convert(this.x);
		actualY = PhysicsWorld.convert(this.y);
	}

	public void setPosition(Vector2 pos)
	{
		setPosition(pos.x, pos.y);
	}

	public void setPosition()
	{
		setPosition(body.getPosition());
	}

	public TextureRegion getRegion()
	{
		return region;
	}

	public void setPrimaryPosition()
	{
		setPrimaryPosition(body.getPosition());
	}

	public void setPrimaryPosition(Vector2 pos)
	{
		primaryX = pos.x;
		primaryY = pos.y;
	}

	public float getPrimaryX()
	{
		return primaryX;
	}

	public float getPrimaryY()
	{
		return primaryY;
	}

	public void start_tween_to_initial_position(boolean delayed)
	{
		// Inactive bodies are skipped. An active body is put to sleep, then a one-second Back
		// in-out tween to the initial point starts, after one second when delayed.
		if (body.isActive())
		{
			body.setAwake(false);
			Tween.to(this, 0, 1).target(initX, initY).ease(Back.INOUT).delay(delayed ? 1 : 0)
					.start(Data.global.manager);
		}
	}

	public void setVelocity()
	{
		final Vector2 v = body.getLinearVelocity();
		velocityX[velocity_index] = v.x;
		velocityY[velocity_index] = v.y;
		// Wraps to 0 after the fifth slot, so the oldest sample is overwritten.
		velocity_index = (velocity_index + 1 == velocity_array_size) ? 0 : velocity_index + 1;
	}

	/**
	 * Components are averaged before taking the magnitude, so opposing samples cancel: (1,0),
	 * (1,0), (-1,0), (0,0), (0,0) average to (0.2,0), giving 0.2.
	 */
	public float getAverageVelocity()
	{
		float vx = 0, vy = 0;
		for (int i = 0; i < velocity_array_size; ++i)
		{
			vx += velocityX[i];
			vy += velocityY[i];
		}
		vx /= velocity_array_size;
		vy /= velocity_array_size;
		return (float) Math.sqrt(vx * vx + vy * vy);
	}

	private void clearVelocityArray()
	{
		for (int i = 0; i < velocity_array_size; ++i)
			velocityX[i] = velocityY[i] = 0;
	}

	public void setPositionAndVelocity()
	{
		setPosition();
		setVelocity();
	}

	public void setInitialPoint(float x, float y)
	{
		initX = x;
		initY = y;
	}

	public void setInitialPoint(Vector2 pos)
	{
		setInitialPoint(pos.x, pos.y);
	}

	public void setInitialPoint()
	{
		setInitialPoint(body.getPosition());
	}

	public Body getBody()
	{
		return body;
	}

	public Vector2 getInitialPoint(Vector2 pos)
	{
		pos.x = initX;
		pos.y = initY;
		return pos;
	}

	public Vector2 getActualPosition(Vector2 pos)
	{
		pos.x = actualX;
		pos.y = actualY;
		return pos;
	}

	/**
	 * Draw restarts the shrink from full size, and the body sleeps while the finishing animation
	 * runs.
	 */
	public void setFinalPosition(final float x, final float y)
	{
		finalX = x;
		finalY = y;
		finish = true;
		scale = 1;
		body.setAwake(false);
	}

	public void setFinalPosition(final Vector2 pos)
	{
		setFinalPosition(pos.x, pos.y);
	}

	int id = 0;
	private float scale = 1;

	public void setDebugID(int i)
	{
		id = i;
	}

	private final Animation<TextureRegion> rippleAnim = new Animation<TextureRegion>(0.1f, Graphics.finds("ripple"));

	private float rippleStateTime = 0;

	public void draw(SpriteBatch batch)
	{
		// Each frame steps toward the final point, shrinks by the frame time and advances the
		// ripple; from scale 1 it falls below 0.5 after about half a second, and remove then ends
		// the animation.
		if (finish)
		{
			final float deltaTime = Gdx.graphics.getDeltaTime();
			tweenFinal(deltaTime);
			scale -= deltaTime;
			rippleStateTime += deltaTime;
			final TextureRegion region = rippleAnim.getKeyFrame(rippleStateTime);
			// Centres the ripple frame on the pixel position using that frame's own size.
			batch.draw(region, actualX - region.getRegionWidth() / 2f, actualY - region.getRegionHeight() / 2f);
			batch.draw(this.region, actualX - lenghtPixBy2 * scale, actualY - lenghtPixBy2 * scale, lenghtPixels * scale,
					lenghtPixels * scale);
			if (scale < 0.5f) remove();
		}
		else
			batch.draw(region, actualX - lenghtPixBy2, actualY - lenghtPixBy2, lenghtPixels, lenghtPixels);
	}

	/**
	 * Draws at the caller's scale around the pixel position, whatever the finishing state.
	 */
	public void draw(SpriteBatch batch, float scale)
	{
		batch.draw(region, actualX - lenghtPixBy2 * scale, actualY - lenghtPixBy2 * scale, lenghtPixels * scale,
				lenghtPixels * scale);
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public boolean isFinished()
	{
		return finish;
	}

	public boolean tweenFinal(float deltaTime)
	{
		return tween(deltaTime, finalX, finalY);
	}

	public boolean tweenInitial(float deltaTime)
	{
		return tween(deltaTime, initX, initY);
	}

	/**
	 * Moves the body 3 * distance * deltaTime toward (px, py), a fixed fraction of the remaining
	 * gap: at distance 2 and deltaTime 1/60 the step is 0.1. It starts from x and y, the last
	 * synced position, and returns true only when already on the target.
	 */
	private boolean tween(float deltaTime, float px, float py)
	{

		final float distance = (float) Math.sqrt((px - x) * (px - x) + (py - y) * (py - y));
		if (distance <= 0) return true;
		// asin gives [0, pi/2]; a target below-right becomes 2pi minus it, below-left pi plus it,
		// and above-left pi minus it.
		float angle = (float) Math.asin(Math.abs((py - y)) / distance);
		if ((px >= x && py < y)) angle = (float) (2 * Math.PI - angle);
		else if ((px < x && py < y)) angle += Math.PI;
		else if ((px < x)) angle = (float) (Math.PI - angle);
		float dx = 3 * MathUtils.cos(angle) * distance * deltaTime;
		float dy = 3 * MathUtils.sin(angle) * distance * deltaTime;
		body.setTransform(x + dx, y + dy, 0);
		return false;
	}

	/**
	 * Parks the body at the origin and deactivates it; clearing finish stops the finishing branch
	 * in draw.
	 */
	public void remove()
	{
		finish = false;
		body.setTransform(0, 0f, 0);
		body.setActive(false);
	}

	public void reset()
	{
		clearVelocityArray();
	}

	public float distance(Vector2 vec)
	{
		return vec.dst(x, y);
	}

	public static UserDataAccessor getAccessor()
	{
		return obj.new UserDataAccessor();
	}
}
