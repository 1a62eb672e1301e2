// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.model;

import java.util.Map;

/** A marker in a video at a position in milliseconds ("name", "type", "metadata" in properties). */
public class CuePoint {

    private final long position;
    private final Map<String, Object> properties;

    public CuePoint(long position, Map<String, Object> properties) {
        this.position = position;
        this.properties = properties;
    }

    public long getPositionLong() {
        return position;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
