/*
 * Binds a payment form layout: card entry fields, voucher fields, an in-app store purchase
 * section, a payment methods list, a loading container and an included background layout with its
 * own binding. Its dirty mask is copied and cleared under the instance lock. The nested binding is
 * included in pending checks, in invalidation and in each pass, but no view of this layout is
 * written during a pass. The one variable, saveEnabled, arrives through setVariable under id 202.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardMultilineWidget;

public class PaymentMethodsBinding extends PaymentFormBinding 
{
    /**
     * 22 slots: 0 is the root, 1 is the included background layout and 2 to 21 come from the id
     * table.
     */
    private static final ViewDataBinding.IncludedLayouts includes = 
      new ViewDataBinding.IncludedLayouts(22);
    
    private static final SparseIntArray viewsWithIds = 
      new SparseIntArray();

    static 
    {
        // The include hangs off the root in slot 0 and its binding goes to slot 1.
        includes.setIncludes(0, 
            new String[] {"background_layout"},
            new int[] {1},
            new int[] {tv.telequebec.R.layout.background_layout});
        viewsWithIds.put(tv.telequebec.R.id.appbar_layout, 2);
        viewsWithIds.put(tv.telequebec.R.id.toolbar, 3);
        viewsWithIds.put(tv.telequebec.R.id.payment_methods_rv, 4);
        viewsWithIds.put(tv.telequebec.R.id.content_container_ll, 5);
        viewsWithIds.put(tv.telequebec.R.id.credit_card_container_ll, 6);
        viewsWithIds.put(tv.telequebec.R.id.card_multiline_widget, 7);
        viewsWithIds.put(tv.telequebec.R.id.card_holder_name_til, 8);
        viewsWithIds.put(tv.telequebec.R.id.card_holder_name_tiet, 9);
        viewsWithIds.put(tv.telequebec.R.id.voucher_container_ll, 10);
        viewsWithIds.put(tv.telequebec.R.id.voucher_til, 11);
        viewsWithIds.put(tv.telequebec.R.id.voucher_tiet, 12);
        viewsWithIds.put(tv.telequebec.R.id.google_play_container_ll, 13);
        viewsWithIds.put(tv.telequebec.R.id.subscription_name, 14);
        viewsWithIds.put(tv.telequebec.R.id.google_play_title, 15);
        viewsWithIds.put(tv.telequebec.R.id.subscription_period, 16);
        viewsWithIds.put(tv.telequebec.R.id.google_play_description, 17);
        viewsWithIds.put(tv.telequebec.R.id.subscription_price, 18);
        viewsWithIds.put(tv.telequebec.R.id.google_play_price, 19);
        viewsWithIds.put(tv.telequebec.R.id.confirm_purchase_bt, 20);
        viewsWithIds.put(tv.telequebec.R.id.loading_container, 21);
    }


    /**
     * Bit 1 marks a change in the background binding and bit 4 is written by invalidateAll; -1
     * makes the first check see everything pending.
     */
    private long dirtyFlags = -1L;

    public PaymentMethodsBinding(DataBindingComponent bindingComponent, View root) 
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }


    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding backgroundLayout, int fieldId) 
    {
        // Only field id 0, the library's "all properties" id, marks the background as changed.
        if (fieldId == 0) 
        {
            synchronized(this) 
            {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int id, Object obj) 
    {
        boolean variableSet = true;
        switch(id) 
        {
            // Any other id returns false; obj must be a Boolean or null, otherwise the cast throws
            // ClassCastException.
            case 202 :
            {
                setSaveEnabled((java.lang.Boolean) obj);
                break;
            }
            default :
            {
                variableSet = false;
            }
        }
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
        // Work still pending in the nested background binding also counts.
        if (backgroundLayout.hasPendingBindings()) 
        {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() 
    {
        synchronized(this) 
        {
            // Replaces the mask rather than OR-ing into it, then resets the nested binding as
            // well.
            dirtyFlags = 4L;
        }
        backgroundLayout.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
    {
        // Local field 0 is the nested background binding, the only observed slot.
        switch (localFieldId) 
        {
        case 0 :
            return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() 
    {
        long dirtyFlags = 0;
        synchronized(this) 
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The mask is cleared, then the nested binding runs its own pending work.
        ViewDataBinding.executeBindingsOn(backgroundLayout);
    }

    private PaymentMethodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) 
    {
        // The count 1 reserves the observed slot for the background binding. The 22 positional
        // arguments do not follow slot order: for example, slot 9, the name text field, comes
        // before slot 8, its layout. Many share a type, so a misplaced index still compiles.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2], (BackgroundLayoutBinding) bindings[1], (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8], (CardMultilineWidget) bindings[7], (Button) bindings[20]
            , (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[13]
            , (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[15]
            , (RelativeLayout) bindings[21], (RelativeLayout) bindings[0], (RecyclerView) bindings[4]
            , (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[18]
            , (Toolbar) bindings[3], (LinearLayout) bindings[10], (TextInputEditText) bindings[12]
            , (TextInputLayout) bindings[11]);
        // Registers the background binding as contained, so its rebinds and passes run through
        // this binding.
        setContainedBinding(this.backgroundLayout);
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Stores the value without setting a mask bit or requesting a rebind; no method of this class
     * reads it back.
     */
    public void setSaveEnabled(java.lang.Boolean saveEnabled) 
    {
        this.mSaveEnabled = saveEnabled;
    }

}
