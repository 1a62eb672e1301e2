/*
 * Abstract data-binding base for an episode-details list item: it keeps the item's title TextView
 * and a nullable details value, and inflates its layout through the Data Binding library, leaving
 * setDetails to a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;

public abstract class EpisodeDetailsItemBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    protected EpisodeDetailsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    @NonNull
    public static EpisodeDetailsItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers who never set one get the same result as
        // calling the four-argument overload with null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EpisodeDetailsItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root serves only as the parent for layout parameters unless attachToRoot is true; the
        // library picks the concrete subclass for this layout.
        return ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_episode_details_h, root, attachToRoot, component);
    }

    public abstract void setDetails(@Nullable DetailsAccessibilityIDs details);

    @Nullable
    protected DetailsAccessibilityIDs details;
}
