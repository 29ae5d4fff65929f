/*
 * Builds and draws the carrom board. The constructor lays out the centre star, four arrow arcs and
 * four striker baselines in board units, using positions from PhysicsWorld.real2d. draw renders
 * the board, pockets, effects and physics objects between Data.Board.begin and end. drawbuffer
 * then draws Data.Board's buffer as a square centred on the screen, and drawborder frames it.
 * convertTouchpointToScaledBoardCoordinates reverses the placement used by drawbuffer, mapping a
 * screen point back to board units.
 */
package com.cydavio.megapocketcarrom.Screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.assets.Emitter2;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.ParticleEffect2;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.PhysicsWorld;
import com.cydavio.megapocketcarrom.physics.PhysicsWorld2;

public
class GameBoard{



    private final static Vector3 temp3 = new Vector3();

    /**
     * On-screen side of the board, 85% of screen height; x and y are the lower-left corner that
     * centres it. On 800x480 this gives 408, x = 196 and y = 36.
     */
    private final float scaled_length;
    private final float  x;
    private final float  y;

    private final Sprite middleStar;
    /**
     * Side of the board in board units, taken from Data.Board; every sprite position set in the
     * constructor uses these units.
     */
    public final int length;
    private final static Vector2 temp = new Vector2();
    //arcs and  lineF
    private final Sprite[] arc = new Sprite[4];
    private final Sprite[] lineF = new Sprite[4];
    private final TextureRegion border, shadow,pocket,redCircle;


    /**
     * The border extends 7.5% of scaled_length past each edge, so its side is 1.15 times
     * scaled_length.
     */
    private static final float border_scale_factor = 0.075f;

    public
    GameBoard(){

        this.scaled_length = Data.global.height * 0.85f;
        this.x = Data.global.width/2f - scaled_length/2f;
        this.y =  Data.global.height/2f - scaled_length/2f;
        this.length = Data.Board.getLength();
        this.border = Graphics.find("classicBoard03resize012");
        this.shadow= Graphics.find("boardShadow01");
        this.pocket = Graphics.find("pocket1");
        this.redCircle  = Graphics.find("redCircle01");
        this.middleStar  = new Sprite(Graphics.find("middlestar"));

        middleStar.setPosition(length/2f-middleStar.getRegionWidth()/2f,
                length/2f-middleStar.getRegionHeight()/2f);
        // arc_position x,y is the left end of the arrow's centre line and z its rotation in
        // degrees. The origin is set at left-middle so the arrow turns about that point.
        for (int i = 0; i < arc.length; i++) {
            arc[i] = new Sprite(Graphics.find("arrowBold"));

            float h = arc[i].getRegionHeight();
            float x = PhysicsWorld.real2d.arc_position[i].x;
            float y = PhysicsWorld.real2d.arc_position[i].y - h / 2;

            arc[i].setPosition(x, y);

            arc[i].setOrigin(0, h / 2f);
            arc[i].rotate(PhysicsWorld.real2d.arc_position[i].z);


        }


        // j advances by 2, so baseline i spans red_circle[j] and red_circle[j+1]. Equal x values
        // mean a vertical line, centred between the two y values and turned 270 degrees (90 for i
        // == 3). Otherwise the line is horizontal, centred between the two x values and turned 180
        // degrees for i == 1.
        for (int i =0,  j =0; i < arc.length; i++,j+=2) {
            lineF[i] = new Sprite(Graphics.find("strikerBarDarkThick01"));
            float angle = 0;
            float x,y,w,h;


            w = lineF[i].getRegionWidth();
            h = lineF[i].getRegionHeight();

            if(PhysicsWorld.real2d.red_circle[j].x == PhysicsWorld.real2d.red_circle[j+1].x){
                x = PhysicsWorld.real2d.red_circle[j].x;
                y = (PhysicsWorld.real2d.red_circle[j].y  + PhysicsWorld.real2d.red_circle[j+1].y)/2f;
                angle = 270;
                if(i==3){
                    angle = 90;
                }
            }else{
                y = PhysicsWorld.real2d.red_circle[j].y;
                x = (PhysicsWorld.real2d.red_circle[j].x  + PhysicsWorld.real2d.red_circle[j+1].x)/2f;
                if(i==1)
                    angle = 180;
            }

            // setPosition places the lower-left corner, so half the size is subtracted to centre
            // the bar; the centre origin keeps the centre fixed when it rotates.
            x-=w/2;
            y-=h/2;
            lineF[i].setPosition(x,y);

            lineF[i].setOrigin(w/2f, h/2f);
            lineF[i].rotate(angle);

        }





    }

   
    public void render(float delta){

    }


    public
    void draw(PhysicsWorld2 physicsWorld,SpriteBatch batch, OrthographicCamera cam,float delta) {
        Data.Board.begin();
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        // The shadow covers the whole board square and is drawn without blending; blending is
        // turned back on for everything drawn over it.
        batch.disableBlending();
        batch.draw(shadow,0,0,length,length);
        batch.enableBlending();
        middleStar.draw(batch);

        for(int i = 0; i < PhysicsWorld.real2d.arc_position.length; i++){
            arc[i].draw(batch);
            lineF[i].draw(batch);
        }
        for(int i = 0; i < PhysicsWorld.real2d.pockets.length; i++){
            // Each pocket texture is drawn as a square POCKET_DIAMETER wide, centred on the
            // pocket's centre point.
            batch.draw(pocket,PhysicsWorld.real2d.pockets[i].x-PhysicsWorld.real2d.POCKET_RADIUS,
                    PhysicsWorld.real2d.pockets[i].y - PhysicsWorld.real2d.POCKET_RADIUS,
                    PhysicsWorld.real2d.POCKET_DIAMETER,
                    PhysicsWorld.real2d.POCKET_DIAMETER);
        }

        ParticleEffect2.instance.draw(batch);
        Emitter2.instance.draw(batch);
        // The physics world is drawn last, so its objects appear above the effects and board
        // markings.
        physicsWorld.draw(batch);
        batch.end();
        Data.Board.end();

    }


    public
    void drawbuffer(SpriteBatch batch) {

        batch.draw(Data.Board.getFbo(), x, y, scaled_length, scaled_length);
    }

    public
    void drawborder(SpriteBatch batch) {

        batch.draw(border, x-scaled_length*border_scale_factor, y-scaled_length*border_scale_factor, 1.15f*scaled_length, 1.15f*scaled_length);
    }

    public
    Vector3 convertTouchpointToScaledBoardCoordinates(Vector3 point) {

        // Example with x = 196, scaled_length = 408 and length L: screen x = 400 gives (204/408)*L
        // = L/2, the board's middle.
        point.x = (point.x- x)/(scaled_length)*length;
        point.y = (point.y- y)/(scaled_length)*length;

        return point;
    }
}
