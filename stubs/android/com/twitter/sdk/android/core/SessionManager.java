// Stand-in for Twitter Kit (not served by any registry): not the real library; only the members this app calls.
package com.twitter.sdk.android.core;

public interface SessionManager<T extends Session> {
    T getActiveSession();
}
