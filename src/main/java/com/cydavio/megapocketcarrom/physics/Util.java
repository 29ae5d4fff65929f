/*
 * Static geometry helpers for aiming on the carrom board. Quadrant tests place one point relative
 * to another. The intersect methods find where a line through two points crosses one edge of the
 * board held by PhysicsWorld.box2d. The side helpers pair each GameType with its opposite.
 * getAngle turns two points into a direction in [0, 2pi), then, through
 * resolveAnglewrtSideWithCutoff, returns -1 for directions the given side may not use;
 * resolveAnglewrtSide clamps such directions instead.
 */
package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.game.enums.GameType;

public class Util implements GameState
{

	/**
	 * Scratch vectors reused by the Vector2 getAngle overload so it allocates nothing per call.
	 */
	private static final Vector3 tempVector1 = new Vector3();
	private static final Vector3 tempVector2 = new Vector3();

	public final static int q1 = 1;
	public final static int q2 = 2;
	public final static int q3 = 3;
	public final static int q4 = 4;

	/**
	 * Quadrant of current around temp; a tie on x falls to q2 or q3 and a tie on y to q4 or q3, so
	 * equal points give q3.
	 */
	public static int getQuadrant(Vector2 temp, Vector2 current)
	{
		if (current.x > temp.x)
		{
			if (current.y > temp.y) return q1;
			else return q4;
		}
		else
		{

			if (current.y > temp.y) return q2;
			else return q3;
		}
	}

	public static int getQuadrant(Vector3 temp, Vector3 current)
	{
		if (current.x > temp.x)
		{
			if (current.y > temp.y) return q1;
			else return q4;
		}
		else
		{

			if (current.y > temp.y) return q2;
			else return q3;
		}
	}

	/**
	 * intersectLines treats both pairs as infinite lines and writes the crossing into reuse; the
	 * contains check keeps only crossings on the board. North uses edge D-C, south A-B, left A-D
	 * and right B-C.
	 */
	public static boolean intersectNorth(Vector2 one, Vector2 two, Vector2 reuse)
	{
		return (Intersector.intersectLines(one, two, PhysicsWorld.box2d.D, PhysicsWorld.box2d.C, reuse) && PhysicsWorld.box2d.ABCD.contains(reuse));
	}

	public static boolean intersectSouth(Vector2 one, Vector2 two, Vector2 reuse)
	{
		return (Intersector.intersectLines(one, two, PhysicsWorld.box2d.A, PhysicsWorld.box2d.B, reuse) && PhysicsWorld.box2d.ABCD.contains(reuse));
	}

	public static boolean intersectLeft(Vector2 one, Vector2 two, Vector2 reuse)
	{
		return (Intersector.intersectLines(one, two, PhysicsWorld.box2d.A, PhysicsWorld.box2d.D, reuse) && PhysicsWorld.box2d.ABCD.contains(reuse));
	}

	public static boolean intersectRight(Vector2 one, Vector2 two, Vector2 reuse)
	{
		return (Intersector.intersectLines(one, two, PhysicsWorld.box2d.B, PhysicsWorld.box2d.C, reuse) && PhysicsWorld.box2d.ABCD.contains(reuse));
	}

	public static boolean isOpposite(GameType my_side, GameType their_side)
	{
		// default shares the NORTH branch, so any side not listed is treated as NORTH.
		switch (my_side)
		{
			case NORTH:
			default:
				return their_side == GameType.SOUTH;

			case SOUTH:
				return their_side == GameType.NORTH;
			case LEFT:
				return their_side == GameType.RIGHT;
			case RIGHT:
				return their_side == GameType.LEFT;
		}
	}

	public static GameType getOpposite(GameType side)
	{
		switch (side)
		{
			case NORTH:
			default:
				return GameType.SOUTH;

			case SOUTH:
				return GameType.NORTH;
			case LEFT:
				return GameType.RIGHT;
			case RIGHT:
				return GameType.LEFT;
		}
	}

	public static float getAngle(Vector2 first, Vector2 lastpoint, GameType side)
	{
		// Lifting both points to z = 0 makes the 3D distance equal the 2D one.
		tempVector1.set(first, 0);
		tempVector2.set(lastpoint, 0);
		return getAngle(tempVector1, tempVector2, side);
	}

	public static float getAngle(Vector3 first, Vector3 lastpoint, GameType side)
	{
		float angle = 0;
		final float distance = first.dst(lastpoint);
		angle = lastpoint.y - first.y;
		// A zero y difference returns 0 at once, whichever way x points.
		if (distance == 0 || angle == 0) return 0;
		angle = (float) Math.asin(
				(float) Math.sqrt(angle * angle) / distance);
		// asin gave [0, pi/2]; these branches map below-right to 2pi minus it, below-left to pi
		// plus it and above-left to pi minus it.
		if ((lastpoint.x >= first.x && lastpoint.y < first.y)) angle = 2 * MathUtils.PI - angle;

		else if ((lastpoint.x < first.x && lastpoint.y < first.y)) angle += MathUtils.PI;
		else if ((lastpoint.x < first.x)) angle = MathUtils.PI - angle;
		return resolveAnglewrtSideWithCutoff(angle, side);
	}

	/**
	 * Clamps a direction into the half the side may use. NORTH snaps [0, pi/2) to 0 and [pi/2, pi)
	 * to pi; LEFT keeps the right half, RIGHT the left half, and the default the upper half; e.g.
	 * NORTH with pi/4 becomes 0.
	 */
	public static float resolveAnglewrtSide(float angle, GameType side)
	{
		switch (side)
		{
			case NORTH:
				if (angle < MathUtils.PI / 2) angle = 0;
				else if (angle < MathUtils.PI) angle = MathUtils.PI;
				break;
			case LEFT:
				if (angle < MathUtils.PI && angle > MathUtils.PI / 2) angle = MathUtils.PI / 2;
				else if (angle < 3 * MathUtils.PI / 2 && angle > MathUtils.PI)
					angle = 3 * MathUtils.PI / 2;
				break;
			case RIGHT:
				if (angle < MathUtils.PI / 2) angle = MathUtils.PI / 2;
				else if (angle > 3 * MathUtils.PI / 2) angle = 3 * MathUtils.PI / 2;
				break;
			default:
				if (angle > 3 * MathUtils.PI / 2) angle = 0;
				else if (angle > MathUtils.PI) angle = MathUtils.PI;
				break;
		}
		return angle;
	}

	/**
	 * Uses the same ranges, but a disallowed direction becomes -1 instead of being clamped; e.g.
	 * SOUTH, via the default branch, turns 5pi/4 into -1 and passes pi/3 through.
	 */
	public static float resolveAnglewrtSideWithCutoff(float angle, GameType side)
	{
		switch (side)
		{
			case NORTH:
				if (angle < MathUtils.PI / 2) angle = -1.f;
				else if (angle < MathUtils.PI) angle = -1.f;
				break;
			case LEFT:
				if (angle < MathUtils.PI && angle > MathUtils.PI / 2) angle = -1.f;
				else if (angle < 3 * MathUtils.PI / 2 && angle > MathUtils.PI)
					angle = -1.f;
				break;
			case RIGHT:
				if (angle < MathUtils.PI / 2) angle = -1.f;
				else if (angle > 3 * MathUtils.PI / 2) angle = -1.f;
				break;
			default:
				if (angle > 3 * MathUtils.PI / 2) angle = -1.f;
				else if (angle > MathUtils.PI) angle = -1.f;
				break;
		}
		return angle;
	}

}
