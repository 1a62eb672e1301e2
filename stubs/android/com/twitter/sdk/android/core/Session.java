// Stand-in for Twitter Kit (not served by any registry): not the real library; only the members this app calls.
package com.twitter.sdk.android.core;

public class Session<T extends AuthToken> {

    private final T authToken;

    public Session(T authToken) {
        this.authToken = authToken;
    }

    public T getAuthToken() {
        return authToken;
    }
}
