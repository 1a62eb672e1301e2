// Stand-in for AndroidSwipeLayout (not served by any registry): not the real library; only the members this app uses.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Keeps an open / closed state and tells its listeners; no drag handling (the app turns swiping off). */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private boolean open;
    private boolean clickToClose;
    private boolean swipeEnabled = true;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    /**
     * Only stored here: a click never closes the layout, unlike the library.
     */
    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void open() {
        open(true);
    }

    /**
     * Ignores smooth and flips the state at once, unlike the library, which slides the surface
     * when smooth is true.
     */
    public void open(boolean smooth) {
        if (open) return;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartOpen(this);
        open = true;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onOpen(this);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        if (!open) return;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartClose(this);
        open = false;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
    }

    public void toggle() {
        if (open) close(); else open();
    }

}
