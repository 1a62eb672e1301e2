/*
 * Wraps one bottom-menu row whose root is a RelativeLayout and exposes its icon and title views.
 * inflate builds the row from list_item_bottom_menu and hands it to bind. bind looks up both
 * children and, if either is absent, fails with that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.telequebec.R;
import androidx.viewbinding.ViewBindings;

public final class BottomMenuItemBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    private final RelativeLayout rootView;

    private BottomMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it holding the id
        // that was not found. For example, if the icon exists but the title does not, the message
        // names the title id's resource.
        missingId: {
            id = R.id.menu_option_image;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.menu_option_image);
            if (icon == null) {
                break missingId;
            }

            id = R.id.menu_option_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.menu_option_title);
            if (title == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout, or this cast throws.
            return new BottomMenuItemBinding((RelativeLayout) rootView, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
