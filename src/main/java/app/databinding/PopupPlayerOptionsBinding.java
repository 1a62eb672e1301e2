/*
 * Declares the abstract binding for a player options popup. It holds seven public views, including
 * a RecyclerView for the option rows, and has no bindable variables. inflate builds the
 * popup_player_options_group_collection_player_e layout detached from any parent. Nothing here
 * fills optionsList, so its adapter and the root's placement come from the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupPlayerOptionsBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final RecyclerView optionsList;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final Guideline endGuideline;

    /**
     * The fields are final and assigned once here. The base class tracks _localFieldCount observed
     * fields.
     */
    protected PopupPlayerOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, Guideline topGuideline, RecyclerView optionsList,
        ConstraintLayout container, Guideline bottomGuideline, TextView actionView,
        Guideline endGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.topGuideline = topGuideline;
        this.optionsList = optionsList;
        this.container = container;
        this.bottomGuideline = bottomGuideline;
        this.actionView = actionView;
        this.endGuideline = endGuideline;
    }

    @NonNull
    public static PopupPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, matching the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root is unattached and has no
        // parent-derived layout params.
        return (PopupPlayerOptionsBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.popup_player_options_group_collection_player_e, null, false, component);
    }
}
