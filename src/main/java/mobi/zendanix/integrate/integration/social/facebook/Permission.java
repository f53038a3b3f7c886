/*
 * Facebook permissions with their wire names; toString gives that name, so a Permission prints as
 * the SDK's string.
 */
package mobi.zendanix.integrate.integration.social.facebook;

public enum Permission {
    USER_FRIENDS("user_friends", true),
    PUBLISH_ACTIONS("publish_actions", false);

    private final String name;
    /**
     * Chooses the login kind: per AppActivityTest, asking for PUBLISH_ACTIONS starts a login
     * request with publish set.
     */
    private final boolean readPermission;

    Permission(String name, boolean readPermission) {
        this.name = name;
        this.readPermission = readPermission;
    }

    public boolean isReadPermission() {
        return readPermission;
    }

    @Override
    public String toString() {
        return name;
    }
}
