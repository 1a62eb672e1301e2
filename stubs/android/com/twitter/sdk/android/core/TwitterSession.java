// Stand-in for Twitter Kit (not served by any registry): not the real library; only the members this app calls.
package com.twitter.sdk.android.core;

public class TwitterSession extends Session<TwitterAuthToken> {

    public TwitterSession(TwitterAuthToken authToken) {
        super(authToken);
    }
}
