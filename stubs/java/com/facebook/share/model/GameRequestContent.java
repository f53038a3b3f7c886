package com.facebook.share.model;

import android.os.Bundle;

/** Stand-in for Facebook's SDK. */
public class GameRequestContent {
    public final Bundle extras = new Bundle();

    public static class Builder extends GameRequestContent {
        public Builder setMessage(String message) {
            extras.putString("message", message);
            return this;
        }

        public Builder setTitle(String title) {
            extras.putString("title", title);
            return this;
        }

        /**
         * build returns the builder itself, unlike Facebook's, so later setters change content
         * already built.
         */
        public GameRequestContent build() {
            return this;
        }
    }
}
