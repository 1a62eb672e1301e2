/*
 * Chooses one child drawable by matching the current state against per-child state specs kept in a
 * StateSelectorState, which drawables built from it can share. onStateChange asks the state for
 * the first matching index, then tries a wildcard match, and passes the result to selectDrawable.
 * addStateSet stores each spec at the index addChild returns, and growArray keeps the spec array
 * as long as the child storage. mutate copies the spec arrays once, so later edits stay with this
 * drawable.
 */
package statedrawable;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

/**
 * A {@link Drawable} that wraps a set of drawable resources and
 * selects the appropriate one based on the current state.
 */
@SuppressLint("RestrictedAPI")
class StateSelectorDrawable extends AdParameters {
    private StateSelectorState state;
    private boolean mutated;

    StateSelectorDrawable(StateSelectorState orig, Resources res) {
        super();
        // The state is copied from orig with this drawable as owner, and a child is then chosen at
        // once for the current state.
        setConstantState(new StateSelectorState(orig, this, res));
        onStateChange(getState());
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);

        // The child is chosen again for the current state after the theme is applied.
        onStateChange(getState());
    }

    @Override
    void setConstantState(AdParametersState state) {
        super.setConstantState(state);

        // Only a StateSelectorState updates the typed field; any other state leaves the field as
        // it was.
        if (state instanceof StateSelectorState) {
            this.state = (StateSelectorState) state;
        }
    }

    /**
     * Each named attribute adds its resource id, positive when its boolean value is true and
     * negative when false; for example pressed=true and enabled=false give [pressed, -enabled].
     * Attributes with no resource id, and the id and drawable attributes, are skipped, and
     * trimStateSet cuts the array to the entries written.
     */
    int[] extractStateAttributes(AttributeSet attrs) {
        final int N = attrs.getAttributeCount();
        int[] states = new int[N];
        int stateCount = 0;
        for (int i = 0; i < N; i++) {
            final int stateResId = attrs.getAttributeNameResource(i);
            if (stateResId == 0) continue;
            if (stateResId == android.R.attr.id || stateResId == android.R.attr.drawable) {
                // Ignore attributes from StateSelectorDrawable element
                continue;
            }
            states[stateCount++] = attrs.getAttributeBooleanValue(i, false) ?
                    stateResId : -stateResId;
        }
        states = StateSet.trimStateSet(states, stateCount);
        return states;
    }

    @Override
    public Drawable mutate() {
        // The specs are copied only on the first call, and only if the superclass mutate returned
        // this drawable.
        if (!mutated && super.mutate() == this) {
            state.mutateConstantState();
            mutated = true;
        }
        return this;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);

        // The first matching entry in insertion order wins, so earlier entries take precedence.
        int idx = state.indexOfMatch(stateSet);
        if (idx < 0) {
            idx = state.indexOfMatch(StateSet.WILD_CARD);
        }

        // OR-ing keeps a true result from the superclass even when the selected child is
        // unchanged.
        changed |= selectDrawable(idx);

        return changed;
    }

    /**
     * Installs the given state as is, with no copy and no first selection; null leaves no state
     * installed.
     */
    StateSelectorDrawable(StateSelectorState state) {
        super();
        if (state != null) {
            setConstantState(state);
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    StateSelectorState cloneConstantState() {
        return new StateSelectorState(state, this, null);
    }

    /**
     * stateSets[i] holds the spec for child i.
     */
    static class StateSelectorState extends AdParametersState {
        int[][] stateSets;

        StateSelectorState(StateSelectorState orig, StateSelectorDrawable owner, Resources res) {
            super(orig, owner, res);

            if (orig != null) {
                // The array reference is shared with orig until mutateConstantState replaces it.
                stateSets = orig.stateSets;
            } else {
                // Sized by getCapacity so indexes line up with the child storage.
                stateSets = new int[getCapacity()][];
            }
        }

        int indexOfMatch(int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            // Only the first getChildCount slots are checked; slots beyond are unused.
            final int N = getChildCount();
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Drawable newDrawable() {
            return new StateSelectorDrawable(this, null);
        }

        @Override
        public void growArray(int oldSize, int newSize) {
            super.growArray(oldSize, newSize);
            int[][] newStateSets = new int[newSize][];
            // The first oldSize specs are kept; new slots stay null until addStateSet fills them.
            System.arraycopy(stateSets, 0, newStateSets, 0, oldSize);
            stateSets = newStateSets;
        }

        @Override
        void mutateConstantState() {
            final int[][] oldStateSets = stateSets;

            // Each inner array is cloned so edits through this state don't reach states still
            // holding the old arrays; null slots stay null.
            stateSets = new int[stateSets.length][];
            for (int i = stateSets.length - 1; i >= 0; i--) {
                stateSets[i] = oldStateSets[i] != null ? oldStateSets[i].clone() : null;
            }
        }

        int addStateSet(int[] stateSet, Drawable drawable) {
            final int pos = addChild(drawable);
            // Storing the spec at the child's index lets indexOfMatch results go straight to
            // selectDrawable.
            stateSets[pos] = stateSet;
            return pos;
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateSelectorDrawable(this, res);
        }
    }
}
