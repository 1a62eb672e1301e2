// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
