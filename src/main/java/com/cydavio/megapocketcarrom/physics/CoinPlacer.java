/*
 * A pop-up sprite that offers the current player up to two of their coins to put back on the
 * board. Tapping a coin adds it to the physics world and closes the placer, which returns any coin
 * not tapped to the player. While it shows, the game state is RELOADING_COIN; after it closes, the
 * state is RESTING. The camera is rotated toward the active side for both hit testing and drawing.
 * A setPlayerAndGrow method must run before shrink, because shrink refunds through player.
 */
package com.cydavio.megapocketcarrom.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.assets.ParticleEffect2;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.data.Sprite2;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.game.enums.InterruptEnums;
import com.cydavio.megapocketcarrom.global.Data;

public class CoinPlacer extends Sprite2{
    private static final Vector3 tp=new Vector3();
	private Player player;
    private Coin coin1,coin2;
	/**
	 * Rotation in degrees, chosen in grow and applied to the camera on each update and render.
	 */
	int angle;
    private boolean provideChanceWithRefund=false;
    float uv=0f;

    /**
     * Set by Coin.contains when a coin is tapped, and read by shrink to decide on the refund
     * chance.
     */
    private Coin addedCoin;

	public CoinPlacer(TextureRegion region) {
		super(region);
		// Placed at 40% of screen width and 20% of screen height, so (320,96) on 800x480.
		setPosition(0.4f*Data.global.width, 0.2f*Data.global.height);
    }

	/**
	 * Offers white and black. If the player has neither, red is offered in the first slot instead.
	 * Returns false, with state GameState.RESTING set and the interrupt cleared, when there is
	 * nothing to offer.
	 */
	public boolean setPlayerAndGrow(Player player, boolean provideChanceWithRefund) {
		this.player=player;
        this.provideChanceWithRefund=provideChanceWithRefund;
		UserData white=this.player.get_white();
		UserData black=this.player.get_black();
		if(white==null&&black==null){
			white=this.player.get_red();
		}
		setCoins(white,black);
        if(coin1==null&&coin2==null){
            GameState.State.setCurrentState(GameState.RESTING);
            GameState.State.clearInterrupt();
            this.player=null;
            return false;
        }else{
            grow();
            return true;
		}
	}

	/**
	 * Offers only red, in the first slot, and never grants a refund chance.
	 */
	public boolean setPlayerAndGrow_returnRed(Player player) {
		this.player=player;
        provideChanceWithRefund=false;
		UserData red=this.player.get_red();
		setCoins(red,null);
		if(coin1==null&&coin2==null){
            GameState.State.setCurrentState(GameState.RESTING);
            GameState.State.clearInterrupt();
			this.player=null;
			return false;
		}else{
			grow();
			return true;
		}
	}

	private void setCoins(UserData coin1, UserData coin2){
        // Clearing addedCoin stops a tap from an earlier showing from counting in the next shrink.
        this.coin1=this.coin2=this.addedCoin=null;
        if(coin1!=null) this.coin1=new Coin(coin1);
        if(coin2!=null) this.coin2=new Coin(coin2);
        // Coins sit 17.5% of the placer width either side of its x; with a width of 200 that is
        // x-35 and x+35.
        if(this.coin1!=null)this.coin1.setPosition(getX()-getWidth()*0.175f, getY());
        if(this.coin2!=null)this.coin2.setPosition(getX()+getWidth()*0.175f, getY());
	}

    private void refundPlayer() {
        // A tapped coin was already set to null, so only the coins not tapped go back. If white is
        // tapped, only black returns.
        if(coin1!=null) player.add_coin(coin1.data);
        if(coin2!=null) player.add_coin(coin2.data);
        player.clear_recently_added();
        player=null;
    }

    public void update(float delta, OrthographicCamera cam) {
        // Rotating before unprojecting matches touch coordinates to the rotated drawing; the
        // rotation is undone afterwards so the shared camera is left as it was.
        cam.rotate(angle);
        cam.update();
        cam.unproject(tp.set(Gdx.input.getX(), Gdx.input.getY(),0));
        if(coin1!=null && coin1.contains(tp)) {
            coin1=null;
            shrink();
        }
        if(coin2!=null && coin2.contains(tp)) {
            coin2=null;
            shrink();
        }
        cam.rotate(-angle);
        cam.update();
    }

    public void render(SpriteBatch batch, OrthographicCamera cam) {
        // Draws only while showing and restores the batch projection afterwards, so later drawing
        // uses the camera unrotated.
        if(super.isShowing()){
            cam.rotate(angle);
            cam.update();
            batch.setProjectionMatrix(cam.combined);
            super.render(batch);
            if(coin1!=null)coin1.render(batch);
            if(coin2!=null)coin2.render(batch);
            cam.rotate(-angle);
            cam.update();
            batch.setProjectionMatrix(cam.combined);
        }
    }

    @Override
    public void grow() {
        // This guard stops a second grow from replaying the sound or resetting the state while the
        // placer is open.
        if(!super.isShowing()){
            Voice.playSound(Voice.coinPlacerGrow);
            GameState.State.setCurrentState(GameState.RELOADING_COIN);
            // rotate the placer to face the side whose turn it is
            switch (GameState.State.curSide) {
                case NORTH:
                    angle = 180;
                    break;
                case LEFT:
                    // This gives -90, the same orientation as 270.
                    angle = 270 - 360;
                    break;
                case RIGHT:
                    angle = 90;
                    break;
                default:
                    angle = 0;
                    break;
            }
            super.grow();
            if (coin1 != null) coin1.grow();
            if (coin2 != null) coin2.grow();
        }
    }

    @Override
    public void shrink() {
        Voice.playSound(Voice.coinPlacerShrink);
        ParticleEffect2.instance.setPosition(Data.Board.getLength()/2.0f,Data.Board.getLength()/2.0f);
        ParticleEffect2.instance.start();
        GameState.State.setCurrentState(GameState.RESTING);
        GameState.State.clearInterrupt();
        refundPlayer();
        if(provideChanceWithRefund){
           // Only when a refund chance was requested, an added white or red coin raises
           // COIN_POCKETED and calls increment().
           if(addedCoin!=null)if(addedCoin.data.isModel(PhysicsWorld.MEN_WHITE)|| addedCoin.data.isModel(PhysicsWorld.MEN_RED)){
                GameState.State.setInterrupt(InterruptEnums.COIN_POCKETED);
                GameState.State.increment();
            }
        }
        // Cleared so the next showing needs its own request.
        provideChanceWithRefund=false;
        super.shrink();
        if(coin1!=null)coin1.shrink();
        if(coin2!=null)coin2.shrink();
    }

    private class Coin{
        public final Sprite2 coin;
        public final UserData data;
        public Coin(UserData data){
            this.data=data;
            coin=new Sprite2(data.getRegion());
            coin.setScale(1.4f);
        }
        public void setPosition(float x,float y){
            coin.setPosition(x, y);
        }
        /**
         * Returns the hit result, but a hit also adds the coin to the physics world and records it
         * as addedCoin.
         */
        public boolean contains(Vector3 touchpoint){
            boolean value=coin.contains(touchpoint);
            if(value){
                GameState.State.getPhysics().addCoinToGame(data);
                addedCoin=this;
            }
            return value;
        }
        public void render(SpriteBatch batch){
            coin.render(batch);
        }
        public void grow(){
            coin.grow();
        }
        public void shrink(){
            coin.shrink();
        }
    }
}
