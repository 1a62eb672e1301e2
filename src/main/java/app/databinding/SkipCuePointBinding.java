/*
 * Wraps a CoordinatorLayout root and its skip button, looked up once by id when the binding is
 * created.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import tv.telequebec.R;
import androidx.viewbinding.ViewBindings;

public final class SkipCuePointBinding {
    private final CoordinatorLayout rootView;
    public final Button skipCuePointButton;

    private SkipCuePointBinding(CoordinatorLayout coordinatorLayout, Button button) {
        this.rootView = coordinatorLayout;
        this.skipCuePointButton = button;
    }

    public static SkipCuePointBinding bind(View view) {
        int i = R.id.skip_cue_point_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            return new SkipCuePointBinding((CoordinatorLayout) view, button);
        }
        // The view is required: a missing button fails fast with its resource name instead of
        // returning a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
