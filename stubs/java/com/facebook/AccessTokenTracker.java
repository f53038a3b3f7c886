package com.facebook;

/** Stand-in for Facebook's SDK. */
public abstract class AccessTokenTracker {
    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    /**
     * Tracking starts only here in this stub, while Facebook's tracker constructor already starts
     * it.
     */
    public void startTracking() {
        AccessToken.trackers.add(this);
    }

    public void stopTracking() {
        AccessToken.trackers.remove(this);
    }
}
