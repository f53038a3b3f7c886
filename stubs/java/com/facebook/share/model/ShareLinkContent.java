package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

/** Stand-in for Facebook's SDK. */
public class ShareLinkContent {
    public final Bundle extras = new Bundle();

    public static class Builder extends ShareLinkContent {
        public Builder setContentUrl(Uri contentUrl) {
            extras.putParcelable("content_url", contentUrl);
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            extras.putString("title", contentTitle);
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            extras.putString("description", contentDescription);
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            extras.putParcelable("image_url", imageUrl);
            return this;
        }

        /**
         * build returns this builder, unlike Facebook's, so later setters still change content
         * already built.
         */
        public ShareLinkContent build() {
            return this;
        }
    }
}
