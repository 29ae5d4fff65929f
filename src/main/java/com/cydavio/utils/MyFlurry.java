/*
 * Ties a Flurry analytics session to the lifecycle calls. onStart opens a session with KEY only
 * when none is open, and onStop ends it only when one is, with isLoaded keeping the two paired.
 */
package com.cydavio.utils;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.flurry.android.FlurryAgent;

public class MyFlurry extends AppFormatClass {
    public MyFlurry(AndroidApplication activity, RelativeLayout layout, String Key) {
        super(activity, layout, Key);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart(int delay) {
        if(!isLoaded) {
            FlurryAgent.onStartSession(activity, KEY);
            isLoaded =true;
        }
    }

    @Override
    public void onStop() {
        if(isLoaded) {
            FlurryAgent.onEndSession(activity);
            isLoaded = false;
        }
    }
}
