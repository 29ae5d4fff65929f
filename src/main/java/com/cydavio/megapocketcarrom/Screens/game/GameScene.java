/*
 * Runs one carrom match screen. The constructor resets the shared GameState, builds a square board
 * camera and batch, sets up the players, and places the coins according to the play status. Each
 * frame, render either only steps physics while free_run frames remain, or calls render_game.
 * render_game turns the touch into physics coordinates, advances the state machine kept in
 * GameState.State (current state, interrupt, chances, side), then draws the board, the per-seat
 * scores and the overlays. The static touch vectors are written at the start of render_game and
 * read later in the same frame by the striker alignment methods, so that order must hold.
 */
package com.cydavio.megapocketcarrom.Screens.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;
import com.cydavio.megapocketcarrom.Screens.MenuScreen;
import com.cydavio.megapocketcarrom.Screens.helper.PauseSelection;
import com.cydavio.megapocketcarrom.Screens.helper.TutorialResultExplanation;
import com.cydavio.megapocketcarrom.assets.Emitter2;
import com.cydavio.megapocketcarrom.assets.Font;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.ParticleEffect2;
import com.cydavio.megapocketcarrom.assets.Settings;
import com.cydavio.megapocketcarrom.assets.Swipe;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.game.enums.InterruptEnums;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.physics.GameState;
import com.cydavio.megapocketcarrom.physics.PhysicsWorld;
import com.cydavio.megapocketcarrom.physics.PhysicsWorld2;
import com.cydavio.megapocketcarrom.physics.Player;
import com.cydavio.megapocketcarrom.physics.UserData;

public class GameScene extends BasicGameScene {
    /**
     * Key that triggers the back handling in render, chosen per platform in the constructor: BACK
     * on Android, DEL elsewhere.
     */
    final int bKey;
    /**
     * Static scratch vectors reused every frame. board_tp gets the touch in scaled board
     * coordinates and box2d_tp the same point in physics units; the striker alignment methods read
     * box2d_tp and may move it.
     */
    private static final Vector3 board_tp = new Vector3();
    private static final Vector2 box2d_tp = new Vector2();
    private final Sprite borderart;
    private final PhysicsWorld2 physics;
    private final OrthographicCamera board_cam;
    private final SpriteBatch board_batch;
    private final TextureRegion whiteCoin;
    private final TextureRegion blackCoin;
    private final TextureRegion redCoin;
    /**
     * Number of upcoming frames in which render only steps physics, skipping state handling and
     * drawing. It is static, set through setFree_run and decremented once per frame.
     */
    private static int free_run = 0;

    /**
     * Builds a fresh match for the given status. Shared state is cleared first, and the physics
     * world is fetched after that clear.
     */
    public GameScene(GameType.Status game_type) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            bKey = Input.Keys.BACK;
        } else {
            bKey = Input.Keys.DEL;
        }
        // Catching the back key keeps the platform from handling it, so render can route it
        // through keyUp instead.
        Gdx.input.setCatchBackKey(true);
        GameState.State.clear();
        borderart = new Sprite(Graphics.find("classicBoard03resize012"));
        borderart.setPosition(Data.global.width / 2f, Data.global.height / 2f);
        physics = GameState.State.getPhysics();
        // The camera spans exactly one board length each way and is centred at half that length,
        // so board coordinates from 0 to the length fill the view.
        board_cam = new OrthographicCamera(Data.Board.getLength(), Data.Board.getLength());
        board_cam.position.set(Data.Board.getLength() / 2f, Data.Board.getLength() / 2f, 0);
        board_batch = new SpriteBatch();
        GameState.players.init_players(game_type);
        Swipe.calculate_longest(0f, physics);
        // Every mode starts in RESTING, so the first frame goes straight to interrupt resolution.
        GameState.State.setCurrentState(RESTING);
        whiteCoin = Graphics.find("whiteCoin1");
        blackCoin = Graphics.find("blackCoin1");
        redCoin = Graphics.find("redCoin1");
        // Tutorial play places a single coin near the top right and shows the first help curtain
        // from the south with no interrupt. The other modes scatter the coins and raise
        // DIRTY_GAME, so the first RESTING frame takes that branch. One- and two-player games
        // start on NORTH, four-player on LEFT.
        switch (GameState.State.getCurPlayStatus()) {
            case TUTORIAL_PLAY:
                physics.setOneCoinNearTopRightCorner();
                GameHelper = new OnGameCurtain(GameType.SOUTH, OnGameCurtain.helpString1);
                tutorial_step_count = 0;
                GameState.State.clearInterrupt();
                tutorialPlay = true;
                break;
            case ONE_PLAYER:
                physics.randomize();
                GameState.State.curSide = GameType.NORTH;
                GameState.State.clearInterrupt();
                GameState.State.setInterrupt(InterruptEnums.DIRTY_GAME);
                tutorialPlay = false;
                break;
            case TWO_PLAYER:
                physics.randomize();
                GameState.State.curSide = GameType.NORTH;
                GameState.State.clearInterrupt();
                GameState.State.setInterrupt(InterruptEnums.DIRTY_GAME);
                tutorialPlay = false;
                break;
            // FOR_PLAYER and any status not listed above share the four-seat setup.
            case FOR_PLAYER:
            default:
                physics.randomize();
                GameState.State.curSide = GameType.LEFT;
                GameState.State.clearInterrupt();
                GameState.State.setInterrupt(InterruptEnums.DIRTY_GAME);
                tutorialPlay = false;
                break;
        }
        // Only tutorial play gets the tutorial helpers, and only other modes get a pause menu.
        // pause therefore stays null in tutorial play, which the null checks in render_game rely
        // on.
        if (tutorialPlay) {
            tutorial = new TutorialHelper();
            tutorialResultExplanation = new TutorialResultExplanation(guiCam, inputAdapter);
        } else {
            tutorial = null;
            pause = new PauseSelection(guiCam, inputAdapter);
        }
        // Counts only time spent in RUNNING. It is compared against half a second in the
        // DIRTY_GAME branch and passed to the pause menu and the result panel.
        game_timer = 0f;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
        // Releases the board batch that this screen created in its constructor.
        board_batch.dispose();
    }

    /**
     * Per-frame game step. It advances the particle effects, refreshes the touch point, runs one
     * branch of the state machine, advances the tutorial steps, draws everything, and finally
     * turns GAME_FINISHED into RESULT_SHOWING.
     */
    public void render_game(float delta) {
        ParticleEffect2.instance.update(delta);
        Emitter2.instance.update(delta);
        // The touch is converted every frame, whatever the state, so the ASSIGNG branch always
        // sees the current point. It goes to board coordinates first, then x and y are copied and
        // converted to physics units in place.
        board.convertTouchpointToScaledBoardCoordinates(getTouch(board_tp));
        box2d_tp.x = board_tp.x;
        box2d_tp.y = board_tp.y;
        PhysicsWorld2.convertBox2d(box2d_tp);
        switch (GameState.State.getCurrentState()) {
            case RUNNING:
                // physics simulation running
                game_timer += delta;
                // When the physics step reports an interrupt, the shot stops and the next frame
                // resolves it in RESTING.
                boolean interrupt = physics.update(delta);
                if (interrupt) {
                    GameState.State.setCurrentState(RESTING);
                }
                // DIRTY_GAME raised during a shot ends it at once. The invalid-move curtain is
                // created only when no other curtain is showing.
                switch (GameState.State.getInterruptItem()) {
                    case DIRTY_GAME:
                        GameState.State.setCurrentState(RESTING);
                        if (GameHelper == null) {
                            GameHelper = new OnGameCurtain(GameState.State.curSide, OnGameCurtain.invalideMove[0]);
                        }
                        break;

                }
                break;
            case RESTING:
                // resolve the interrupt raised by the last shot
                switch (GameState.State.getInterruptItem()) {
                    case COIN_POCKETED:
                        // No active pieces ends the game. A single remaining red piece
                        // restores the last added coins and hands the striker over. With chances
                        // left, the tutorial ends, while other modes keep the striker on the same
                        // side and spend one chance.
                        int cnt = physics.getActive();
                        if (cnt == 0) {
                            GameState.State.setCurrentState(GAME_FINISHED);
                        } else if (cnt == 1 && physics.getAnActiveUserData().isModel(PhysicsWorld.MEN_RED)) {
                            Player player = GameState.State.getCurrentPlayer();
                            player.restoreLastAddedCointsBackToGame(physics);
                            GameState.State.resetChances();
                            GameState.State.clearInterrupt();
                            GameState.State.setCurrentState(NEXT_SHOT_CALLED);
                        } else {
                            int chances = GameState.State.getChances();
                            if (chances > 0 && tutorialPlay) {
                                GameState.State.setCurrentState(GAME_FINISHED);
                            } else if (chances > 0) {
                                incrementPlayerInThesamePlace(GameState.State.curSide);
                                physics.updateStatus();
                                physics.makeStrikerAdjustments();
                                GameState.State.setCurrentState(PLAYER_ASSIGNED);
                                if (GameHelper == null && GameState.State.getCurrentPlayer().check_if_redexists_in_prev_play_and_isAlone()) {
                                    GameHelper = new OnGameCurtain(GameState.State.curSide, OnGameCurtain.redFollowerAlert);
                                }
                                GameState.State.decrement();
                            }
                            // If chances ran out and no branch above changed the state, it stays
                            // at RESTING with no interrupt, so the next frame takes the
                            // INTERRUPT_NONE branch, which decides the handover.
                            GameState.State.clearInterrupt();
                        }
                        break;

                    // If red was alone in the previous play, the recently added coins return and
                    // the early break skips the coin placer. If the last pocketed coin was red,
                    // the last added coins return. Both cases reset chances and hand over the
                    // striker. When neither holds, the state and the interrupt are left as they
                    // are here, and only the coin placer is set up for the player.
                    case STIKER_POCKTED:
                        Player player = GameState.State.getCurrentPlayer();
                        if (player.check_if_redexists_in_prev_play_and_isAlone()) {
                            player.restoreRecentlyAddedPlayersBackToGame(physics);
                            GameState.State.resetChances();
                            GameState.State.clearInterrupt();
                            GameState.State.setCurrentState(NEXT_SHOT_CALLED);
                            break;
                        } else if (player.checkIfLastShotCoinWasRed()) {
                            player.restoreLastAddedCointsBackToGame(physics);
                            GameState.State.resetChances();
                            GameState.State.clearInterrupt();
                            GameState.State.setCurrentState(NEXT_SHOT_CALLED);
                        }
                        coinplacer.setPlayerAndGrow(player, true);
                        break;

                    // Both striker and coin went down. Either the previous-play red is returned or
                    // the currently dead pieces go back to the centre, and the striker always
                    // passes to the next player.
                    case BOTH_POCKETED:
                        if (GameState.State.getCurrentPlayer().check_if_redexists_in_prev_play_and_isAlone()) {
                            GameState.State.getCurrentPlayer().restoreRecentlyAddedPlayersBackToGame(physics);
                        } else {
                            physics.restoreCurrentlyDeadBackToCenter();
                        }
                        GameState.State.resetChances();
                        GameState.State.clearInterrupt();
                        GameState.State.setCurrentState(NEXT_SHOT_CALLED);
                        break;

                    case DIRTY_GAME:
                        // The flag is true only within the first half second of running time. For
                        // example, at the start of a game game_timer is 0, so the flag is true.
                        physics.tween_men_to_previous_positions(game_timer < .5f);
                        break;

                    // Branch order matters. No active pieces ends the game; remaining chances
                    // re-raise COIN_POCKETED for the next frame; the single red piece case is
                    // reached only once chances are 0.
                    case INTERRUPT_NONE:
                        int active = physics.getActive();
                        if (active == 0) {
                            //all dead.
                            GameState.State.setCurrentState(GAME_FINISHED);
                        } else if (GameState.State.getChances() > 0 && active > 0) {
                            // Re-raising COIN_POCKETED keeps the state at RESTING, so the next
                            // frame runs the chance-spending path above.
                            GameState.State.setInterrupt(InterruptEnums.COIN_POCKETED);
                        } else if (active == 1 && physics.getAnActiveUserData().isModel(PhysicsWorld.MEN_RED) && !tutorialPlay) {
                            if (GameHelper == null) {
                                GameHelper = new OnGameCurtain(GameState.State.curSide, OnGameCurtain.redFollowerAlert2);
                            }
                            GameState.State.setInterrupt(InterruptEnums.STIKER_POCKTED);
                        } else {
                            // The current player can be null here, so each check guards it before
                            // use.
                            Player player1 = GameState.State.getCurrentPlayer();
                            if (player1 != null && player1.check_if_redexists_in_prev_play_and_isAlone()) {
                                player1.restoreRecentlyAddedPlayersBackToGame(physics);
                                GameState.State.resetChances();
                                GameState.State.clearInterrupt();
                                GameState.State.setCurrentState(NEXT_SHOT_CALLED);
                            } else if (player1 != null && player1.checkIfLastShotCoinWasRed()) {
                                player1.restoreLastAddedCointsBackToGame(physics);
                                GameState.State.resetChances();
                                GameState.State.clearInterrupt();
                                GameState.State.setCurrentState(NEXT_SHOT_CALLED);
                            } else {
                                GameState.State.setCurrentState(NEXT_SHOT_CALLED);
                            }
                            // The interrupt is reset on every path through this inner else.
                            GameState.State.setInterrupt(InterruptEnums.INTERRUPT_NONE);
                        }
                        break;
                }
                break;

            case RELOADING_COIN:
                // pocketed coins are being placed back
                coinplacer.update(delta, guiCam);
                break;

            case REVERTING:
                // wait until the active coin is no longer animated
                UserData data = physics.getAnActiveUserData();
                // Reverting ends once there is no active coin or the manager no longer holds it as
                // a target.
                if (data == null || !manager.containsTarget(data)) {
                    GameState.State.setCurrentState(RESTING);
                    GameState.State.clearInterrupt();
                }

                break;

            case NEXT_SHOT_CALLED:
                // hand the striker to the next player
                if (GameState.State.getCurrentPlayer() != null) {
                    // The outgoing player's recently added list is cleared before the striker
                    // changes sides.
                    GameState.State.getCurrentPlayer().clear_recently_added();
                }
                // The next side is chosen first, then the physics status and striker position are
                // refreshed for that side, and only then is the player marked as assigned.
                incrementPlayer();
                physics.updateStatus();
                physics.makeStrikerAdjustments();
                GameState.State.setCurrentState(PLAYER_ASSIGNED);
                break;

            case ASSIGNG:
                // striker placement on the striker line
                ignore_strike_because_last_touch_point_in_striker_line = align_striker_easy_mode();
                break;
        }
        // Tutorial steps move forward only after a curtain is dismissed. Step 0 shows the second
        // help curtain, step 1 switches the in-round text, and the counter stops at 2.
        if (tutorialPlay) {
            if (tutorial_step_count == 0) {
                if (GameHelper == null) {
                    tutorial_step_count++;
                    GameHelper = new OnGameCurtain(GameType.SOUTH, OnGameCurtain.helpString2, true);
                }
            } else if (tutorial_step_count == 1) {
                if (GameHelper == null) {
                    tutorial_step_count++;
                    helptextinround = betterlucknextime;
                }
            }
        }
        // The board is drawn through its own batch and camera before the gui batch begins.
        board.draw(physics, board_batch, board_cam, delta);
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        // Blending is off only for the background, then turned back on for everything layered over
        // it.
        batch.disableBlending();
        bg.draw(batch);
        batch.enableBlending();
        board.drawbuffer(batch);
        board.drawborder(batch);
        if (tutorialPlay) {
            helptextinround.draw(batch);
            tutorial.render(batch);
            okay_tutorial_btn.draw(batch);
        }
        // Seat numbers are handed out in a fixed drawing order: south, then right, north, left.
        int player_number = 0;
        // Scores fade against an open panel, for example a scale timer of 0.25 gives alpha 0.75.
        // In tutorial play pause is null, so outside RESULT_SHOWING the alpha stays 0 and only the
        // player label shows.
        float alphaScaleForScoreFont = 0f;
        if (GameState.State.getCurrentState() == RESULT_SHOWING) {
            alphaScaleForScoreFont = 1f - result.getScaleTimer();
        } else if (pause != null) {
            alphaScaleForScoreFont = 1f - pause.getScaleTimer();
        }
        // One-player and tutorial games show only the south seat, two-player games add north, and
        // every other status shows all four.
        if (GameState.State.curPlayStatus == GameType.Status.ONE_PLAYER || GameState.State.curPlayStatus == GameType.Status.TUTORIAL_PLAY) {
            player_number++;
            draw_south_score(player_number, alphaScaleForScoreFont);
        } else if (GameState.State.curPlayStatus == GameType.Status.TWO_PLAYER) {
            player_number++;
            draw_south_score(player_number, alphaScaleForScoreFont);
            player_number++;
            draw_north_score(player_number, alphaScaleForScoreFont);
        } else {
            player_number++;
            draw_south_score(player_number, alphaScaleForScoreFont);
            player_number++;
            draw_right_score(player_number, alphaScaleForScoreFont);
            player_number++;
            draw_north_score(player_number, alphaScaleForScoreFont);
            player_number++;
            draw_left_score(player_number, alphaScaleForScoreFont);
        }
        if (tutorialPlay) {
            // In tutorial play either back key leaves straight for the menu.
            if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.DEL)) {
                game.setScreen(new MenuScreen(), true);
            }
            tutorialResultExplanation.render(batch, delta);
        } else
            result.render(batch, delta);
        if (GameHelper != null) {
            // draw returns true once the curtain has finished. Clearing the field lets the null
            // checks above create the next curtain.
            if (GameHelper.draw(batch, guiCam)) {
                GameHelper = null;
            }
        }
        coinplacer.render(batch, guiCam);
        if(pause!=null){
            // The pause menu receives the running time so it can display it.
            pause.setTime(game_timer);
            pause.render(batch, delta);
        }
        batch.end();
        // The trail is drawn after the gui batch has ended, using the gui camera directly.
        if (GameState.State.getCurrentState() == ASSIGNG)
            trail.draw(guiCam);
        else if (GameState.State.getCurrentState() == GAME_FINISHED) {
            // The finish is handled after drawing, and moving to RESULT_SHOWING makes it run once:
            // the right result panel opens and settings are saved.
            if (tutorialPlay)
                tutorialResultExplanation.show();
            else {
                result.show();
                result.setGameType(GameState.State.getCurPlayStatus(), game_timer);
            }
            Settings.save();
            GameState.State.setCurrentState(RESULT_SHOWING);
        }
    }

    /**
     * Draws white, black and red coin icons in a column, with score entries 1 to 3 beside them;
     * entry 0 is not drawn. An empty seat shows all zeros. The label is always fully opaque, while
     * icons and numbers use the fade alpha, and the batch colour is reset at the end.
     */
    private void draw_south_score(int player_num, float alpha) {
        batch.setColor(1, 1, 1, alpha);
        batch.draw(whiteCoin, width * .84f, height * .3f);
        batch.draw(blackCoin, width * .84f, height * .2f);
        batch.draw(redCoin, width * .84f, height * .1f);
        Font.setScale(.5f);
        Font.setColor(1, 1, 1, 1f);
        Font.draw(batch, "PLAYER: " + player_num, 0f, height * .053f, width, Align.center);
        Font.setScale(.8f);
        Font.setColor(0, 0, 0, alpha);
        String score[];
        if (GameState.players.south_player != null)
            score = GameState.players.south_player.getScoreDetails2();
        else {
            score = new String[4];
            score[3] = score[2] = score[1] = score[0] = "0";
        }
        Font.draw(batch, " :" + score[1], width * .85f, height * 0.35f);
        Font.draw(batch, " :" + score[2], width * .85f, height * 0.25f);
        Font.draw(batch, " :" + score[3], width * .85f, height * 0.15f);
        batch.setColor(1, 1, 1, 1);
    }

    private void draw_north_score(int player_num, float alpha) {
        batch.setColor(1, 1, 1, alpha);
        // The south layout is reused by turning the gui camera half a turn, which puts it along
        // the opposite edge. The second rotation undoes the first, so later drawing is upright
        // again.
        guiCam.rotate(180f);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.draw(whiteCoin, width * .84f, height * .3f);
        batch.draw(blackCoin, width * .84f, height * .2f);
        batch.draw(redCoin, width * .84f, height * .1f);
        Font.setScale(.5f);
        Font.setColor(1, 1, 1, 1f);
        Font.draw(batch, "PLAYER: " + player_num, 0f, height * .053f, width, Align.center);
        Font.setScale(.8f);
        Font.setColor(0, 0, 0, alpha);
        String score[];
        if (GameState.players.north_player != null)
            score = GameState.players.north_player.getScoreDetails2();
        else {
            score = new String[4];
            score[3] = score[2] = score[1] = score[0] = "0";
        }
        Font.draw(batch, " :" + score[1], width * .85f, height * 0.35f);
        Font.draw(batch, " :" + score[2], width * .85f, height * 0.25f);
        Font.draw(batch, " :" + score[3], width * .85f, height * 0.15f);
        guiCam.rotate(180f);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.setColor(1, 1, 1, 1);
    }

    private void draw_right_score(int player_num, float alpha) {
        batch.setColor(1, 1, 1, alpha);
        // A quarter turn puts the layout along the right edge. In the turned frame the icons and
        // text need the negative y fractions below. The -90 rotation afterwards restores the
        // camera.
        guiCam.rotate(90f);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.draw(whiteCoin, width * .64f, height * (-.06f));
        batch.draw(blackCoin, width * .64f, height * (-.14f));
        batch.draw(redCoin, width * .64f, height * (-.21f));
        Font.setScale(.5f);
        Font.setColor(1, 1, 1, 1f);
        Font.draw(batch, "PLAYER: " + player_num, 0f, height * .053f, width, Align.center);
        Font.setScale(.8f);
        Font.setColor(0, 0, 0, alpha);
        String score[];
        if (GameState.players.right_player != null)
            score = GameState.players.right_player.getScoreDetails2();
        else {
            score = new String[4];
            score[3] = score[2] = score[1] = score[0] = "0";
        }
        Font.draw(batch, " :" + score[1], width * .65f, height * ((-.009999998f)));
        Font.draw(batch, " :" + score[2], width * .65f, height * (-.09f));
        Font.draw(batch, " :" + score[3], width * .65f, height * (-.16f));
        guiCam.rotate(-90f);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.setColor(1, 1, 1, 1);
    }

    private void draw_left_score(int player_num, float alpha) {
        batch.setColor(1, 1, 1, alpha);
        // Mirror of draw_right_score: a -90 turn puts the layout along the left edge, and the +90
        // turn restores the camera.
        guiCam.rotate(-90f);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.draw(whiteCoin, width * .64f, height * (-.06f));
        batch.draw(blackCoin, width * .64f, height * (-.14f));
        batch.draw(redCoin, width * .64f, height * (-.21f));
        Font.setScale(.5f);
        Font.setColor(1, 1, 1, 1f);
        Font.draw(batch, "PLAYER: " + player_num, 0f, height * .053f, width, Align.center);
        Font.setScale(.8f);
        Font.setColor(0, 0, 0, alpha);
        String score[];
        if (GameState.players.left_player != null)
            score = GameState.players.left_player.getScoreDetails2();
        else {
            score = new String[4];
            score[3] = score[2] = score[1] = score[0] = "0";
        }
        Font.draw(batch, " :" + score[1], width * .65f, height * ((-.009999998f)));
        Font.draw(batch, " :" + score[2], width * .65f, height * (-.09f));
        Font.draw(batch, " :" + score[3], width * .65f, height * (-.16f));
        guiCam.rotate(90f);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.setColor(1, 1, 1, 1);
    }

    @Override
    public void pause() {
        // A pause that follows a press of either share button on the result panel only clears that
        // flag, and just one flag is cleared per pause. Only a pause with neither flag set reaches
        // the base pause.
        if (result != null && result.gplus_pressed) {
            result.gplus_pressed = false;
        } else if (result != null && result.fb_pressed) {
            result.fb_pressed = false;
        } else {
            super.pause();
        }
    }

    public void align_striker() {
        Vector2 pos;
        switch (GameState.State.curSide) {
            case NORTH:
                if (box2d_tp.x <= PhysicsWorld.box2d.STRIKER_LINES[1].x) {
                    pos = PhysicsWorld.box2d.red_circle[2];
                } else if (box2d_tp.x >= PhysicsWorld.box2d.STRIKER_LINES[1].x + PhysicsWorld.box2d.STRIKER_LINES[1].width) {
                    pos = PhysicsWorld.box2d.red_circle[3];
                } else {
                    pos = box2d_tp;
                }
                pos.y = PhysicsWorld.box2d.red_circle[3].y;
                break;

            case RIGHT:
                if (box2d_tp.y <= PhysicsWorld.box2d.STRIKER_LINES[3].y) {
                    pos = PhysicsWorld.box2d.red_circle[6];
                } else if (box2d_tp.y >= PhysicsWorld.box2d.STRIKER_LINES[3].y + PhysicsWorld.box2d.STRIKER_LINES[3].height) {
                    pos = PhysicsWorld.box2d.red_circle[7];
                } else {
                    pos = box2d_tp;
                }
                pos.x = PhysicsWorld.box2d.red_circle[7].x;
                break;

            case LEFT:
                if (box2d_tp.y <= PhysicsWorld.box2d.STRIKER_LINES[2].y) {
                    pos = PhysicsWorld.box2d.red_circle[4];
                } else if (box2d_tp.y >= PhysicsWorld.box2d.STRIKER_LINES[2].y + PhysicsWorld.box2d.STRIKER_LINES[2].height) {
                    pos = PhysicsWorld.box2d.red_circle[5];
                } else {
                    pos = box2d_tp;
                }
                pos.x = PhysicsWorld.box2d.red_circle[5].x;
                break;
            default:
                if (box2d_tp.x <= PhysicsWorld.box2d.STRIKER_LINES[0].x) {
                    pos = PhysicsWorld.box2d.red_circle[0];
                } else if (box2d_tp.x >= PhysicsWorld.box2d.STRIKER_LINES[0].x + PhysicsWorld.box2d.STRIKER_LINES[0].width) {
                    pos = PhysicsWorld.box2d.red_circle[1];
                } else {
                    pos = box2d_tp;
                }
                pos.y = PhysicsWorld.box2d.red_circle[1].y;
                break;
        }
        if (!physics.check_if_striker_is_touching_any_coin(pos))
            physics.getStriker().setTransform(pos, 0);
    }

    /**
     * Accepts touches inside a box spanning the two end circles plus the striker radius, about 0.3
     * physics units, on each side, e.g. with end circles at x = 2 and x = 8 on the south line, x
     * from 1.7 to 8.3 is accepted. Outside the box it returns false without moving the striker.
     */
    public boolean align_striker_easy_mode() {
        boolean inReach = false;
        switch (GameState.State.curSide) {
            case NORTH:
                if (box2d_tp.x >= PhysicsWorld.box2d.red_circle[2].x - PhysicsWorld.box2d.STRIKER_RADIUS && box2d_tp.x <= PhysicsWorld.box2d.red_circle[3].x + PhysicsWorld.box2d.STRIKER_RADIUS &&
                        box2d_tp.y >= PhysicsWorld.box2d.red_circle[2].y - PhysicsWorld.box2d.STRIKER_RADIUS && box2d_tp.y <= PhysicsWorld.box2d.red_circle[2].y + PhysicsWorld.box2d.STRIKER_RADIUS) {
                    inReach = true;
                } else return inReach;
                break;

            case LEFT:
                if (box2d_tp.y >= PhysicsWorld.box2d.red_circle[4].y - PhysicsWorld.box2d.STRIKER_RADIUS && box2d_tp.y <= PhysicsWorld.box2d.red_circle[5].y + PhysicsWorld.box2d.STRIKER_RADIUS &&
                        box2d_tp.x >= PhysicsWorld.box2d.red_circle[4].x - PhysicsWorld.box2d.STRIKER_RADIUS && box2d_tp.x <= PhysicsWorld.box2d.red_circle[4].x + PhysicsWorld.box2d.STRIKER_RADIUS) {
                    inReach = true;
                } else return inReach;
                break;

            case RIGHT:
                if (box2d_tp.y >= PhysicsWorld.box2d.red_circle[6].y - PhysicsWorld.box2d.STRIKER_RADIUS && box2d_tp.y <= PhysicsWorld.box2d.red_circle[7].y + PhysicsWorld.box2d.STRIKER_RADIUS &&
                        box2d_tp.x >= PhysicsWorld.box2d.red_circle[6].x - PhysicsWorld.box2d.STRIKER_RADIUS && box2d_tp.x <= PhysicsWorld.box2d.red_circle[6].x + PhysicsWorld.box2d.STRIKER_RADIUS) {
                    inReach = true;
                } else return inReach;
                break;

            default:
                if (box2d_tp.x >= PhysicsWorld.box2d.red_circle[0].x - PhysicsWorld.box2d.STRIKER_RADIUS && box2d_tp.x <= PhysicsWorld.box2d.red_circle[1].x + PhysicsWorld.box2d.STRIKER_RADIUS &&
                        box2d_tp.y >= PhysicsWorld.box2d.red_circle[0].y - PhysicsWorld.box2d.STRIKER_RADIUS && box2d_tp.y <= PhysicsWorld.box2d.red_circle[0].y + PhysicsWorld.box2d.STRIKER_RADIUS) {
                    inReach = true;
                } else return inReach;
                break;
        }
        align_striker();
        return inReach;
    }

    /**
     * Keeps the striker on the given side instead of rotating it.
     */
    public void incrementPlayerInThesamePlace(GameType side) {
        physics.assignStriker(side);
    }

    /**
     * Two players alternate between north and south. Four players go south, right, north, left,
     * then back to south, so a match that starts on LEFT hands its first shot to south. Every
     * other status always assigns south.
     */
    public void incrementPlayer() {
        switch (GameState.State.getCurPlayStatus()) {
            case TWO_PLAYER:
                switch (GameState.State.curSide) {
                    case NORTH:
                        physics.assignStriker(GameType.SOUTH);
                        break;
                    default:
                        physics.assignStriker(GameType.NORTH);
                        break;
                }
                break;
            case FOR_PLAYER:
                switch (GameState.State.curSide) {
                    case NORTH:
                        physics.assignStriker(GameType.LEFT);
                        break;
                    case RIGHT:
                        physics.assignStriker(GameType.NORTH);
                        break;
                    case LEFT:
                        physics.assignStriker(GameType.SOUTH);
                        break;
                    default:
                        physics.assignStriker(GameType.RIGHT);
                        break;
                }
                break;
            default:
                physics.assignStriker(GameType.SOUTH);
                break;
        }
    }

    /**
     * Steps physics only, with no state handling or drawing; the returned interrupt flag is not
     * used here.
     */
    public void render_physics(float delta) {
        physics.update(delta);
    }

    /**
     * Static, so it applies to whichever GameScene renders the next frames.
     */
    public static void setFree_run(int free_run) {
        GameScene.free_run = free_run;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The back key is handled once, then locked for one second by a timer task that clears
        // backpressed. Holding the key therefore triggers keyUp at most once per second, and keyUp
        // always gets BACK, even where bKey is DEL.
        if (Gdx.input.isKeyPressed(bKey) && !backpressed) {
            backpressed = true;
            keyUp(Input.Keys.BACK);
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    backpressed = false;
                }
            }, 1f);
        }
        // For example, setFree_run(3) makes the next three frames step physics only, with nothing
        // drawn. render_game resumes once the count reaches 0.
        if (free_run > 0) {
            free_run--;
            render_physics(delta);
        } else
            render_game(delta);
    }
}
