/*
 * Provides the screen behaviour that the carrom game scenes share: it creates the board and common
 * sprites, resets the GUI camera each frame, and turns touch gestures into strikes. Touches go
 * through the inner InputAdapter, which unprojects each point with guiCam, records it in trail and
 * tracks where the swipe started. On release it asks physics to strike with the swipe angle, the
 * swipe length and the time since the swipe started. The scene shares the current state, side and
 * angle with the game through the static GameState.State. show and hide install and remove the
 * input processor and switch the banner ad.
 */
package com.cydavio.megapocketcarrom.Screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.Screens.helper.PauseSelection;
import com.cydavio.megapocketcarrom.Screens.helper.ResultExplanation;
import com.cydavio.megapocketcarrom.Screens.helper.TutorialResultExplanation;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.CoinPlacer;
import com.cydavio.megapocketcarrom.physics.GameState;
import com.cydavio.megapocketcarrom.physics.Util;

public abstract
class BasicGameScene
 extends Data.global
             implements  Screen, GameState {
    protected static Sprite okay_tutorial_btn;
    /**
     * Shared by every scene instance; while true, touchUp does not strike.
     */
    protected static boolean ignore_strike_because_last_touch_point_in_striker_line;

    boolean backpressed = false;
    
    /**
     * Latest touch point in GUI camera coordinates, overwritten by every touch event and copied
     * out by getTouch.
     */
    private final  Vector3 touchpoint2D = new Vector3();
    /**
     * Start of the current swipe segment: set on touchDown and moved to prevPoint2D when the drag
     * turns into another quadrant.
     */
    private final  Vector3 FirstTouch2D = new Vector3();
    /**
     * The touch point before the current one, so that a turn restarts the swipe from the last
     * point before it.
     */
    private final   Vector3 prevPoint2D = new Vector3();
    /**
     * Static, so every scene draws the same board instance.
     */
    protected static GameBoard board;
    protected OnGameCurtain GameHelper ;
    protected TutorialHelper tutorial;
    protected  TutorialResultExplanation tutorialResultExplanation;
    protected final ResultExplanation result;
    protected final CoinPlacer coinplacer;
    protected static Sprite helptextinround;
    protected static Sprite helptexttaptocontinue;
    protected static Sprite betterlucknextime;
    protected static Sprite bg;
    protected PauseSelection pause;
    private static boolean loaded;

    /**
     * Seconds since the swipe segment began: render adds each frame's delta, and touchDown and a
     * quadrant change reset it to zero. strike receives it as the gesture duration.
     */
    protected float touch_timer;
    protected float game_timer;
    protected int      tutorial_step_count;
    protected boolean tutorialPlay;


    public
    BasicGameScene(){
        if(!loaded){
            board = new GameBoard();
            bg = new Sprite(Graphics.find("bg"));
            bg.setPosition(0, 0);
        }
        // These sprites are static, so they are built only while betterlucknextime is still null
        // and are reused by later scenes.
        if(betterlucknextime == null){
            betterlucknextime = new Sprite(Graphics.find("pmperfect"));
            helptexttaptocontinue =  new Sprite(Graphics.find("taptocontinue"));
            // Puts the sprite 1% of the width from the left, with its top 5% of its own height
            // below the screen top. With height 480 and a 40-pixel region, y = 480 - 42 = 438.
            helptexttaptocontinue.setPosition(width * 0.01f,
                                                       height-1.05f*helptexttaptocontinue.getRegionHeight());
            betterlucknextime.setPosition(helptexttaptocontinue.getX(),helptexttaptocontinue.getY());
            okay_tutorial_btn = new Sprite(Graphics.find("settings01"));
            okay_tutorial_btn.setPosition(width * 0.01f, height * 0.01f);
        }
        helptextinround = helptexttaptocontinue;
        // inputAdapter is a field initializer, so it is already assigned when the constructor body
        // runs.
        result = new ResultExplanation(guiCam,inputAdapter);
        coinplacer = new CoinPlacer(Graphics.find("coinPlacer04"));
    }

    @Override
    public void
    render(float delta) {
        touch_timer += delta;
        // Advances the shared manager, which runs tweens started on it, such as the tutorial
        // hand's slide.
        manager.update(delta);

        // Restores direction and up from guiCamClone before the batch projection is set, which
        // undoes any rotation left on guiCam.
        guiCam.direction.set(guiCamClone.direction);
        guiCam.up.set(guiCamClone.up);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
    }

    @Override
    public void
    resize(int width, int height) {

    }

    @Override
    public
    void show() {
        // The scene receives touches only while shown; hide sets the processor to null again.
        Gdx.input.setInputProcessor(inputAdapter);
        handler.showBannerAd(false);
    }

    @Override
    public
    void hide() {
        Gdx.input.setInputProcessor(null);
        handler.showBannerAd(true);
    }

    @Override
    public
    void pause() {
     if(pause != null)   pause.show();

    }

    @Override
    public
    void resume() {
        // Clears the result screen's share-button flags when the app comes back.
        if(result != null)
        {
            if(result.gplus_pressed)
                result.gplus_pressed = false;

            if(result.fb_pressed)
                result.fb_pressed = false;

        }

        handler.showBannerAd(false);
    }

    @Override
    public
    void dispose() {
    }

    /**
     * Copies only x and y of the latest touch into the caller's vector, leaves z alone, and
     * returns that same vector.
     */
    public Vector3 getTouch(Vector3 point){
        point.x = touchpoint2D.x;
        point.y = touchpoint2D.y;
        return point;
    }


    /**
     * Returns true only for BACK and DEL, after calling pause; every other key is left unconsumed.
     */
    protected boolean keyUp(int keycode){
        boolean consumed = false;
        // negative key codes are handled like DEL
        if(keycode < 0) keycode = Input.Keys.DEL;

        switch (keycode){
            case Input.Keys.BACK:
            case Input.Keys.DEL:
                pause();
                consumed = true;
                break;
        }

        return consumed;
    }



    public final InputAdapter inputAdapter= new InputAdapter() {

        private boolean isTouched;
        // Quadrant of the current point relative to FirstTouch2D; each touchDown sets it back to
        // 1.
        private int currentQuadrant = 1;

        @Override
        public
        boolean touchDown(int x, int y, int pointer, int button) {
            touch_timer = 0;
            currentQuadrant = 1;
            trail.clear();
            isTouched = true;
            // resolveTouch fills touchpoint2D first, so the next line starts the swipe at the
            // point that was just pressed.
            resolveTouch(x,y);
            FirstTouch2D.set(touchpoint2D);

            if(GameHelper!=null)
                GameHelper.hide();


            // Tapping the okay button during a tutorial ends it: completelyStop pushes the helper
            // past every step it draws, and the state goes to GAME_FINISHED.
            if(tutorialPlay && okay_tutorial_btn.getBoundingRectangle().contains(touchpoint2D.x,touchpoint2D.y)){
                tutorial.completelyStop();
                tutorial_step_count = 10;
                GameState.State.setCurrentState(GAME_FINISHED);
            }

            // The first touch after a player is assigned moves the state to ASSIGNG, which makes
            // the release able to strike, and advances the tutorial one step.
            if(GameState.State.getCurrentState() == PLAYER_ASSIGNED) {
                if(tutorialPlay) tutorial.stop();
                GameState.State.setCurrentState(ASSIGNG);
            }

            return true;
        }

        @Override
        public
        boolean touchDragged(int x, int y, int pointer) {
           resolveTouch(x,y);
            return true;
        }

        @Override
        public
        boolean touchUp(int x, int y, int pointer, int button) {
            trail.retrace();
            isTouched = false;
            // The release point is unprojected directly; unlike a drag, it is not added to trail
            // and does not trigger a quadrant check.
            guiCam.unproject(touchpoint2D.set(x, y, 0));



            // A strike needs state ASSIGNG, the striker-line flag clear, and a non-negative angle.
            // getAngle stores curAngleRad as a side effect and strike reads it on the next line.
            // Because && short-circuits, the angle is only recomputed when the first two tests
            // pass.
            if( GameState.State.getCurrentState() == ASSIGNG &&
                  !ignore_strike_because_last_touch_point_in_striker_line
                  && !(getAngle(FirstTouch2D,touchpoint2D,GameState.State.curSide) < 0)  ) {
                physics.registerRestingPoint();
                // Power comes from the straight distance between swipe start and release plus the
                // segment time. A start at (100,50) and a release at (100,250) give a distance of
                // 200.
                physics.strike(GameState.State.curAngleRad, FirstTouch2D.dst(touchpoint2D), touch_timer);

            }

            return true;
        }

        // When the drag moves into a different quadrant around the swipe start, the start jumps to
        // the previous point and the timer restarts. A swipe that goes down and then back up is
        // therefore measured only from the turning point.
        private void resolveTouch(float x, float y){

            guiCam.unproject(touchpoint2D.set(x, y, 0));
            trail.add(touchpoint2D.x, touchpoint2D.y);

            int quandrant = Util.getQuadrant(FirstTouch2D,touchpoint2D);
            if( quandrant!= currentQuadrant){
                currentQuadrant = quandrant;
                FirstTouch2D.set(prevPoint2D);
                touch_timer = 0;
            }
            prevPoint2D.set(touchpoint2D);
        }

        // Both overloads store the result in GameState.State.curAngleRad as well as returning it,
        // so strike can read the angle afterwards.
        public
        float getAngle(Vector2 first, Vector2 lastpoint, GameType side) {
            GameState.State.curAngleRad = Util.getAngle(first,lastpoint,side);
            return GameState.State.curAngleRad;
        }
        public
        float getAngle(Vector3 first, Vector3 lastpoint, GameType side) {
            GameState.State.curAngleRad = Util.getAngle(first,lastpoint,side);
            return GameState.State.curAngleRad;
        }
    };
}
