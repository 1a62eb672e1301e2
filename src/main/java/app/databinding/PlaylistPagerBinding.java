/*
 * Wraps a layout whose root view is itself a RecyclerViewPager. The same object is exposed both as
 * root and as pager. inflate builds the view from the list_item_playlist_pager layout, while bind
 * wraps a view that already exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.telequebec.R;

import uk.brinerix.template.widgets.widgets.views.basic.RecyclerViewPager;

public final class PlaylistPagerBinding {
    @NonNull
    private final RecyclerViewPager root;
    @NonNull
    public final RecyclerViewPager pager;

    private PlaylistPagerBinding(@NonNull RecyclerViewPager root, @NonNull RecyclerViewPager pager) {
        this.root = root;
        this.pager = pager;
    }

    @NonNull
    public RecyclerViewPager getRoot() {
        return this.root;
    }

    @NonNull
    public static PlaylistPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and then added by hand, so attachToParent set to
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_playlist_pager, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PlaylistPagerBinding bind(@NonNull View rootView) {
        // A null rootView throws at once. A root that is not a RecyclerViewPager fails at the cast
        // with ClassCastException.
        if(rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            RecyclerViewPager pager = (RecyclerViewPager)rootView;
            return new PlaylistPagerBinding(pager, pager);
        }
    }
}
