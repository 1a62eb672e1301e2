/*
 * Binds the bottom menu layout without data variables: inflate builds the view tree and bind casts
 * its root to a LinearLayout and looks up the menu RecyclerView, throwing as soon as that child is
 * missing. The root layout is stored twice, once as the private root and once as menuLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class BottomMenuBinding 
{
    private final LinearLayout rootLayout;

    public final LinearLayout menuLayout;

    public final RecyclerView menuRecyclerView;

    private BottomMenuBinding(LinearLayout rootLayout, LinearLayout menuLayout, 
            RecyclerView menuRecyclerView) 
    {
        this.rootLayout = rootLayout;
        this.menuLayout = menuLayout;
        this.menuRecyclerView = menuRecyclerView;
    }
        public LinearLayout getRoot() 
        {
            return rootLayout;
        }
    
    /**
     * The labeled block gives every missing view one shared error path, which reports the resource
     * name of the id that was being looked up when the block was left.
     */
    public static BottomMenuBinding bind(View rootView) 
    {
        int id;
        missingId: {
            // The root itself serves as menuLayout; a root that is not a LinearLayout fails here
            // with ClassCastException.
            LinearLayout menuLayout = (LinearLayout) rootView;

            id = tv.telequebec.R.id.bottom_menu_recycler_view;
            RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (menuRecyclerView == null) 
            {
                break missingId;
            }

            return new BottomMenuBinding((LinearLayout) rootView, menuLayout, menuRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static BottomMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, 
            boolean attachToParent) 
    {
        // Inflates with attachToParent false and adds the view by hand, so bind always receives
        // the inflated root rather than the parent; parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(tv.telequebec.R.layout.bottom_menu_layout, parent, false);
        if (attachToParent) 
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
