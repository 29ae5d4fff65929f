/*
 * Shows a message on a help curtain facing one player's side, then closes it. The constructors
 * choose a rotation angle from the side and start the curtain growing. Each draw call draws the
 * curtain, rotates the camera so the text faces that side, reveals one more character, and rotates
 * back. After the whole text is visible, closeTimer counts down and hide shrinks the curtain. draw
 * returns true once the curtain has finished and is hidden.
 */
package com.cydavio.megapocketcarrom.Screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cydavio.megapocketcarrom.assets.Font;
import com.cydavio.megapocketcarrom.data.HelpCurtain;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.Util;

public class OnGameCurtain {

    private final HelpCurtain curtain;
    private final int maximum;
    private int length;
    boolean show_this;
    /**
     * Seconds the full text stays visible before hide runs; hide sets it to 2.
     */
    private float closeTimer = 5;
    private final String text;
    private final int align;
    private final int angle;
    private boolean isOnOpposition;

    public static final  String WelcomeString = "Welcome. Let's play a ";
    public static final  String helpString1 =
            "This is the Striker line. You can place the STRIKER anywhere in this area by dragging the striker." ;
    public static final  String helpString2 =
            "Let us try to pocket the RED coin. Swipe from the striker line towards the red coin" ;

    public static final  String redFollowerAlert =
            "You have to pocket a follower coin to get the red coin." ;
    public static final  String redFollowerAlert2 =
            "Sorry, you have to score the red coin before any other coin. Please place back any coin." ;

    public static final  String redFollowerAlert3 =
            "Sorry, please put the red back." ;

    public static final  String[] invalideMove =
            {"Invalid move."};

    /**
     * Puts the curtain on the given side with right-aligned text.
     */
    public OnGameCurtain(GameType side,String message){
        this.text = message;
        this.curtain  = new HelpCurtain(side);

        switch (side){
            case NORTH:
                angle = 180;
                break;
            case LEFT:
                angle  = -90;
                break;
            case RIGHT:
                angle  = 90;
                break;
            // default falls through into SOUTH, so any other side gets angle 0.
            default:
            case SOUTH:
                angle = 0;
        }
        show();
        maximum = text.length();
        align = Align.right;
        isOnOpposition = false;
    }
    public OnGameCurtain(GameType side,String message, boolean setOpposite){
        this.text = message;
        // The curtain sits on the side opposite side while the text keeps side's angle; draw turns
        // the curtain a further 180 degrees, and the text is left-aligned.
        this.curtain  = new HelpCurtain(Util.getOpposite(side));

        switch (side){
            case NORTH:
                angle = 180;
                break;
            case LEFT:
                angle  = -90;
                break;
            case RIGHT:
                angle  = 90;
                break;
            default:
            case SOUTH:
                angle = 0;
        }
        show();
        maximum = text.length();
        align = Align.left;
        isOnOpposition = true;
    }

    public
    boolean draw(SpriteBatch batch, OrthographicCamera cam) {

        if(curtain.isFinished() && !show_this ) return true;

        curtain.draw(batch,isOnOpposition? angle+180: angle);
        // Rotates the camera for the text only; the same angle is rotated back at the end, so the
        // caller gets the camera back as it was.
        cam.rotate(angle);
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        // Typewriter effect: one more character per draw call. A 60-character message is complete
        // after 60 calls, then stays for closeTimer seconds (5 at first).
        if(length < maximum){
            ++length;
        }else{
            closeTimer -= Gdx.graphics.getDeltaTime();
            if(closeTimer < 0){
                hide();
            }
        }

        // Messages longer than 90 characters use a smaller font.
        if(maximum > 90) Font.setScale(0.6f);
        else             Font.setScale(0.8f);

        // Text alpha follows the curtain's fade, so the text fades with it.
        Font.setColor(1,1,1,curtain.getAlpha());
        float offsetx;
        if(isOnOpposition)
            offsetx = Data.global.width*0.05f;
        else if(angle == 90 || angle == -90)
            offsetx = Data.global.width*0.4f;
        else
            offsetx = Data.global.width*0.60f;

        // Text wraps at 35% of screen width and starts at 90% of screen height.
        Font.draw(batch,text.subSequence(0,length),offsetx, Data.global.height*0.9f,
                Data.global.width*0.35f,align);

        cam.rotate(-angle);
        cam.update();
        batch.setProjectionMatrix(cam.combined);

        return false;
    }

    private void
    show() {
        show_this = true;
        curtain.grow();
    }

    /**
     * Starts the curtain shrinking; draw keeps drawing until curtain.isFinished reports true.
     */
    public void hide() {
        closeTimer = 2;
        show_this = false;
        curtain.shrink();
    }
}
