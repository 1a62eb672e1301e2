// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.List;

/** Base of the components that listen on and emit through one emitter. */
public abstract class AbstractComponent {

    protected EventEmitter eventEmitter;
    private final List<Object[]> registrations = new ArrayList<>();

    public AbstractComponent(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    public AbstractComponent(EventEmitter eventEmitter, Class<?> componentClass) {
        this(eventEmitter);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public int addListener(String type, EventListener listener) {
        int token = eventEmitter.on(type, listener);
        registrations.add(new Object[]{type, token});
        return token;
    }

    public int addOnceListener(String type, EventListener listener) {
        int token = eventEmitter.once(type, listener);
        registrations.add(new Object[]{type, token});
        return token;
    }

    /** Removes every listener this component added. */
    public void removeListeners() {
        for (Object[] registration : registrations) {
            eventEmitter.off((String) registration[0], (Integer) registration[1]);
        }
        registrations.clear();
    }
}
