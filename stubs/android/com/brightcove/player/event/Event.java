// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {

    public static final String SEEK_POSITION = "seekPosition";
    public static final String AD_ID = "adId";
    public static final String AD_TITLE = "adTitle";
    public static final String DURATION = "duration";
    public static final String PLAYHEAD_POSITION = "playheadPosition";

    /** Listeners may change this map; later listeners see the changes. */
    public final Map<String, Object> properties;
    private final String type;
    boolean stopped;
    boolean defaultPrevented;

    public Event(String type) {
        this(type, null);
    }

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /** The value under the key if it is of the given type, else null. */
    public <T> T getProperty(String key, Class<T> type) {
        Object value = properties.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The numeric value under the key, or -1 when it is missing or not a number. */
    public int getIntegerProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    /** The numeric value under the key, or -1 when it is missing or not a number. */
    public long getLongProperty(String key) {
        Object value = properties.get(key);
        return value instanceof Number ? ((Number) value).longValue() : -1L;
    }

    /** Listeners after the current one do not receive this event. */
    public void stopPropagation() {
        stopped = true;
    }

    /** Marks the event so that the player skips its own handling of it. */
    public void preventDefault() {
        defaultPrevented = true;
    }

    @Override
    public String toString() {
        return "Event{type=" + type + ", properties=" + properties + "}";
    }
}
