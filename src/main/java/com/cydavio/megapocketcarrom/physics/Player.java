/*
 * Tracks the coins one player has pocketed, split by colour, worth five points per red, two per
 * white and one per black. add_coin files each coin under its colour and also logs it in a
 * per-turn list. The turn checks and the restore methods read that list, and clear_recently_added
 * empties it before the next player's turn. The restore and take-back methods pull coins out of
 * the colour lists so a PhysicsWorld2 can put them back on the board.
 */
package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;

import java.util.Arrays;

public class Player
{
	private int points;
	private static final int RED_POINT = 5;
	private static final int WHITE_POINT = 2;
	private static final int BLACK_POINT = 1;
	/**
	 * These static buffers are shared by all Player instances; getScoreDetails2 hands out
	 * scoreDetails itself, so an earlier result changes when any player calls it again.
	 */
	private static final char ch[] = new char[22];
	private static final String[] scoreDetails = new String[4];

	private final Array<UserData> white_men = new Array<UserData>(9);
	private final Array<UserData> black_men = new Array<UserData>(9);
	private final Array<UserData> red_men = new Array<UserData>(1);
	private final StringBuilder builder = new StringBuilder();
	/**
	 * Coins pocketed since the last clear_recently_added, in pocketing order, so peek gives the
	 * newest.
	 */
	private final Array<UserData> array_of_recently_striked_bodies = new Array<UserData>(9);
	private final GameType player_side;

	public Player(GameType side)
	{
		player_side = side;
		white_men.clear();
		black_men.clear();
		red_men.clear();
		points = 0;
	}

	/**
	 * A coin with an unknown model is still logged and recorded as struck this turn, but joins no
	 * colour list and scores nothing.
	 */
	public void add_coin(UserData obj)
	{
		switch (obj.getModel())
		{
			case PhysicsWorld.MEN_RED:
				red_men.add(obj);
				points += RED_POINT;
				break;

			case PhysicsWorld.MEN_BLACK:
				points += BLACK_POINT;
				black_men.add(obj);
				break;

			case PhysicsWorld.MEN_WHITE:
				white_men.add(obj);
				points += WHITE_POINT;
				break;

			default:
				break;
		}
		Data.global.log(this, "adding a coin");
		array_of_recently_striked_bodies.add(obj);
	}

	public String getScoreDetails()
	{
		// Points go at index 2, the white count at 7, black at 12 and red at 17, with spaces
		// elsewhere; 12 points, 2 white, 3 black and 1 red give "  12   2    3    1" padded to 22
		// characters.
		Arrays.fill(ch, ' ');
		String str = "" + getPoints();
		System.arraycopy(str.toCharArray(), 0, ch, 2, str.length());
		str = "" + white_men.size;
		System.arraycopy(str.toCharArray(), 0, ch, 7, str.length());
		str = "" + black_men.size;
		System.arraycopy(str.toCharArray(), 0, ch, 12, str.length());
		str = "" + red_men.size;
		System.arraycopy(str.toCharArray(), 0, ch, 17, str.length());
		builder.setLength(0);
		builder.append(ch);
		return builder.toString();
	}

	public String[] getScoreDetails2()
	{
		scoreDetails[0] = "" + getPoints();
		scoreDetails[1] = "" + white_men.size;
		scoreDetails[2] = "" + black_men.size;
		scoreDetails[3] = "" + red_men.size;
		return scoreDetails;
	}

	public boolean checkIfLastShotCoinWasRed()
	{
		// False when nothing was pocketed this turn; otherwise it checks the last coin pocketed.
		return array_of_recently_striked_bodies.size > 0 && array_of_recently_striked_bodies.peek().isModel(PhysicsWorld.MEN_RED);
	}

	public boolean check_if_redexists_in_prev_play_and_isAlone()
	{
		// True only when the turn pocketed exactly one coin and that coin was the red.
		return array_of_recently_striked_bodies.size == 1 && array_of_recently_striked_bodies.get(0).isModel(PhysicsWorld.MEN_RED);
	}

	public void clear_recently_added()
	{
		Data.global.log(this, "Clearing data before the next player");
		array_of_recently_striked_bodies.clear();
	}

	/**
	 * Un-scores every coin pocketed this turn and returns it to the world; the per-turn list is
	 * left as it is, so clear_recently_added still has to run.
	 */
	public void restoreRecentlyAddedPlayersBackToGame(PhysicsWorld2 world)
	{
		for (UserData data : array_of_recently_striked_bodies)
		{
			remove_coin2(data);
			world.addCoinToGame(data);
		}
	}

	/**
	 * Needs at least one coin pocketed this turn; popping removes the newest from the per-turn
	 * list as well.
	 */
	public void restoreLastAddedCointsBackToGame(PhysicsWorld2 world)
	{
		final UserData temp = array_of_recently_striked_bodies.pop();
		remove_coin2(temp);
		world.addCoinToGame(temp);
	}

	/**
	 * Searches by identity (removeValue with false) in white, then black, then red, and deducts
	 * points only for the first list that held the coin; returns false when none did.
	 */
	public boolean remove_coin(UserData obj)
	{
		boolean b = true;
		if (white_men.removeValue(obj, false)) points -= WHITE_POINT;
		else if (black_men.removeValue(obj, false)) points -= BLACK_POINT;
		else if (red_men.removeValue(obj, false)) points -= RED_POINT;
		else b = false;

		return b;
	}

	public boolean remove_coin2(UserData obj)
	{
		boolean b = true;
		// The list is picked by the coin's model instead of by searching; an unknown model changes
		// nothing and returns false.
		switch (obj.getModel())
		{
			case PhysicsWorld.MEN_RED:
				red_men.removeValue(obj, false);
				points -= RED_POINT;
				break;

			case PhysicsWorld.MEN_BLACK:
				points -= BLACK_POINT;
				black_men.removeValue(obj, false);
				break;

			case PhysicsWorld.MEN_WHITE:
				white_men.removeValue(obj, false);
				points -= WHITE_POINT;
				break;

			default:
				b = false;
				break;
		}

		return b;
	}

	public void add_coin(Body body)
	{
		// The Box2D body's user data must be a UserData.
		add_coin((UserData) body.getUserData());
	}

	public int getPoints()
	{
		// Computed from the counts rather than from points, e.g. 1 red, 2 white and 3 black give 5
		// + 4 + 3 = 12.
		return RED_POINT * red_men.size + WHITE_POINT * white_men.size + BLACK_POINT * black_men.size;
	}

	public GameType getSide()
	{
		return player_side;
	}

	public int total_coins()
	{
		return white_men.size + black_men.size + red_men.size;
	}

	/**
	 * Pops the most recently added white coin and deducts its points; with none held it returns
	 * null and changes nothing.
	 */
	public UserData get_white()
	{
		if (white_men.size == 0) return null;
		else points -= WHITE_POINT;
		return white_men.pop();
	}

	/**
	 * Same as get_white, for black coins.
	 */
	public UserData get_black()
	{
		if (black_men.size == 0) return null;
		else points -= BLACK_POINT;
		return black_men.pop();
	}

	/**
	 * Same as get_white, for the red coin.
	 */
	public UserData get_red()
	{
		if (red_men.size == 0) return null;
		else points -= RED_POINT;
		return red_men.pop();
	}

}
