// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {

    /** Adds a listener for one event type and returns its token. */
    int on(String type, EventListener listener);

    /** Adds a listener that is removed after its first event. */
    int once(String type, EventListener listener);

    void off(String type, int token);

    /** Removes every listener. */
    void off();

    void emit(String type);

    void emit(String type, Map<String, Object> properties);
}
