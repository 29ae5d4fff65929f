/*
 * Holds the game's process-wide state as static fields: cameras, the sprite batch, the physics
 * world, framebuffers, the tween manager and the motion trail. load must run before load2, because
 * load sets width and height, which load2 uses to size the game framebuffer and the trail. load2
 * registers the tween accessors, builds the board buffer and the physics world, and hands that
 * world to GameState. Disposer releases all of this once and then ends the process. Board owns an
 * offscreen square buffer sized to the board shadow image.
 */
package com.cydavio.megapocketcarrom.global;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.PocketCarrom;
import com.cydavio.megapocketcarrom.Screens.game.TutorialHelper;
import com.cydavio.megapocketcarrom.Screens.helper.Sprite2PositionAccessor;
import com.cydavio.megapocketcarrom.assets.Assets;
import com.cydavio.megapocketcarrom.assets.Emitter2;
import com.cydavio.megapocketcarrom.assets.Font;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.ParticleEffect2;
import com.cydavio.megapocketcarrom.assets.Settings;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.data.Curtain;
import com.cydavio.megapocketcarrom.data.HelpCurtain;
import com.cydavio.megapocketcarrom.data.MotionTrail;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.data.SuperSpritePosition;
import com.cydavio.megapocketcarrom.interfaces.IActivityRequestHandler;
import com.cydavio.megapocketcarrom.physics.ContactListener2D;
import com.cydavio.megapocketcarrom.physics.GameState;
import com.cydavio.megapocketcarrom.physics.PhysicsWorld2;
import com.cydavio.megapocketcarrom.physics.UserData;

public interface Data {
	/*
	 * Collection of static classes used server data for the game
	 * */
	public static class global {
		public static final boolean DEBUG = false;
		public static IActivityRequestHandler handler = null;
		public static OrthographicCamera guiCam = null,guiCamClone=null;
		public static PhysicsWorld2 physics = null;
		public static FrameBuffer gameBuffer = null;
        public static SpriteBatch batch=null;
		public static int width,height;
        public static TweenManager manager;
        public static final Vector3 touchpoint = new Vector3();
        public static PocketCarrom game;
        public static MotionTrail trail;
        public static ShapeRenderer renderer;
		
		public static void load(PocketCarrom game){
            global.game=game;
            // width and height are assigned as the constructor arguments are evaluated; centring
            // the camera puts world (0,0) at the bottom-left corner, so an 800x480 screen gives a
            // camera position of (400,240).
            guiCam = new OrthographicCamera(width = Assets.Helper.width, height = Assets.Helper.height);
            guiCam.position.set(guiCam.viewportWidth/2.0f, guiCam.viewportHeight/2.0f,0);

            // This second camera has the same viewport and centring as guiCam, so it can be moved
            // or rotated without disturbing guiCam.
            guiCamClone = new OrthographicCamera(width, height);
            guiCamClone.position.set(guiCamClone.viewportWidth/2.0f, guiCamClone.viewportHeight/2.0f,0);

            batch=new SpriteBatch();
		}

        public static void load2(){
            // These locals shadow the fields and round each size up to a power of two, so 800x480
            // gives a 1024x512 buffer.
            int width = MathUtils.nextPowerOfTwo(global.width);
            int height = MathUtils.nextPowerOfTwo(global.height);
            gameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
            manager=new TweenManager();
            // Each type must be registered before the manager runs a tween on it, or the tween
            // engine has no accessor for that type.
            Tween.registerAccessor(Sprite2.class, Sprite2.getAccessor());
            Tween.registerAccessor(Curtain.class, Curtain.getAccessor());
            Tween.registerAccessor(UserData.class, UserData.getAccessor());
            Tween.registerAccessor(HelpCurtain.class, HelpCurtain.getAccessor());
            Tween.registerAccessor(TutorialHelper.class, TutorialHelper.getAccessor());
            Tween.registerAccessor(SuperSpritePosition.class, new Sprite2PositionAccessor());
            // From here on, log and debug produce no output.
            Gdx.app.setLogLevel(Gdx.app.LOG_NONE);
            physics = new PhysicsWorld2();
            // Board.init looks up the board shadow region through Graphics, so that region must
            // already be available when load2 runs.
            Board.init();
            physics.create();
            physics.setContactListener(new ContactListener2D());
            // Passing this instance lets code such as CoinPlacer reach the world through
            // GameState.State.getPhysics().
            GameState.State.setPhysics(physics);
            // The second argument scales with screen width, so a width of 800 gives 16.
            trail=new MotionTrail(30 , 0.02f*global.width);
        }
		
		/**
		 * The tag is the runtime class name of o, so callers pass a new instance (as Disposer and
		 * error do) to tag the line with that class.
		 */
		public static void log(Object o, String data){
			Gdx.app.log(o.getClass().getName(), data);
		}
        public static void log(String data){
            Gdx.app.log("MEGA POCKET CARROM", data);
        }
        public static void debug(String data){
            Gdx.app.log("MEGA POCKET CARROM", data);
        }
	}

    /**
     * Extends global only so the shared fields and log can be used without qualification.
     */
    public static class Disposer extends global{
        /**
         * Blocks a second teardown, so resources are never disposed twice.
         */
        private static boolean hasDisposed=false;
        public static void dispose() {
            // This line prints on every call, even after teardown has already run.
            System.out.println("Got disposed..............");
            if(!hasDisposed)
            {
                Settings.dispose();
                // Each resource that may not have been created is null-checked and then cleared,
                // so later code sees null instead of a disposed object.
                if(batch!=null){
                    batch.dispose();
                    batch=null;
                }
                if(gameBuffer!=null){
                    gameBuffer.dispose();
                    gameBuffer=null;
                }
                Board.dispose();
                guiCam=null;
                handler=null;
                if(physics!=null){
                    physics.dispose();
                    physics=null;
                }
                if(renderer!=null)renderer.dispose();
                if(trail!=null){
                    trail.dispose();
                    trail=null;
                }

                ParticleEffect2.instance.dispose();
                Emitter2.instance.dispose();

                Font.dispose();
                Voice.dispose();
                Graphics.dispose();
                // Logs before exit, because nothing after System.exit runs.
                log(new Disposer(), "Game Disposed");
                hasDisposed=true;
                System.exit(0);
            }
        }
        public static boolean isDisposed(){
            return hasDisposed;
        }
    }

    /**
     * Drawing between begin and end goes into a square framebuffer whose side equals the width of
     * the boardShadow01 region, and getFbo exposes it as a region. init must run first; after
     * dispose, begin, end and getFbo have no buffer.
     */
    public static class Board{
        private static FrameBuffer buffer;
        private static TextureRegion region;
        private static int length=0;

        public static void init(){
            length= Graphics.find("boardShadow01").getRegionWidth();
            buffer=new FrameBuffer(Pixmap.Format.RGBA8888,length,length,false);
            region=new TextureRegion(buffer.getColorBufferTexture());
        }

        public static int getLength(){
            return length;
        }

        public static TextureRegion getFbo(){
            // Resetting the region before flipping stops repeated calls from toggling the flip
            // back and forth. The flip is needed because framebuffer textures are stored upside
            // down compared with how regions are drawn.
            region.setRegion(buffer.getColorBufferTexture());
            region.flip(false,true);
            return region;
        }

        public static void dispose(){
            if(buffer!=null){
                buffer.dispose();
                buffer=null;
            }
        }
        public static void begin(){buffer.begin();}
        public static void end(){buffer.end();}
    }

	public static class error{
		/**
		 * Logs the touch only while the screen is pressed, as fractions of screen size; a world
		 * touch at (400,120) on 800x480 logs "0.5f,0.25f:" followed by the fixed number.
		 */
		public static void print(){
			if(Gdx.input.isTouched()){
                global.guiCam.unproject(global.touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				global.log(new error(),""+(global.touchpoint.x/global.width)+"f,"+(global.touchpoint.y/global.height)+"f:"+878978);
			}
		}
	}
}
