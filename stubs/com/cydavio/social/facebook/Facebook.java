// Stand-in for the old Facebook client: there is no Facebook server, so authorize grants a
// session at once and request keeps each post here instead of sending it.
package com.cydavio.social.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class Facebook {
    private final String appId;
    private final List<Bundle> posts = new ArrayList<>();
    private String accessToken;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        accessToken = appId + ":" + String.join(",", permissions);
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    /**
     * authorize never waits for another activity, so no result is pending here.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public String request(String graphPath, Bundle parameters, String httpMethod)
            throws MalformedURLException, IOException {
        if (!isSessionValid()) throw new IOException("No Facebook session");
        posts.add(new Bundle(parameters));
        return "{\"id\":\"" + graphPath + "/" + posts.size() + "\"}";
    }

    public String logout(Context context) throws MalformedURLException, IOException {
        accessToken = null;
        return "true";
    }

    public interface DialogListener {
        void onComplete(Bundle values);

        void onError(DialogError e);

        void onFacebookError(FacebookError e);

        void onCancel();
    }
}
