// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.util.functional;

public interface Function2<T1, T2, R> {
    R apply(T1 first, T2 second) throws Exception;
}
