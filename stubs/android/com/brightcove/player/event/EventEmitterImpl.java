// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers each event synchronously to the listeners of its type, in the order they were added,
 * until one of them calls stopPropagation.
 */
public class EventEmitterImpl implements EventEmitter {

    private final Map<String, List<Registration>> listeners = new HashMap<>();
    private int nextToken = 1;

    private static final class Registration {
        final int token;
        final EventListener listener;
        final boolean once;

        Registration(int token, EventListener listener, boolean once) {
            this.token = token;
            this.listener = listener;
            this.once = once;
        }
    }

    @Override
    public int on(String type, EventListener listener) {
        return add(type, listener, false);
    }

    @Override
    public int once(String type, EventListener listener) {
        return add(type, listener, true);
    }

    private synchronized int add(String type, EventListener listener, boolean once) {
        int token = nextToken++;
        List<Registration> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(new Registration(token, listener, once));
        return token;
    }

    @Override
    public synchronized void off(String type, int token) {
        List<Registration> list = listeners.get(type);
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).token == token) {
                    list.remove(i);
                }
            }
        }
    }

    @Override
    public synchronized void off() {
        listeners.clear();
    }

    @Override
    public void emit(String type) {
        emit(type, null);
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type, properties);
        List<Registration> snapshot;
        synchronized (this) {
            List<Registration> list = listeners.get(type);
            if (list == null) {
                return;
            }
            snapshot = new ArrayList<>(list);
        }
        for (Registration registration : snapshot) {
            if (registration.once) {
                off(type, registration.token);
            }
            registration.listener.processEvent(event);
            if (event.stopped) {
                break;
            }
        }
    }
}
