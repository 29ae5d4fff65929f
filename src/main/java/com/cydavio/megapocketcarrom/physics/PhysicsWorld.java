/*
 * Models a carrom board as a Box2D world laid out in a 10-by-10 unit square, and scales that
 * layout to pixels for drawing. The nested box2d class fixes the layout in world units. real2d
 * holds the same layout scaled by the board length from Data; it is filled when create calls
 * convert_box2d_to_real2d. create then builds a zero-gravity world with four static walls, nine
 * black, nine white and one red piece plus the striker, each tagged with UserData, and leaves
 * every piece except the striker inactive. The other methods toggle activity and sleep over
 * allMen, attach contact handling and convert between units, so create must run before any of
 * them.
 */
package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.global.Data;

public class PhysicsWorld implements GameState{
	
	/**
	 * Board layout in Box2D units, where the board is the square from (0,0) to (LENGTH,LENGTH);
	 * positions here are body centres or rectangle corners in that square.
	 */
	public static class box2d{
		public static final float LENGTH = 10f;
		static final float MEN_RADIUS = 0.25f, MEN_DIAMETER = 0.5f;
		static final float POCKET_RADIUS = 0.39999998f;
		public static final float STRIKER_RADIUS = 0.29999998f;
		/**
		 * Equals MEN_RADIUS plus STRIKER_RADIUS (0.25 + 0.3 = 0.55, with float rounding), the
		 * centre-to-centre distance at which the striker just touches a piece.
		 */
		public static final float STRIKER_MEN_COALITION_RADIUS = 0.54999995f;
		
		static final Vector2 A = new Vector2(0,0),
				B = new Vector2(LENGTH,0),//Board
				C = new Vector2(LENGTH,LENGTH),
				D = new Vector2(0,LENGTH);
		
		static final Rectangle ABCD = new Rectangle(0,0,LENGTH,LENGTH);
		
		//Play area:
		
		static final float bdx = MEN_RADIUS;//border displacement
		/**
		 * Board corners inset by one piece radius, so a piece whose centre lies inside this area
		 * sits wholly on the board.
		 */
		static final Vector2 A1 = new Vector2(bdx,bdx),
				B1 = new Vector2(LENGTH-bdx,bdx),//play area
				C1 = new Vector2(LENGTH-bdx,LENGTH-bdx),
				D1 = new Vector2(bdx,LENGTH-bdx);
		
		/**
		 * Spans 0.25 to 9.75 on both axes, e.g. x = bdx = 0.25 and width = 10 - 2*0.25 = 9.5.
		 */
		static final Rectangle ABCD1 = new Rectangle(bdx,bdx,LENGTH-2*bdx,LENGTH-2*bdx);

		/**
		 * Each pocket centre sits POCKET_RADIUS in from two edges, so its circle touches both
		 * sides of its corner; the order is bottom-left, bottom-right, top-right, top-left.
		 */
		static final Vector2[] pockets = {
				new Vector2(POCKET_RADIUS,POCKET_RADIUS),
				new Vector2(LENGTH-POCKET_RADIUS,POCKET_RADIUS),
				new Vector2(LENGTH-POCKET_RADIUS,LENGTH-POCKET_RADIUS),
				new Vector2(POCKET_RADIUS,LENGTH-POCKET_RADIUS)};
		
		/**
		 * Starting centres of the white pieces, clustered around the board centre; index i is used
		 * for white[i] in create.
		 */
		static final Vector2[] WhiteMen = {
				new Vector2(  4.990411f, 5.555184f),
				new Vector2(  5.453598f, 4.7677965f),
				new Vector2(  4.5358715f, 4.7513533f),
				new Vector2(  4.030963f, 4.997788f),
				new Vector2(  4.504039f, 5.850524f),
				new Vector2(  5.438558f, 5.8260694f),
				new Vector2(  5.931807f, 5.0337224f),
				new Vector2(  5.4704437f, 4.2168183f),
				new Vector2(  4.5270414f, 4.203146f)};
		
		/**
		 * Starting centres of the black pieces; index i is used for black[i] in create.
		 */
		static final Vector2[] BlackMen = {
				new Vector2(  5.427072f, 5.2821255f),
				new Vector2(  5.0003357f, 4.5094604f),
				new Vector2(  4.539125f, 5.287314f),
				new Vector2(  4.0822334f, 5.5247703f),
				new Vector2(  4.9762692f, 6.069984f),
				new Vector2(  5.870094f, 5.5450053f),
				new Vector2(  5.900593f, 4.5120306f),
				new Vector2(  5.002453f, 3.994547f),
				new Vector2(  4.09471f, 4.485648f)};
		
		/**
		 * Starting centre of the red piece, near the middle of the board.
		 */
		static final float QX=5.0000005f,
				QY=5.0329404f;
		
		static final float ARC_DISPLACEMENT_FROM_CORNER=1.1f;
		
		static final float ARC_LENGTH=3.3000002f;
		
		//No way of doing this smartly. Manually give each corner arc x and y. 
		static final Vector3[] arc_position = {
				new Vector3(ARC_DISPLACEMENT_FROM_CORNER,ARC_DISPLACEMENT_FROM_CORNER,45), //45 degrees
				new Vector3(LENGTH-ARC_DISPLACEMENT_FROM_CORNER,ARC_DISPLACEMENT_FROM_CORNER,135),
				new Vector3(LENGTH-ARC_DISPLACEMENT_FROM_CORNER,LENGTH-ARC_DISPLACEMENT_FROM_CORNER,225),
				new Vector3(ARC_DISPLACEMENT_FROM_CORNER,LENGTH-ARC_DISPLACEMENT_FROM_CORNER,-45)};
		
		static final float ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER=3.33f;
		
		static final float ARC_CIRCLE_RADIUS=0.46999997f;
		
		/**
		 * Centres of the four corner circles, each 3.33 units in from its corner along both axes,
		 * listed in the same corner order as pockets.
		 */
		static final Vector2[] arc_circle_position= {
				new Vector2(ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER),
				new Vector2(LENGTH-ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER),
				new Vector2(LENGTH-ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,LENGTH-ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER),
				new Vector2(ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,LENGTH-ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER)};
		//No. 1|2|3|4
		
		static final float RED_CIRCLE_DX=1.9f,RED_CIRCLE_DY=1;
		
		/**
		 * Eight centres, two per side: 0 and 1 on the bottom line y = 1 at x = 1.9 and 8.1, 2 and
		 * 3 on the top line y = 9, 4 and 5 on the left line x = 1 at y = 1.9 and 8.1, 6 and 7 on
		 * the right line x = 9.
		 */
		public static final Vector2[] red_circle = {
				new Vector2(RED_CIRCLE_DX,RED_CIRCLE_DY), new Vector2(LENGTH-RED_CIRCLE_DX,RED_CIRCLE_DY),
				new Vector2(RED_CIRCLE_DX,LENGTH-RED_CIRCLE_DY), new Vector2(LENGTH-RED_CIRCLE_DX,LENGTH-RED_CIRCLE_DY),
				new Vector2(RED_CIRCLE_DY,RED_CIRCLE_DX),new Vector2(RED_CIRCLE_DY,LENGTH-RED_CIRCLE_DX),
				new Vector2(LENGTH-RED_CIRCLE_DY,RED_CIRCLE_DX),new Vector2(LENGTH-RED_CIRCLE_DY,LENGTH-RED_CIRCLE_DX)
		};
		// No.	1| 2| 3| 4| 5 |6  |7  |8
		
		static final float STRIKER_LINE_RED_RADIUS = 0.35f;//In regard to red circle
		/**
		 * 2 * 0.3 + 0.1 = 0.7, a band slightly wider than the striker's diameter.
		 */
		public static final float strikerlineheight = STRIKER_RADIUS *2+0.1f;
		/**
		 * Gap between the two red circles on one side less two red diameters: 8.1 - 1.9 - 0.35*4 =
		 * 4.8.
		 */
		public static final float strikerlinelength = red_circle[1].x-red_circle[0].x-STRIKER_LINE_RED_RADIUS *4;
		
		/**
		 * Bands along the bottom, top, left and right sides, in that order. For example, band 0
		 * starts 0.7 to the right of red_circle[0]: x = 2.6, y = 1 - 0.35 = 0.65, width 4.8 and
		 * height 0.7. It therefore ends at x = 7.4, again 0.7 short of red_circle[1]. Bands 2 and
		 * 3 swap width and height to run vertically.
		 */
		public static final Rectangle[] STRIKER_LINES = {
				new Rectangle(
						red_circle[0].x + STRIKER_LINE_RED_RADIUS*2,
						red_circle[0].y - strikerlineheight/2f,
						strikerlinelength,
						strikerlineheight),
				new Rectangle(
						red_circle[2].x + STRIKER_LINE_RED_RADIUS*2,
						red_circle[2].y - strikerlineheight/2f,
						strikerlinelength,
						strikerlineheight),
				new Rectangle(
						red_circle[4].x - strikerlineheight/2f,
						red_circle[4].y + STRIKER_LINE_RED_RADIUS*2,
						strikerlineheight,
						strikerlinelength),
				new Rectangle(
						red_circle[6].x - strikerlineheight/2f,
						red_circle[6].y + STRIKER_LINE_RED_RADIUS*2,
						strikerlineheight,
						strikerlinelength),
		};

		
	}
	/**
	 * Pixel versions of the box2d layout. The arrays sized from box2d hold null slots and the
	 * scalars hold zero until convert_box2d_to_real2d runs.
	 */
	public static class real2d{

		static final float 	RED_CIRCLE_DX=0, RED_CIRCLE_DY=0;
		
		public static float POCKET_RADIUS, POCKET_DIAMETER;
		static float MEN_RADIUS, STRIKER_RADIUS,
		MEN_DIAMETER, STRIKER_DIAMETER,
		ARC_DISPLACEMENT_FROM_CORNER,
		ARC_LENGTH,
		STRIKER_LINE_RED_RADIUS,
		STRIKER_LINE_RED_DIAMETER;
		
		public static final Vector2[] pockets = new Vector2[box2d.pockets.length];
		
		public static final Vector2[] red_circle = new Vector2[box2d.red_circle.length];
		
		public static final Rectangle[] STRIKER_LINES = new Rectangle[box2d.STRIKER_LINES.length];
		
		/**
		 * Starts out holding box2d values; convert_arc_circle_positions overwrites x and y in
		 * place with pixel values.
		 */
		public static final Vector3[] arc_position = {
				new Vector3(box2d.ARC_DISPLACEMENT_FROM_CORNER,box2d.ARC_DISPLACEMENT_FROM_CORNER,45),
				new Vector3(box2d.LENGTH-box2d.ARC_DISPLACEMENT_FROM_CORNER,box2d.ARC_DISPLACEMENT_FROM_CORNER,135),
				new Vector3(box2d.LENGTH-box2d.ARC_DISPLACEMENT_FROM_CORNER,box2d.LENGTH-box2d.ARC_DISPLACEMENT_FROM_CORNER,225),
				new Vector3(box2d.ARC_DISPLACEMENT_FROM_CORNER,box2d.LENGTH-box2d.ARC_DISPLACEMENT_FROM_CORNER,-45)};
		public static final Vector2[] arc_circle_position= {
				new Vector2(box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER),
				new Vector2(box2d.LENGTH-box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER),
				new Vector2(box2d.LENGTH-box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,box2d.LENGTH-box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER),
				new Vector2(box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,box2d.LENGTH-box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER)};
		public static float ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER,
		ARC_CIRCLE_RADIUS;
		
		/**
		 * The diameters are derived from the radii after conversion, so this step must set each
		 * radius before doubling it.
		 */
		static final void convert_single(){
			POCKET_RADIUS=convert(box2d.POCKET_RADIUS);
			MEN_RADIUS = convert(box2d.MEN_RADIUS);
			STRIKER_RADIUS = convert(box2d.STRIKER_RADIUS);
			POCKET_DIAMETER = POCKET_RADIUS*2;
			STRIKER_DIAMETER = STRIKER_RADIUS*2f;
			MEN_DIAMETER = MEN_RADIUS*2f;
		}

		static final void convert_second(){
			ARC_DISPLACEMENT_FROM_CORNER=convert(box2d.ARC_DISPLACEMENT_FROM_CORNER);
			ARC_LENGTH=convert(box2d.ARC_LENGTH);
			STRIKER_LINE_RED_RADIUS=convert(box2d.STRIKER_LINE_RED_RADIUS);
			STRIKER_LINE_RED_DIAMETER=2*STRIKER_LINE_RED_RADIUS;
		}

		/**
		 * Each slot gets a fresh Vector2, so a repeat call replaces the previous results instead
		 * of scaling them again.
		 */
		static final void convert_pocket(){
			for(int i=0; i<box2d.pockets.length; i++){
				pockets[i] = new Vector2();
				pockets[i].x = convert(box2d.pockets[i].x);
				pockets[i].y = convert(box2d.pockets[i].y);
			}
		}
		
		static final void convert_red_circle(){
			for(int i=0; i<box2d.red_circle.length; i++){
				red_circle[i] = new Vector2();
				red_circle[i].x = convert(box2d.red_circle[i].x);
				red_circle[i].y = convert(box2d.red_circle[i].y);
			}
		}
		
		/**
		 * Scales all four rectangle fields, so each band keeps its shape at the new size.
		 */
		static final void convert_striker_lines(){
			for(int i=0; i<STRIKER_LINES.length; i++){
				
				Rectangle r = box2d.STRIKER_LINES[i], n = new Rectangle();
				n.x = convert(r.x);
				n.y = convert(r.y);
				n.width = convert(r.width);
				n.height = convert(r.height);
				STRIKER_LINES[i] = n;
			}
		}
		
		/**
		 * Reads from the box2d arrays, not from these pre-filled ones, so a repeat call does not
		 * compound the scaling.
		 */
		static final void convert_arc_circle_positions(){
			for(int i=0; i<arc_position.length; i++){
				arc_position[i].x = convert(box2d.arc_position[i].x);
				arc_position[i].y = convert(box2d.arc_position[i].y);
				// z is an angle in degrees, not a length, so it is copied without scaling.
				arc_position[i].z = box2d.arc_position[i].z;
			}
			for(int i=0; i<arc_circle_position.length; i++){
				arc_circle_position[i].x = convert(box2d.arc_circle_position[i].x);
				arc_circle_position[i].y = convert(box2d.arc_circle_position[i].y);
			}
			//RADIUS
			ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER = convert(box2d.ARC_CIRCLE_CENTER_DISPLACEMENT_FROM_CORNER);
			ARC_CIRCLE_RADIUS = convert(box2d.ARC_CIRCLE_RADIUS);
		}
		
	}

	protected static final int MAX_POWER = 13;
	protected static final float MAX_TIME_FOR_STRIKE = 1.5f;//in seconds
	protected static final float MAX_AVERAGE_VELOCITY_TO_POCKET = 0.5f;
	protected static final float MIN_POWER = 0.1f;
	
	/**
	 * Static scratch vectors shared by every instance.
	 */
	protected static final Vector2 tempVector1 = new Vector2();
	protected static final Vector2 tempVector2 = new Vector2();
    protected static final float TIMESTEP = 0.02499f;
    protected static final float TIMESTEP_MULTIPLIER = 1.5f;
    /**
     * Kind codes stored in each body's UserData so a body's piece type can be read back from it.
     */
    public static final int MEN_BLACK=5415, MEN_RED=4564, MEN_WHITE=5894, MEN_STRIKER=7894;
    private static final Vector2 temp2D1 = new Vector2();
    private static final Vector2 temp2D2 = new Vector2();
    protected final Body[] black = new Body[9];
    protected final Body[] white = new Body[9];
	/**
	 * 19 = 9 black + 9 white + 1 red, in shuffled order; the striker is not included.
	 */
	protected final Body[] allMen = new Body[19];
	protected Body red, striker;
	
	/**
	 * Mirrors the last value passed to setAwake.
	 */
	protected boolean isAwake;
	protected ContactListener2D contactListener2D;
	protected final Vector2 impulse = new Vector2();
	protected World world;
    
	protected PhysicsWorld(){}

    protected PhysicsWorld create(){
    	
    	// Runs first so real2d holds pixel sizes before any UserData is built.
    	convert_box2d_to_real2d();
        
        //Gravity
        Vector2 gravity = new Vector2(0, 0);
        // Gravity is zero because the board is seen from above; the second argument lets resting
        // bodies sleep.
        world = new World(gravity,true); //creating world. kinda creates a physical world
        world.setContinuousPhysics(true);
        world.setAutoClearForces(true);	//This empties forces to be applied in last step
        								//defined from objects in world upon world.stepSimulation()
        
        World.setVelocityThreshold(0.1f);
        
        // Four walls, each 1 unit thick, sit just outside the square: left from x = -1 to 0, right
        // from 10 to 11, and bottom and top likewise in y. setTransform moves each rectangle's
        // lower-left corner to the given point.
        Body[] board_wall_segments = new Body[4];
        board_wall_segments[0] = createRectangle(1,10);
        board_wall_segments[0].setTransform(-1,0,0);
        board_wall_segments[1] = createRectangle(1,10);
        board_wall_segments[1].setTransform(10,0,0);
        board_wall_segments[2] = createRectangle(10,1);
        board_wall_segments[2].setTransform(0,-1,0);
        board_wall_segments[3] = createRectangle(10,1);
        board_wall_segments[3].setTransform(0,10,0);

        //drawn diameter of a man, in pixels
        float d = 2 * convert(0.2825f);
        
        //Creating body and fixture, shape and defining physics
        TextureRegion region = Graphics.find("blackCoin1");
        Body body;
        UserData userData;
        
        // Each piece body has radius 0.25 but is drawn with d = 2*convert(0.2825), that is 0.565
        // units wide, a little larger than the body.
        for(int i=0; i<black.length; i++){
            body = createCircle(box2d.MEN_RADIUS);
            userData = new UserData(MEN_BLACK, region, d, body);
            body.setUserData(userData);
            body.setTransform(box2d.BlackMen[i].x, box2d.BlackMen[i].y, 0);
            black[i] = body;
        }
        
        region = Graphics.find("whiteCoin2");
        // Loops on black.length, which equals white.length (both 9).
        for(int i=0; i<black.length; i++){
            body = createCircle(box2d.MEN_RADIUS);
            userData = new UserData(MEN_WHITE, region, d, body);
            body.setUserData(userData);
            body.setTransform(box2d.WhiteMen[i].x, box2d.WhiteMen[i].y, 0);
        	white[i] = body;
        }
        
        region = Graphics.find("redCoin1");
        body = createCircle(box2d.MEN_RADIUS);
        userData = new UserData(MEN_RED, region, d, body);
        body.setUserData(userData);
        body.setTransform(box2d.QX,box2d.QY,0);
        red=body;
    	
        region = Graphics.find("striker2");
        // The striker is drawn 0.72 units wide over a body of radius 0.3.
        d = 2 * convert(0.35999998f);
        body = createCircle(box2d.STRIKER_RADIUS);
        
        UserData striker_data = new UserData(MEN_STRIKER, region, d, body);
        body.setUserData(striker_data);
        // Starts at the horizontal centre, a quarter of the way up the board: (5, 2.5).
        body.setTransform(box2d.LENGTH/2, box2d.LENGTH/4,0);
        striker_data.setPrimaryPosition();
        
        
        striker = body;

        Array<Body> arr = new Array<Body>(allMen.length);
        for(int i=0; i<black.length; i++) arr.add(black[i]);
        for(int i=0; i<white.length; i++) arr.add(white[i]);
        arr.add(red);
        
        // Shuffling makes allMen's order differ on each create. Positions in allMen carry no
        // meaning, so use black, white or red to reach a specific kind.
        arr.shuffle();
        for(int i=0; i<arr.size; i++) allMen[i] = arr.get(i);
        
        // Deactivates only the pieces in allMen; the striker stays active.
        setActive(false);
        return this;
    }



	public void remove(Body body) {
		// Parks the body at the origin and deactivates it. It stays in allMen, so getActive stops
		// counting it.
		body.setTransform(0, 0, 0);
		body.setActive(false);
	}

	public void setActive(boolean isActive){
		// Touches only allMen, never the striker; the entries are null until create fills them.
		for(int i=0; i<allMen.length; i++) allMen[i].setActive(isActive);
	}
	
    /** Returns the number of currently active bodies */
	public int getActive() {
		// Counts only the 19 pieces, never the striker. It returns 0 right after create, and each
		// remove of an active piece lowers it by one.
		int count = 0;
        for (int i=0; i<allMen.length; i++) if (allMen[i].isActive()) count++;
        return count;
    }
    
    
	public void setContactListener(ContactListener2D listener){
        // Keeps the listener for subclasses and registers it with the world.
        contactListener2D = listener;
        world.setContactListener(listener);
    }

    public void removeContactListener(){
        // Detaches the listener from the world only; contactListener2D still holds the old
        // reference.
        world.setContactListener(null);
    }
    
    public void setContactFilter(ContactFilter filter){
        world.setContactFilter(filter);
    }
    
    protected void setAwake(boolean value) {
    	for(int i=0; i<allMen.length; i++) allMen[i].setAwake(value);
    	// The striker is handled on its own because it is not in allMen.
    	getStriker().setAwake(value);
        isAwake=value;
        // Putting every body to sleep also switches the shared state to RESTING.
        if(!isAwake) State.setCurrentState(RESTING);
    }
    
    public static float convert(float meter){
		// Ten Box2D units span the whole board. With a board length of 800 pixels, convert(0.25) =
		// 0.025 * 800 = 20 pixels.
		return (meter/10f)*Data.Board.getLength();
	}
	
    public static Vector2 convert(Vector2 m){
    	// Changes the argument in place and returns the same object.
    	m.x=convert(m.x);
    	m.y=convert(m.y);
    	return m;
    }
	
    /**Use {@link #convert(Vector2)} method*/
	@Deprecated
    public Vector2 convert2D(Vector2 m){
    	// Returns the shared temp2D1. The next call overwrites the result, so copy it first if it
    	// must be kept.
    	temp2D1.set(m);
    	return convert(temp2D1);
    }
    
	/** CONVERTS */
	@Deprecated
    public Vector2 convert2D2(Vector2 m){
    	// Uses a second scratch vector, so one result from each deprecated method can be held at
    	// the same time.
    	temp2D2.set(m);
    	return convert(temp2D2);
    }
	

	public static float convertBox2d(float pixel){
		// Inverse of convert. With a board length of 800, 400 pixels gives 400 / 800 * 10 = 5
		// units.
		return (pixel/Data.Board.getLength())*10f;
	}

    public static Vector2 convertBox2d(Vector2 m){
    	// Changes the argument in place and returns the same object.
    	m.x=convertBox2d(m.x);
    	m.y=convertBox2d(m.y);
    	return m;
    }
    
    public void dispose() {
        // The null check makes a second call a no-op; bodies created from the world cannot be used
        // after this.
        if (world != null) {
            world.dispose();
            world = null;
        }
    }

    protected Body createCircle(float radiusBox2d){
    	CircleShape circle = new CircleShape();
    	
    	// The circle is centred on the body origin, so setTransform places the piece's centre.
    	circle.setRadius(radiusBox2d);
    	circle.setPosition(new Vector2(0,0));
    	
    	BodyDef boxBodyDef = new BodyDef();
    	boxBodyDef.type = BodyDef.BodyType.DynamicBody;
    	
    	boxBodyDef.position.x = 0;
    	boxBodyDef.position.y = 0;
    	
    	FixtureDef fDef = new FixtureDef();
    	fDef.shape = circle;
    	// A density of 1 gives a piece of radius 0.25 a mass of π·0.25², about 0.196.
    	fDef.density = 1f;	    fDef.friction = 0.9f;	    fDef.restitution = 0.9f;
    	Body boxBody = world.createBody(boxBodyDef);
    	boxBody.createFixture(fDef);
    	// The fixture keeps its own copy of the shape, so the shape can be freed once the fixture
    	// exists.
    	circle.dispose();

    	boxBody.setAngularDamping(0.9f);
    	// With no gravity there is no ground friction, so this damping is what slows moving pieces
    	// to rest.
    	boxBody.setLinearDamping(0.9f);
    	boxBody.resetMassData();
    	boxBody.setFixedRotation(false);
        
        // Continuous collision for fast bodies keeps a hard-struck piece from passing through
        // others between steps.
        boxBody.setBullet(true);
    	
    	return boxBody;
    }
    
    protected Body createRectangle(float width, float height){
        
        // The vertices are in body coordinates, with the lower-left corner at the body origin.
        Vector2[] worldVertices = new Vector2[]{
                new Vector2(0, 0),
                new Vector2(width, 0),
                new Vector2(width, height),
                new Vector2(0, height)};
        
        ChainShape chain = new ChainShape();
        // createLoop joins the last vertex back to the first, closing the rectangle.
        chain.createLoop(worldVertices);
        
        BodyDef boxBodyDef = new BodyDef();
        boxBodyDef.type = BodyDef.BodyType.StaticBody;
        
        boxBodyDef.position.x = 0;
        boxBodyDef.position.y = 0;
        
        FixtureDef fDef = new FixtureDef();
        fDef.shape = chain;
        fDef.density = 0f;	    fDef.friction = 0.9f;	    fDef.restitution = 0.9f;
        Body boxBody = world.createBody(boxBodyDef);
        boxBody.createFixture(fDef);
        chain.dispose();
        
        boxBody.setLinearDamping(0);
        boxBody.setAngularDamping(0.9f);
        boxBody.setFixedRotation(false);
        
        return boxBody;
    }
    
    
    /**Should be called only once. Converts all measurements from box2d to real real world. Pixels*/
    public static final void convert_box2d_to_real2d(){

        // Each step reads only box2d values and uses Data.Board.getLength() at call time, so the
        // board length must be set before this runs.
        real2d.convert_single();
        real2d.convert_second();
        real2d.convert_pocket();
        real2d.convert_red_circle();
        real2d.convert_striker_lines();
        real2d.convert_arc_circle_positions();
		
	}

	public Body getStriker() {
		// Null until create has run.
		return striker;
	}
    

}
