/*
 * Wraps a Play Games GameHelper for the activity. The constructor sets it up with empty sign-in
 * callbacks and starts it at once. onStart and onStop forward only once per cycle, guarded by
 * isLoaded, and onActivityResult passes results on so sign-in can finish. Leaderboard calls act
 * only when signed in; showLeaderboard starts a user sign-in otherwise. post opens a Google+ text
 * share.
 */
package com.cydavio.utils;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.cydavio.social.googleService.GameHelper;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusShare;

public class MyGoogleGameHelper extends AppFormatClass{
   private final GameHelper gamehelper;
	  public MyGoogleGameHelper(AndroidApplication activity, RelativeLayout layout) {
		 // No key is used, so null goes to the base.
		 super(activity,layout,null);
		 // 1 selects the games client
		 gamehelper = new GameHelper(activity, 1);
         gamehelper.enableDebugLog(false);
         gamehelper.setup(new GameHelper.GameHelperListener() {
             @Override
             public void onSignInSucceeded() {

             }

             @Override
             public void onSignInFailed() {

             }
         });
         // Starts the helper at construction; a later onStart does nothing until onStop clears
         // isLoaded.
         onStart(0);
	}

	@Override
	public void onStart(int delay) {
        if(!isLoaded) {
            isLoaded = true;
            gamehelper.onStart(activity);
        }
	}

	@Override
	public void onStop() {
        if(isLoaded) {
            isLoaded = false;
            gamehelper.onStop();
        }
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        gamehelper.onActivityResult(requestCode, resultCode, data);
    }

    public void submitScore(long score) {
        // Scores submitted while signed out are dropped, not queued.
        if (gamehelper.isSignedIn()) {
            Games.Leaderboards.submitScore(gamehelper.getApiClient(), "YOUR_LEADERBOARD_ID", score);
        }
    }

    public void showLeaderboard(){
         if(gamehelper.isSignedIn()) {
             // Request code 100's result returns through onActivityResult to the helper.
             activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamehelper.getApiClient(), "YOUR_LEADERBOARD_ID"), 100);
         }else if(!gamehelper.isConnecting()){
             try {
                 activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         gamehelper.beginUserInitiatedSignIn();
                     }
                 });


             }catch (Exception e){}
         }
    }
    public void post(final String data){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent shareIntent = new PlusShare.Builder(activity)
                                    .setType("text/plain")
                                    .setText(data)
                                    .getIntent();

                // Request code 9001's result is also forwarded to the helper by onActivityResult.
                activity.startActivityForResult(shareIntent, 9001);
            }
        });
    }

}
