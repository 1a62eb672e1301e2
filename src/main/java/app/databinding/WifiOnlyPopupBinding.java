/*
 * Binds a Wi-Fi-only popup with a title, a message text and two buttons, and has no variables.
 * mapBindings finds the views by id, the private constructor passes them to the parent, and the
 * one-bit dirty mask only records that a pass is pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WifiOnlyPopupBinding extends ContentBinding2 
{
    private static final ViewDataBinding.IncludedLayouts includes = 
      null;
    
    private static final SparseIntArray viewsWithIds = 
      new SparseIntArray();

    static 
    {
        // Ids take slots 1 to 4; slot 0 is the root LinearLayout.
        viewsWithIds.put(tv.telequebec.R.id.wifi_only_popup_title, 1);
        viewsWithIds.put(tv.telequebec.R.id.wifi_only_popup_text, 2);
        viewsWithIds.put(tv.telequebec.R.id.popup_play, 3);
        viewsWithIds.put(tv.telequebec.R.id.popup_exit, 4);
    }


    /**
     * -1 sets every bit, so a pass is pending from construction.
     */
    private long dirtyFlags = -1L;

    public WifiOnlyPopupBinding(DataBindingComponent bindingComponent, View root) 
    {
        // 5 slots: the root plus the four views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }


    @Override
    public boolean setVariable(int id, Object obj) 
    {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean hasPendingBindings() 
    {
        synchronized(this) 
        {
            if (dirtyFlags != 0) 
            {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() 
    {
        synchronized(this) 
        {
            // One bit is enough because there is no variable to track separately.
            dirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
    {
        switch (localFieldId) 
        {
        }
        return false;
    }


    @Override
    protected void executeBindings() 
    {
        long dirtyFlags = 0;
        synchronized(this) 
        {
            // The pass only clears the mask, which makes hasPendingBindings false afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private WifiOnlyPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) 
    {
        // Positional order for the parent: root, slot 4 exit button, slot 3 play button, slot 2
        // text, slot 1 title. Both pairs share a type, so swapped indexes still compile.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0], (Button) bindings[4], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.primaryLayout.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up from
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

}
