/*
 * Runs the carrom board on top of PhysicsWorld: strike turns a drag into an impulse on the
 * striker, update steps the Box2D world while a work timer runs, and draw copies each body's
 * position into its UserData, checks for pocketing and draws it. Coins pocketed during a shot are
 * collected in a list that restoreCurrentlyDeadBackToCenter or tween_men_to_previous_positions
 * later undo, and that registerRestingPoint clears once positions are accepted. updateStatus marks
 * coins near the current side's striker line as dirty, and the striker placement helpers step
 * around those coins. The static data field is scratch space that nearly every method overwrites.
 */
package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.Array;
import com.cydavio.megapocketcarrom.assets.Emitter2;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.game.enums.InterruptEnums;
import com.cydavio.megapocketcarrom.global.Data;

public class PhysicsWorld2 extends PhysicsWorld {
    /**
     * Set only by setMax_distance. While it is still 0, strike clamps any positive distance to 0,
     * the power becomes 0/0, which is NaN and casts to 0, so no impulse is applied.
     */
    private static float max_distance = 0;
    /**
     * Shared scratch reference, static, so every instance and method writes to it; its value means
     * nothing between calls.
     */
    private static UserData data;
    private static final float max_multiplier = 2f;
    /**
     * Starting value of sleepTimer after a strike, counted in the same scaled time that update
     * subtracts (dt * TIMESTEP_MULTIPLIER).
     */
    private final static float MAX_WORK_TIME = 6f;
    /**
     * Reused by drawPossibelStrikerPath each frame so aiming allocates no vectors.
     */
    private static final Vector2 temp1 = new Vector2(), temp2 = new Vector2(), temp4 = new Vector2();
    static float max_centre_offset = 0.01f;
    /**
     * Coins pocketed since the last resting point, in the order checkPocketed found them.
     */
    private final Array<UserData> array_of_currently_dead_body_datas;
    private final TextureRegion arrow;
    private final float arrowWidth;
    private final float arrowHeight;
    private int limit;
    private float multiplier;
    private final OrthographicCamera debugCam = null;
    private final Box2DDebugRenderer debugRenderer = null;
    /**
     * Positive while a shot is being simulated; update counts it down, and draw cuts it to 0.001
     * once every body sleeps so the next update ends the turn.
     */
    private float sleepTimer;

    /**
     * The initial capacity of half the pieces only sizes the list; it grows if more coins drop.
     * The arrow's size is read once for every later draw.
     */
    public PhysicsWorld2() {
        super();
        array_of_currently_dead_body_datas = new Array<>(allMen.length / 2);
        arrow = Graphics.find("LineArrow3");
        arrowWidth = arrow.getRegionWidth();
        arrowHeight = arrow.getRegionHeight();
    }

    /**
     * After the base world builds the bodies, records a primary position on each piece, which
     * registerPrimaryPointAsInitialPosition later reads back through getPrimaryX and getPrimaryY.
     */
    @Override
    public PhysicsWorld2 create() {
        super.create();
        for (int i = 0; i < allMen.length; i++) {
            data = (UserData) allMen[i].getUserData();
            data.setPrimaryPosition();
        }
        return this;


    }

    /**
     * Returns the UserData of the first active body in allMen order, or null when none is active.
     */
    public UserData getAnActiveUserData() {
        for (int i = 0; i < allMen.length; i++) {
            if (allMen[i].isActive()) {
                return (UserData) allMen[i].getUserData();
            }
        }
        return null;
    }

    /**
     * Does nothing; the pieces are drawn through draw(SpriteBatch).
     */
    public void render(OrthographicCamera cam) {
    }

    /**
     * Runs fixed TIMESTEP substeps only while sleepTimer is positive, and returns true only on the
     * single call where the shot ends with the striker not finished; every other call returns
     * false.
     */
    public boolean update(float dt) {
        float step = dt * TIMESTEP_MULTIPLIER;
        if (sleepTimer > 0f) {
            // roundPositive adds 0.5 and truncates: a step of 2.5 TIMESTEP gives 3 substeps, one
            // under half a TIMESTEP gives none that frame, though the timer still drops by the
            // full step.
            limit = MathUtils.roundPositive(step / TIMESTEP);
            while (limit > 0) {
                world.step(TIMESTEP, 6, 2);
                limit--;
            }
            sleepTimer -= step;
            // This returns true once the timer crosses zero and the striker is not finished. A
            // finished striker, still dropping into a pocket, keeps one more step for the next
            // frame, which looks again.
            if (sleepTimer <= 0) {
                data = (UserData) striker.getUserData();
                if (!data.isFinished()) {
                    super.setAwake(false);
                    return true;
                }
                sleepTimer = 0.001f;
            }
        }
        return false;

    }

    /**
     * Detaching the contact listener first means the extra steps raise no collision callbacks;
     * positions are copied into UserData before contactListener2D is attached again, so a normal
     * step never runs without it.
     */
    public void freeUpdate(int times) {
        setAwake(true);
        world.setContactListener(null);
        for (; times > 0; times--) {
            world.step(TIMESTEP, 8, 2);
        }
        for (int i = 0; i < allMen.length; i++) {
            if (allMen[i].isActive()) {
                ((UserData) allMen[i].getUserData()).setPosition();
            }
        }
        world.setContactListener(contactListener2D);
    }

    /**
     * md is a fraction of Data.global.height: 0.3 with a height of 800 gives 240.
     */
    public void setMax_distance(float md) {
        Data.global.log("Physics", "maximum distance set: " + md);
        max_distance = Data.global.height * md;
    }

    /**
     * Power scales linearly with the clamped drag, so half of max_distance gives MAX_POWER / 2
     * after truncation; a drag held for MAX_TIME_FOR_STRIKE or longer gives 0. The method returns
     * true whether or not anything was struck.
     */
    public boolean strike(float angRad, float distance, float time) {
        Data.global.log(this, "Distance :" + distance);

        if (distance > max_distance) {
            distance = max_distance;
        }
        int power = (int) ((MAX_POWER * ((time >= MAX_TIME_FOR_STRIKE) ? 0 : distance)) / max_distance);
        Data.global.log(this, "Power Strike: " + power);

        if (power > 0) {
            if (power > MAX_POWER) {
                power = MAX_POWER;
            }

            // Starts the work window that update counts down; without it update would never step
            // the world for this shot.
            sleepTimer = MAX_WORK_TIME;
            multiplier = 1f;
            isAwake = true;
            // An angle of 0 pushes along +x and PI/2 along +y, with magnitude equal to power.
            impulse.set(power * MathUtils.cos(angRad), power * MathUtils.sin(angRad));
            getStriker().applyLinearImpulse(impulse, getStriker().getWorldCenter(), true);
            GameState.State.setCurrentState(RUNNING);
        }
        return true;
    }

    /**
     * Draws the aiming arrow only while a striker is being placed (ASSIGNG). The touch point is
     * moved into Box2D units, the quadrant around the striker picks which two board edges to test,
     * and both points go back to screen units before the angle is taken.
     */
    public void drawPossibelStrikerPath(SpriteBatch batch, Vector3 point) {
        if (GameState.State.getCurrentState() == ASSIGNG) {
            data = (UserData) getStriker().getUserData();
            Vector2 v1 = temp1, v2 = temp2;
            Vector2 p1 = temp4;
            data.getPosition(v1);
            v2.set(point.x, point.y);
            convertBox2d(v2);

            // the intersect calls fill p1 with the point where the aim line meets the board edge
            GameType side;
            switch (Util.getQuadrant(v1, v2)) {
                case 2:
                    if (Util.intersectNorth(v1, v2, p1)) side = GameType.NORTH;
                    else {
                        if (Util.intersectLeft(v1, v2, p1)) {
                            side = GameType.LEFT;
                        }
                    }
                    break;
                case 3:
                    if (Util.intersectSouth(v1, v2, p1)) side = GameType.SOUTH;
                    else {
                        if (Util.intersectLeft(v1, v2, p1)) {
                            side = GameType.LEFT;
                        }
                    }
                    break;
                case 4:
                    if (Util.intersectRight(v1, v2, p1)) side = GameType.RIGHT;
                    else {
                        if (Util.intersectSouth(v1, v2, p1)) {
                            side = GameType.SOUTH;
                        }
                    }
                    break;
                default:
                    if (Util.intersectNorth(v1, v2, p1)) side = GameType.NORTH;
                    else {
                        if (Util.intersectRight(v1, v2, p1)) {
                            side = GameType.RIGHT;
                        }
                    }
                    break;
            }
            // Util.getAngle and batch.draw work in screen units, so both the striker position and
            // the edge point are converted back here.
            convert(v1);
            convert(p1);
            float angleRad = Util.getAngle(v1, p1, GameState.State.curSide);
            // The rotation origin (arrowWidth / 2, 0) is the region's bottom centre, placed on the
            // striker, so the arrow swings around it; an aim angle of 90 degrees gives rotation 0
            // and leaves the region as drawn.
            batch.draw(arrow, v1.x - arrowWidth / 2, v1.y, arrowWidth / 2.f, 0f, arrowWidth, arrowHeight, 1f, 1f, (angleRad - MathUtils.PI / 2) * MathUtils.radiansToDegrees);

        }

    }

    private boolean checkRedCircle(UserData data, int oside) {
        switch (oside) {
            case 0:
                break;
            case 1:
                break;
            default:
                return false;
        }

        return false;
    }

    /**
     * Acts only while RUNNING and only on bodies not yet finished. The first pocket within
     * POCKET_RADIUS wins: the body is placed on it, and a striker raises STIKER_POCKTED, while a
     * coin is credited to the current player, added to the pocketed list and counted.
     */
    private boolean checkPocketed(UserData data) {
        float distance;
        if (GameState.State.getCurrentState() == RUNNING) {
            if (!data.isFinished()) {
                for (int i = 0; i < box2d.pockets.length; i++) {
                    distance = data.distance(box2d.pockets[i]);

                    if (distance <= box2d.POCKET_RADIUS) {
                        data.setFinalPosition(box2d.pockets[i]);

                        if (data.getBody() == getStriker()) { //Striker
                            GameState.State.setInterrupt(InterruptEnums.STIKER_POCKTED);
                            Voice.playSoundNormal(Voice.strikerPocketed);
                            // Pocket positions come from real2d, the screen-space counterpart of
                            // box2d.pockets with the same indices, so the effect appears at the
                            // pocket on screen.
                            Emitter2.instance.start(real2d.pockets[i].x, real2d.pockets[i].y, Color.RED);
                        } else {
                            GameState.State.getCurrentPlayer().add_coin(data);
                            array_of_currently_dead_body_datas.add(data);
                            GameState.State.increment();

                            GameState.State.setInterrupt(InterruptEnums.COIN_POCKETED);
                            Emitter2.instance.start(real2d.pockets[i].x, real2d.pockets[i].y, Color.WHITE);
                            Voice.playSoundNormal(Voice.coinPocketed);


                        }


                        return true;
                    }
                }

            }

        }
        return false;
    }

    /**
     * Only coins marked dirty by updateStatus count; clean coins never block the striker. pos is
     * in Box2D units, and the first coin closer than STRIKER_MEN_COALITION_RADIUS ends the search.
     */
    public boolean check_if_striker_is_touching_any_coin(Vector2 pos) {

        for (int i = 0; i < allMen.length; i++) {
            if (allMen[i].isActive()) {
                data = (UserData) allMen[i].getUserData();
                if (data.isDirty()) {
                    if (data.distance(pos) < box2d.STRIKER_MEN_COALITION_RADIUS) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Starts at one end of the current side's striker line and moves one Box2D unit at a time
     * along x (NORTH and default) or y (LEFT and RIGHT) toward the other end, returning the first
     * spot no dirty coin touches. It returns a new vector; if no spot is free, that vector is
     * reset to the start point.
     */
    public Vector2 find_a_point_in_Striker_line_without_coin_obstruction() {
        Vector2 left_point, right_point;
        int x = 0, y = 0;
        switch (GameState.State.curSide) {
            case LEFT:
                x = 0;
                y = 1;
                left_point = box2d.red_circle[5];
                right_point = box2d.red_circle[4];
                break;
            case RIGHT:
                x = 0;
                y = 1;
                left_point = box2d.red_circle[6];
                right_point = box2d.red_circle[7];
                break;
            case NORTH:
                x = 1;
                y = 0;
                left_point = box2d.red_circle[2];
                right_point = box2d.red_circle[3];
                break;
            default:
                x = 1;
                y = 0;
                left_point = box2d.red_circle[0];
                right_point = box2d.red_circle[1];

        }
        Vector2 point = new Vector2(left_point);
        while (point.dst(right_point) > 0) {
            if (!check_if_striker_is_touching_any_coin(point)) {
                return point;
            }
            point.x += x;
            point.y += y;
        }
        point = point.set(left_point);
        return point;
    }

    /**
     * Seats with no player are skipped, and the search stops at the first player whose remove_coin
     * returns true, checking north, south, left, then right.
     */
    public void remove_dirty_from_players(UserData d) {
        if (GameState.players.north_player != null) {
            if (GameState.players.north_player.remove_coin(d)) {
                return;
            }
        }
        if (GameState.players.south_player != null) {
            if (GameState.players.south_player.remove_coin(d)) {
                return;
            }
        }
        if (GameState.players.left_player != null) {
            if (GameState.players.left_player.remove_coin(d)) {
                return;
            }
        }
        if (GameState.players.right_player != null) {
            if (GameState.players.right_player.remove_coin(d)) {
                return;
            }
        }


    }

    /**
     * Each coin pocketed this shot is taken back from whichever player holds it and placed near
     * the centre; clearing the list afterwards keeps a later restore or revert from handling the
     * same coins again.
     */
    public void restoreCurrentlyDeadBackToCenter() {
        for (int i = 0; i < array_of_currently_dead_body_datas.size; i++) {
            data = array_of_currently_dead_body_datas.get(i);
            remove_dirty_from_players(data);
            addCoinToGame(data);
        }
        array_of_currently_dead_body_datas.clear();
    }

    /**
     * Unlike restoreCurrentlyDeadBackToCenter, the pocketed coins are reanimated without being
     * moved; every body in allMen, active or not, then tweens to its initial point, and the
     * striker is put to sleep.
     */
    public void tween_men_to_previous_positions(boolean delay) {
        GameState.State.setCurrentState(REVERTING);

        for (int i = 0; i < array_of_currently_dead_body_datas.size; i++) {
            data = array_of_currently_dead_body_datas.get(i);
            remove_dirty_from_players(data);
            data.reanimate();
        }
        array_of_currently_dead_body_datas.clear();
        for (int i = 0; i < allMen.length; i++) {

            ((UserData) allMen[i].getUserData()).start_tween_to_initial_position(delay);
        }
        getStriker().setAwake(false);
    }

    /**
     * Called every frame. It syncs each active coin, then the striker, from its body, checks
     * pocketing and draws it, while noting whether any active body is still awake.
     */
    public void draw(SpriteBatch batch) {
        boolean awake = false;
        for (int i = 0; i < allMen.length; i++) {
            if (allMen[i].isActive()) {
                // Once one awake body is found, later bodies are not asked.
                if (!awake) {
                    awake = allMen[i].isAwake();
                }
                data = (UserData) allMen[i].getUserData();
                Vector2 position = allMen[i].getPosition();
                data.setPosition(position);
                data.setVelocity();
                checkPocketed(data);
                data.draw(batch);


            }
        }
        if (striker.isActive()) {
            if (!awake) {
                awake = striker.isAwake();
            }
            data = (UserData) striker.getUserData();
            data.setPositionAndVelocity();
            checkPocketed(data);
            data.draw(batch);
        }
        if (isAwake) {
            if (!awake) {
                // A shot is in progress but every active body sleeps, so a tiny positive timer
                // lets the next update enter its stepping branch once more and end the turn.
                sleepTimer = 0.001f;
            }
        }

    }

    /**
     * Uses the current side's striker line, its two arcs and two upper red circles. Each active
     * coin runs through the tests in order, and the first one it meets sets the logged reason and
     * marks it dirty. This method only sets dirty; clear_dirty_after_first_collision resets it.
     */
    public void updateStatus() {

        Data.global.log(this, "Checking status of side:" + GameState.resolver.getCurrentSide());
        Vector2 left_red_circle, right_red_circle, left_upper_red_circle, right_upper_red_circle, left_arc_circle, right_arc_circle;
        Vector3 left_arc_point, right_arc_point;
        switch (GameState.State.curSide) {
            case LEFT:
                left_red_circle = box2d.red_circle[4];
                right_red_circle = box2d.red_circle[5];
                left_upper_red_circle = box2d.red_circle[0];
                right_upper_red_circle = box2d.red_circle[2];
                left_arc_circle = box2d.arc_circle_position[0];
                right_arc_circle = box2d.arc_circle_position[3];
                left_arc_point = box2d.arc_position[0];
                right_arc_point = box2d.arc_position[3];

                break;
            case RIGHT:
                left_red_circle = box2d.red_circle[6];
                right_red_circle = box2d.red_circle[7];
                left_upper_red_circle = box2d.red_circle[1];
                right_upper_red_circle = box2d.red_circle[3];
                left_arc_circle = box2d.arc_circle_position[2];
                right_arc_circle = box2d.arc_circle_position[1];
                left_arc_point = box2d.arc_position[2];
                right_arc_point = box2d.arc_position[1];
                break;
            case NORTH:
                left_red_circle = box2d.red_circle[2];
                right_red_circle = box2d.red_circle[3];
                left_upper_red_circle = box2d.red_circle[5];
                right_upper_red_circle = box2d.red_circle[7];
                left_arc_circle = box2d.arc_circle_position[2];
                right_arc_circle = box2d.arc_circle_position[3];
                left_arc_point = box2d.arc_position[2];
                right_arc_point = box2d.arc_position[3];

                break;
            default:
                left_red_circle = box2d.red_circle[0];
                right_red_circle = box2d.red_circle[1];
                left_upper_red_circle = box2d.red_circle[4];
                right_upper_red_circle = box2d.red_circle[6];
                left_arc_circle = box2d.arc_circle_position[0];
                right_arc_circle = box2d.arc_circle_position[1];
                left_arc_point = box2d.arc_position[0];
                right_arc_point = box2d.arc_position[1];
                break;

        }
        boolean dirty_coin;
        String debug_string;
        for (int i = 0; i < allMen.length; i++) {
            if (allMen[i].isActive()) {
                debug_string = "";
                dirty_coin = false;
                Vector2 pos = allMen[i].getPosition();
                if (Intersector.distanceSegmentPoint(left_red_circle, right_red_circle, pos) <= 0.60f) {
                    debug_string = "Strikerline collision";
                    dirty_coin = true;

                } else if (Intersector.distanceSegmentPoint(left_arc_circle.x, left_arc_circle.y, left_arc_point.x, left_arc_point.y, pos.x, pos.y) <= box2d.MEN_RADIUS) {
                    debug_string = "left arc line collision";
                    dirty_coin = true;
                } else if (Intersector.distanceSegmentPoint(right_arc_circle.x, right_arc_circle.y, right_arc_point.x, right_arc_point.y, pos.x, pos.y) <= box2d.MEN_RADIUS) {
                    debug_string = "right arc line collision";
                    dirty_coin = true;
                } else if (left_arc_circle.dst(pos) <= 0.71999997f) {
                    debug_string = "left arc cirle collision";
                    dirty_coin = true;
                } else if (right_arc_circle.dst(pos) <= 0.71999997f) {
                    debug_string = "right arc circle collision";
                    dirty_coin = true;
                } else if (left_upper_red_circle.dst(pos) <= box2d.STRIKER_LINE_RED_RADIUS) {
                    debug_string = "coin in left upper red circle";
                    dirty_coin = true;
                } else if (right_upper_red_circle.dst(pos) <= box2d.STRIKER_LINE_RED_RADIUS) {
                    debug_string = "coin in right upper red circle";
                    dirty_coin = true;
                }


                if (dirty_coin) {
                    data = (UserData) allMen[i].getUserData();
                    Data.global.log(data, debug_string + "\t\t" + data.id + ": is Dirty");
                    data.setDirty(true);
                }

            }
        }


    }

    /**
     * Every body is activated and sent to sleep; black and white coins are scattered uniformly
     * over [1, 9] on both axes and red goes to (5, 5). The angle is the product of two integers in
     * 0..7, so 0 to 49 degrees: 3 and 5 give 15 degrees.
     */
    public void randomize() {
        setActive(true);
        setAwake(false);

        float random_angle = MathUtils.random(7) * MathUtils.random(7);

        registerPrimaryPointAsInitialPosition(random_angle);

        for (int i = 0; i < black.length; i++) {
            black[i].setTransform(MathUtils.random(1f, 9f), MathUtils.random(1f, 9f), 0);
        }
        for (int i = 0; i < white.length; i++) {
            white[i].setTransform(MathUtils.random(1f, 9f), MathUtils.random(1f, 9f), 0);
        }

        red.setTransform(5, 5, 0);
        GameState.State.setCurrentState(RESTING);
        GameState.State.setInterrupt(InterruptEnums.DIRTY_GAME);
    }

    /**
     * Leaves a single black coin in play at a random spot, with initial points taken unrotated
     * (angle 0).
     */
    public void truncate() {
        super.setActive(false);
        black[0].setActive(true);
        registerPrimaryPointAsInitialPosition(0);
        black[0].setTransform(MathUtils.random(1f, 9f), MathUtils.random(1f, 9f), 0);
        GameState.State.setCurrentState(RESTING);
        GameState.State.setInterrupt(InterruptEnums.DIRTY_GAME);
    }

    public void addCoinToGame(UserData data) {
        // random is in [-0.01, 0.01], so each coin lands on the diagonal between (4.9, 4.9) and
        // (5.1, 5.1). Coins restored together get separate offsets.
        float random = MathUtils.random(-max_centre_offset, max_centre_offset);
        addCoinToGame(data, (0.5f + random) * box2d.LENGTH, (0.5f + random) * box2d.LENGTH);
    }

    /**
     * The stored position is updated after the body is moved, so the UserData matches the new
     * transform.
     */
    public void addCoinToGame(UserData data, float x, float y) {
        data.reanimate();
        data.getBody().setTransform(x, y, 0);
        data.setPosition();
    }

    /**
     * Deactivates all pieces, then brings back only the red coin at (9.5, 8.5).
     */
    public void setOneCoinNearTopRightCorner() {
        setActive(false);
        data = (UserData) red.getUserData();
        data.reanimate();
        red.setTransform(9.5f, 8.5f, 0);
        data.setPosition();
    }

    /**
     * Resets dirty on every coin, active or not.
     */
    public void clear_dirty_after_first_collision() {
        Data.global.log(this, "Cleaning the dirty values after a collision");
        for (int i = 0; i < allMen.length; i++) {
            ((UserData) allMen[i].getUserData()).setDirty(false);
        }
    }

    /**
     * Accepts the current layout: the pocketed list is emptied so a later revert does not
     * reanimate coins taken in earlier turns, and each active coin's current spot becomes its
     * initial point.
     */
    public void registerRestingPoint() {
        array_of_currently_dead_body_datas.clear();
        for (int i = 0; i < allMen.length; i++) {
            if (allMen[i].isActive()) {
                ((UserData) allMen[i].getUserData()).setInitialPoint();
            }
        }

    }

    /**
     * The red coin keeps its primary point as its initial point and is the pivot; the pocketed
     * list is emptied here too.
     */
    private void registerPrimaryPointAsInitialPosition(float angle) {
        array_of_currently_dead_body_datas.clear();
        data = (UserData) red.getUserData();
        float x1 = data.getPrimaryX();
        float y1 = data.getPrimaryY();
        data.setInitialPoint(x1, y1);

        // rotate every coin's primary point around the red coin by the given angle
        float ORIGINX = x1;
        float ORIGINY = y1;
        float SINValue = MathUtils.sinDeg(angle);
        float COSValue = MathUtils.cosDeg(angle);
        for (int i = 0; i < black.length; i++) {
            data = (UserData) black[i].getUserData();
            x1 = data.getPrimaryX() - ORIGINX;
            y1 = data.getPrimaryY() - ORIGINY;
            // Worked example: at 90 degrees, a coin 1 unit right of red (x1 = 1, y1 = 0) gets the
            // initial point 1 unit above red.
            data.setInitialPoint(((x1 * COSValue - y1 * SINValue) + ORIGINX), (x1 * SINValue + y1 * COSValue) + ORIGINY);
        }
        for (int i = 0; i < white.length; i++) {
            data = (UserData) white[i].getUserData();
            x1 = data.getPrimaryX() - ORIGINX;
            y1 = data.getPrimaryY() - ORIGINY;
            data.setInitialPoint(((x1 * COSValue - y1 * SINValue) + ORIGINX), (x1 * SINValue + y1 * COSValue) + ORIGINY);
        }


    }

    /**
     * LEFT and RIGHT lines run vertically, so width and height swap. The striker goes to the
     * centre of the side's rectangle: one at (2, 1) with width 6 and height 0.5 gives (5, 1.25).
     * The side and current player are updated, and the side is returned.
     */
    public GameType assignStriker(GameType side) {

        Rectangle position;
        float line_width, line_height;
        switch (side) {
            case LEFT:
                position = box2d.STRIKER_LINES[2];
                line_width = box2d.strikerlineheight;
                line_height = box2d.strikerlinelength;
                break;
            case RIGHT:
                position = box2d.STRIKER_LINES[3];
                line_width = box2d.strikerlineheight;
                line_height = box2d.strikerlinelength;
                break;
            case NORTH:
                position = box2d.STRIKER_LINES[1];
                line_width = box2d.strikerlinelength;
                line_height = box2d.strikerlineheight;
                break;
            default:
                position = box2d.STRIKER_LINES[0];
                line_width = box2d.strikerlinelength;
                line_height = box2d.strikerlineheight;

        }

        getStriker().setActive(true);
        getStriker().setAwake(true);
        tempVector1.set(position.getX() + line_width / 2, position.getY() + line_height / 2);
        // The transform must be set before convert, since tempVector1 is turned into screen units
        // in place for the emitter.
        getStriker().setTransform(tempVector1, 0f);
        convert(tempVector1);
        Emitter2.instance.start(tempVector1.x, tempVector1.y, Color.GREEN);
        GameState.State.curSide = side;
        GameState.State.setCurrentPlayer();
        return GameState.State.curSide;
    }

    /**
     * Moves the striker only when it overlaps a dirty coin. The finder returns a new vector, so
     * converting it in place for the green effect leaves the body's Box2D position as set.
     */
    public void makeStrikerAdjustments() {
        if (check_if_striker_is_touching_any_coin(getStriker().getPosition())) {
            Vector2 v = find_a_point_in_Striker_line_without_coin_obstruction();
            getStriker().setTransform(v, 0f);
            PhysicsWorld.convert(v);
            Emitter2.instance.start(v.x, v.y, Color.GREEN);
        }
    }

    /**
     * Prints each black and white coin position as a Vector2 constructor line with float suffixes.
     */
    public void printPositions() {
        Data.global.log(this, "Priting Position of white and black");
        System.out.println("Printing Black:");
        for (int i = 0; i < black.length; i++) {
            System.out.println(" new Vector2(" + black[i].getPosition().x + "f , " + black[i].getPosition().y + "f),");
        }
        System.out.println("Printing White:");
        for (int i = 0; i < white.length; i++) {
            System.out.println(" new Vector2(" + white[i].getPosition().x + "f , " + white[i].getPosition().y + "f),");
        }

    }
}
