package com.cydavio.utils;

import android.content.Intent;

/**
 * Types shared by the Android service wrappers.
 */
public interface AppUtils {

    /**
     * The lifecycle calls that the activity passes on to each wrapper.
     */
    interface AppFormat {
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onStart(int delay);

        void onStop();
    }
}
