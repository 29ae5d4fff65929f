/*
 * Platform callbacks the game calls for scores, social posts, alerts, toasts, network checks and
 * ads. Data.global.handler holds the instance, and Disposer clears it.
 */
package com.cydavio.megapocketcarrom.interfaces;

public interface IActivityRequestHandler {
	public static enum SocialNetwork{
		FACEBOOK, 
		TWITTER, 
		GPLUS
	}

    public static class Links{
        public static final String googleplaylink="https://play.google.com/store/apps/details?id=com.cydavio.megapocketcarrom";
    }
	public void submitScore(long score);
	public void dispose();
	public void alert(String message);
	public void postOnSocialNetworking(SocialNetwork tw, String message);
	public void startOtherActivities();
	public boolean hasInternetConnection();
	public void toast(final String message);
	public boolean showBannerAd(final boolean show);
	public boolean showInterstitalAd();
}
