/*
 * Answers the game's platform requests on the desktop by printing each one to standard output; the
 * methods that return a boolean all return false, whatever is asked.
 */
package com.cydavio.megapocketcarrom.desktop;

import com.cydavio.megapocketcarrom.interfaces.IActivityRequestHandler;

/**
 * Desktop stand-in for the platform services: a desktop has no banner ad, leaderboard or sharing,
 * so each request is printed and every question is answered false.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {

    /**
     * Every request's line begins with "Platform request: ", so the output can be filtered on it.
     */
    private static void print(String request) {
        System.out.println("Platform request: " + request);
    }

    @Override
    public void submitScore(long score) {
        print("submitScore " + score);
    }

    @Override
    public void dispose() {
        print("dispose");
    }

    @Override
    public void alert(String message) {
        print("alert " + message);
    }

    @Override
    public void postOnSocialNetworking(SocialNetwork tw, String message) {
        print("post on " + tw + ": " + message);
    }

    @Override
    public void startOtherActivities() {
        print("startOtherActivities");
    }

    @Override
    public boolean hasInternetConnection() {
        print("hasInternetConnection");
        return false;
    }

    @Override
    public void toast(String message) {
        print("toast " + message);
    }

    @Override
    public boolean showBannerAd(boolean show) {
        print("showBannerAd " + show);
        // The show flag is printed but changes nothing: the answer is false either way.
        return false;
    }

    @Override
    public boolean showInterstitalAd() {
        print("showInterstitalAd");
        return false;
    }
}
