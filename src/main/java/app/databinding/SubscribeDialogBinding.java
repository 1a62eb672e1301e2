/*
 * Holds direct references to the subscriptions dialog's root and its five child views. inflate
 * builds the view tree, optionally attaches it, and hands it to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, throwing with that
 * view's resource name. The root must be a RelativeLayout for the final cast to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import tv.telequebec.R;

/**
 * A view binding class for the {@code dialog_fragment_subscriptions} layout.
 */
public final class SubscribeDialogBinding {

    /**
     * This is the inflated root, exposed through getRoot. The other fields are its children.
     */
    private final RelativeLayout rootView;

    public final TextView closeButton;
    public final RelativeLayout loadingContainer;
    public final TextView noSubscriptionsText;
    public final RecyclerView subscribeList;
    public final TextView titleText;

    private SubscribeDialogBinding(RelativeLayout rootView, TextView closeButton,
                                   RelativeLayout loadingContainer, TextView noSubscriptionsText,
                                   RecyclerView subscribeList, TextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.loadingContainer = loadingContainer;
        this.noSubscriptionsText = noSubscriptionsText;
        this.subscribeList = subscribeList;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SubscribeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching it and then added by hand only when asked. With
        // attachToParent true, parent must be non-null, or addView throws.
        View root = inflater.inflate(tv.telequebec.R.layout.dialog_fragment_subscriptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscribeDialogBinding bind(View rootView) {
        // id always holds the id of the last lookup. When a lookup fails, it names the view that
        // was missing.
        int id;
        id = R.id.close_button;
        TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.loading_container;
            RelativeLayout loadingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer != null) {
                id = R.id.no_available_subscriptions;
                TextView noSubscriptionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (noSubscriptionsText != null) {
                    id = R.id.subscribe_popup_rv;
                    RecyclerView subscribeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (subscribeList != null) {
                        id = R.id.title_subscribe_tv;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            return new SubscribeDialogBinding((RelativeLayout) rootView, closeButton,
                                loadingContainer, noSubscriptionsText, subscribeList, titleText);
                        }
                    }
                }
            }
        }
        // For example, if close_button is found but loading_container is not, id still holds
        // R.id.loading_container, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
