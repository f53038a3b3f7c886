package com.facebook;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Facebook's SDK. */
public class AccessToken {
    static final Set<AccessTokenTracker> trackers = new LinkedHashSet<AccessTokenTracker>();
    private static AccessToken current;

    private final String userId;
    private final Collection<String> permissions;
    private final long expires;

    public AccessToken(String userId, Collection<String> permissions, long expires) {
        this.userId = userId;
        this.permissions = permissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        // Trackers here are called at once, in start order; Facebook's SDK notifies them through a
        // local broadcast instead.
        for (AccessTokenTracker tracker : trackers) {
            tracker.onCurrentAccessTokenChanged(old, token);
        }
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expires;
    }

    public String getUserId() {
        return userId;
    }

    public Collection<String> getPermissions() {
        return permissions;
    }
}
