/*
 * Shares a text message to the user's Facebook feed. post shows a confirmation dialog; on Ok it
 * sends right away when the session is valid, or else starts authorization. The outcome of
 * authorization reaches dialogListener once the activity passes its results to callback. The text
 * waits in message between confirmation and sending. The volatile progressing flag is raised when
 * the dialog is requested and cleared on cancel, on error callbacks and when the post task
 * finishes, so callers can poll getProgress. notify shows toasts on the UI thread.
 */
package com.cydavio.social.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.cydavio.megapocketcarrom.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class FacebookCydavio {
    /**
     * Text to post. It is set when the dialog is confirmed and read by sendMessage, which may run
     * later from dialogListener after authorization.
     */
    private String message = "nothing";
    private final Activity activity;
    private final Facebook facebook;
    /**
     * True from the dialog request until a cancel, an error callback or the end of the post task.
     * It is volatile because the task clears it on a background thread while other threads read
     * it.
     */
    public volatile boolean progressing;
    public FacebookCydavio(Activity activity) {
        this.activity = activity;
        facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

    }

    public void resetProgress() {
        progressing = false;
    }

    public boolean getProgress() {
        return progressing;
    }


    /**
     * networkStatus comes from the caller. When it is false, only a toast is shown and progressing
     * is left unchanged.
     */
    public void post(final String msg,boolean networkStatus) {
        if(!networkStatus){
            notify("No Network Connectivity.");
            return;
        }
        progressing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Share this on Facebook?");
        builder.setMessage(msg);
        // Without this, the back button could dismiss the dialog without either button, and
        // nothing would clear progressing.
        builder.setCancelable(false);
        builder.setIcon(R.drawable.fbicon);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stored in the field because the send may happen only after authorization
                // completes in dialogListener.
                message = msg;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (facebook.isSessionValid()) {
                                sendMessage();
                            } else {
                                // Without a valid session, authorization starts and dialogListener
                                // decides whether to send.
                                facebook.authorize(activity, new String[]{"publish_stream", "offline_access"}, dialogListener);

                            }

                        } catch (Exception te) {
                            System.out.println("FB authorise exception "+te.getMessage());
                        }
                    }
                });
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                resetProgress();
            }
        });

        // Creating and showing the dialog is posted to the UI thread, so post itself may be called
        // from any thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog d = builder.create();
                d.show();
            }
        });

    }

    /**
     * Forwards activity results to the client so that an authorization begun by authorize can
     * complete and reach dialogListener.
     */
    public void callback(int requestCode, int resultCode, Intent data) {
        facebook.authorizeCallback(requestCode, resultCode, data);
    }


    private void sendMessage() {
        Bundle parameters = new Bundle();
        parameters.putString("message", message);
        // The network request runs in an AsyncTask off the UI thread. The client and the
        // parameters travel in a Params holder.
        new facebookRequestTask().execute(new Params(facebook, parameters));
    }

    public class facebookRequestTask extends AsyncTask<Params, Void, Void> {

        @Override
        protected Void doInBackground(Params... params) {
            Facebook f = params[0].facebook;
            Bundle b = params[0].bundle;
            try {
                // POSTs the bundle's message to the user's feed path; reaching the next line means
                // the request returned without an IO exception.
                f.request("me/feed", b, "POST");

                FacebookCydavio.this.notify("fb Posted !");

            } catch (FileNotFoundException e) {
                System.out.println("File not found");
                FacebookCydavio.this.notify("Failed to share on facebook.");

            } catch (MalformedURLException e) {
                System.out.println("Malformed url");
                FacebookCydavio.this.notify("Failed to share on facebook.");
            } catch (IOException e) {
                System.out.println("io exception");
                FacebookCydavio.this.notify("Failed to share on facebook.");

            }
            // Reached after success and after each of the three caught IO failures, ending the
            // progress state.
            resetProgress();
            return null;
        }
    }

    /**
     * Logs the client out on a background thread; failures are only printed.
     */
    public class logoutFb extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... v) {

            try {
                facebook.logout(activity.getApplicationContext());
            } catch (MalformedURLException e) {
                System.out.println("Malformed url excepiotn");
                e.printStackTrace();
            } catch (IOException e) {
                System.out.println("other excepiotn");
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Carries the client and the request bundle into facebookRequestTask.
     */
    public class Params {
        public Facebook facebook;
        public Bundle bundle;

        public Params(Facebook f, Bundle b) {
            facebook = f;
            bundle = b;
        }
    }
    /**
     * Toasts must be shown from the UI thread, so the toast is posted there; this lets the
     * background task report results.
     */
    public void notify(final String str){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getBaseContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Receives the outcome of authorize and either ends the flow or sends the stored message.
     */
    public Facebook.DialogListener dialogListener = new Facebook.DialogListener() {
        public void onComplete(Bundle values) {
            // An empty result bundle ends the flow without posting.
            if (values.isEmpty()) {
                System.out.println("Facebook post cancelled.");
                resetProgress();
                return;
            }
            // A result with post_id also ends the flow without sending; any other non-empty result
            // sends message.
            if (values.containsKey("post_id")) {
                System.out.println("Facebook post cancelled");
                resetProgress();
            } else {
                sendMessage();
            }
        }

        public void onError(DialogError e) {
            FacebookCydavio.this.notify("Failed to share on facebook.");

            resetProgress();
        }

        public void onFacebookError(FacebookError e) {

            FacebookCydavio.this.notify("Failed to share on facebook.");
            resetProgress();
        }

        public void onCancel() {
            FacebookCydavio.this.notify("fb post cancelled.");
            resetProgress();
        }

    };
}
