// Stand-in for Twitter Kit (not served by any registry): not the real library; only the members this app calls.
package com.twitter.sdk.android.core;

/** Keeps the configuration only; nothing is contacted. */
public class Twitter {

    private static TwitterConfig config;

    public static void initialize(TwitterConfig config) {
        Twitter.config = config;
    }
}
