/*
 * Draws the pointing hand that guides tutorial steps. steps selects what is drawn: at 0 the first
 * hand slides back and forth, at 1 and 2 the second hand, and at any other value nothing. stop
 * advances one step, growing hand2 at step 1 and shrinking it at step 2; completelyStop adds 10 to
 * jump past every drawn step. The slide is a tween on this object, applied through
 * TutorialAccessor, which getAccessor builds from a static instance.
 */
package com.cydavio.megapocketcarrom.Screens.game;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.global.Data;

public class TutorialHelper {


    private final Sprite2 hand;
    private final Sprite2 hand2;
    private int steps;
    private float dx;

    public TutorialHelper() {
        // dx is negative, so the hand starts at 0.76 of the width and the tween sends it to 0.38.
        // On 800 pixels: dx = -152, start 608, target 304.
        this.dx = -0.19f*Data.global.width;
        this.hand = new Sprite2(Graphics.find("pointyHand02"));
        hand.setPosition(0.57f*Data.global.width-dx, 0.06f*Data.global.height);
        hand.setScale(0.5f);
        hand.scale(1);
        hand.setRotation(90);
        // start uses only hand, so it can run before hand2 is assigned.
        this.start();

        this.hand2 = new Sprite2(Graphics.find("pointyHand02"));
        this.hand2.setPosition(0.62f*Data.global.width,Data.global.height*0.75f);
        hand2.setScale(0.75f);
        this.steps = 0;
    }


    public void completelyStop() {
        this.steps += 10;
    }

    public void stop(){
        ++steps;
        switch (steps) {
            case 1:
                hand2.grow();
                break;
            case 2:
                hand2.shrink();
                break;
        }
    }

    public void render(SpriteBatch batch) {

        switch (steps) {
            case 0:
                hand.draw(batch);
                break;
            case 1:
            case 2:
                hand2.draw(batch);
                break;
            default:
                break;
        }

    }
    public void start(){
        // Tween type 0 over 0.8 s with cubic easing, repeated as a yoyo forever with no pause,
        // after a 1 s delay. It runs on the shared manager, which BasicGameScene.render updates
        // each frame.
        Tween.to(this,0,0.8f).
                target(hand.getX()+2*dx,hand.getY()).ease(Cubic.INOUT).
                repeatYoyo(-1,0).delay(1).start(Data.global.manager);
    }



    /**
     * Has no hands; it only serves as the outer instance that the inner TutorialAccessor needs.
     */
    private final static TutorialHelper test = new TutorialHelper(true);
    public class TutorialAccessor implements TweenAccessor<TutorialHelper> {
        private TutorialAccessor() {
        }

        @Override
        public
        int getValues(TutorialHelper target, int tweenType, float[] returnValues) {
            // Two values, x and y, for every tweenType; setValues writes them back as the hand's
            // position.
            returnValues[0] = target.hand.getX();
            returnValues[1] = target.hand.getY();
            return 2;
        }

        @Override
        public
        void setValues(TutorialHelper target, int tweenType, float[] newValues) {
            target.hand.setPosition(newValues[0], newValues[1]);
        }


    }
    private TutorialHelper(boolean b) {
        hand = null;
        hand2 = null;
    }

    public static TutorialAccessor getAccessor() {
        return test.new TutorialAccessor();
    }


}
