package com.facebook.share;

/** Stand-in for Facebook's SDK. */
public interface Sharer {
    /**
     * Empty here; Facebook's Sharer.Result holds the post id.
     */
    class Result {
    }
}
