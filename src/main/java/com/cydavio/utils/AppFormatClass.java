/*
 * Base for the app's service wrappers. It holds the host activity, the layout for views, a service
 * key and an isLoaded flag that subclasses use to pair their start and stop.
 */
package com.cydavio.utils;

import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;

public abstract class AppFormatClass implements AppUtils.AppFormat{
    protected final AndroidApplication activity;
    protected final RelativeLayout layout;
    protected final String KEY;
    protected boolean isLoaded = false;
    protected AppFormatClass(AndroidApplication activity, RelativeLayout layout, String Key) {
        this.activity = activity;
        this.layout = layout;
        this.KEY = Key;
    }
}
