// Stand-in for Twitter Kit (not served by any registry): not the real library; only the members this app calls.
package com.twitter.sdk.android.core;

public class DefaultLogger {

    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
