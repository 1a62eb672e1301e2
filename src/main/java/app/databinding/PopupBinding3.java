/*
 * Binds three strings onto a heading, a second action text view and the parent's action button in
 * a popup. Each setter stores a string, sets one dirty bit under the lock, notifies its variable
 * id and requests a rebind. executeBindings takes and clears the bits and sets only the texts
 * whose masks match; bit 8 from invalidateAll matches all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

public class PopupBinding3 extends ButtonBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The close button has an id but no binding tag, so it is mapped to slot 4 by its id.
        sViewsWithIds.put(R.id.close_popup_bt, 4);
    }

    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView heading;
    @NonNull
    private final TextView actionButton2;
    /**
     * Bit 1 marks labelOne (the heading), bit 2 labelTwo (actionButton2), bit 4 labelThree
     * (actionButton), and bit 8 a full refresh.
     */
    private long dirtyFlags = -1L;

    public PopupBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 238 goes to setLabelThree, 60 to setLabelOne and 223 to setLabelTwo; any other id
        // returns false. Following the field each setter writes, 238 ends up setting the heading,
        // 60 the second action text and 223 the action button.
        if (238 == variableId) {
            this.setLabelThree((String)variable);
        } else if (60 == variableId) {
            this.setLabelOne((String)variable);
        } else {
            if (223 != variableId) {
                return false;
            }

            this.setLabelTwo((String)variable);
        }

        return true;
    }

    @Override
    public void setLabelOne(@Nullable String labelOne) {
        // Stores into labelTwo. For example, setVariable(60, "OK") sets bit 2, and the next
        // executeBindings matches mask 0xa and puts "OK" on actionButton2.
        this.labelTwo = labelOne;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLabelTwo(@Nullable String labelTwo) {
        this.labelThree = labelTwo;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public void setLabelThree(@Nullable String labelThree) {
        this.labelOne = labelThree;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        java.lang.String labelOne = this.labelOne;
        java.lang.String labelTwo = this.labelTwo;
        java.lang.String labelThree = this.labelThree;

        if ((dirtyFlags & 0x9L) != 0) {
                TextBindingAdapter.setText(this.heading, labelOne);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                TextBindingAdapter.setText(this.actionButton2, labelTwo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                TextBindingAdapter.setText(this.actionButton, labelThree);
        }
    }

    private PopupBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the close ImageButton and slot 3 the Button. The actionButton used below is a
        // parent field.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.heading = (android.widget.TextView) bindings[1];
        this.heading.setTag(null);
        this.actionButton2 = (android.widget.TextView) bindings[2];
        this.actionButton2.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Leaves bit 8 set, so the first binding pass writes all three texts.
        invalidateAll();
    }

}
