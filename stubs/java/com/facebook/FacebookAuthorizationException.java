/*
 * Authorization-failure exception carrying only a message.
 */
package com.facebook;

/** Stand-in for Facebook's SDK. */
public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
