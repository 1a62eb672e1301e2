/*
 * Binds four strings and a click listener into a dialog layout. Each setter stores its value in an
 * inherited field, sets one dirty bit, notifies the property id and requests a rebind.
 * executeBindings later updates only the views whose bits are set. The 0x20 bit, set by
 * invalidateAll during construction, is part of every mask, so the first pass writes every view.
 * The dirty bits are guarded by this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

public class DialogBinding extends DownloadDeletePopupBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Taken from index 1 of the mapped views; the other views come through the superclass
     * constructor.
     */
    private final TextView titleView;

    // One bit per bound variable; 0x20 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 5 views from root, then the private constructor performs the first
     * invalidation.
     */
    public DialogBinding(DataBindingComponent bindingComponent , View root )  {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root , 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) 	{
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()  {
        synchronized(this) {
            // Assigning rather than OR-ing replaces the initial -1 with only the full-rebind bit;
            // since 0x20 sits in every mask in executeBindings, every view is still rewritten.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId , Object value )  {
        // Sends a data binding variable id to its setter. An unknown id returns false so the
        // caller knows nothing was bound, and a value of the wrong type throws ClassCastException
        // at the cast.
        if (49 == fieldId) {
            setMessage ((String) value);
        } else if (238 == fieldId) {
            setNegativeLabel ((String) value);
        } else if (148 == fieldId) {
            setClickListener ((android.view.View.OnClickListener) value);
        } else if (60 == fieldId) {
            setPositiveLabel ((String) value);
        } else if (33 == fieldId) {
            setTitle ((String) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int fieldId , Object value , int activeAction ) {
        // No observable fields are bound, so a change notification never marks anything dirty.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.positiveLabel = title;
        synchronized(this) {
            // Bit 0x10 makes the next executeBindings copy positiveLabel, the field just written,
            // onto positiveButton through mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.negativeLabel = message;
        synchronized(this) {
            // Bit 0x1 sends the negativeLabel field to negativeButton's text through mask 0x21.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setPositiveLabel(String positiveLabel) {
        this.message = positiveLabel;
        synchronized(this) {
            // Bit 0x8 sends the message field into messageView through mask 0x28.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x4 reinstalls this listener on both buttons, so one listener serves both clicks
            // and must tell them apart by the View it receives.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String negativeLabel = this.negativeLabel;
        java.lang.String title = this.title;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String message = this.message;
        java.lang.String positiveLabel = this.positiveLabel;
        // Each mask pairs one variable's bit with 0x20. For example, after only setPositiveLabel
        // the flags are 0x8, so only 0x28 is nonzero and only messageView is updated.
        long dirtyFlag0x21 = (dirtyFlags & 0x21L) ;
        long dirtyFlag0x24 = (dirtyFlags & 0x24L) ;
        long dirtyFlag0x28 = (dirtyFlags & 0x28L) ;
        long dirtyFlag0x30 = (dirtyFlags & 0x30L) ;

        if ((dirtyFlags & 0x22L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if (dirtyFlag0x28 != 0) {
            TextBindingAdapter.setText(this.messageView, message);
        }
        if (dirtyFlag0x30 != 0) {
            TextBindingAdapter.setText(this.positiveButton, positiveLabel);
        }
        if (dirtyFlag0x24 != 0) {
            // A null listener also passes through here, which removes the click listener from both
            // buttons.
            this.positiveButton.setOnClickListener(clickListener);
            this.negativeButton.setOnClickListener(clickListener);
        }
        if (dirtyFlag0x21 != 0) {
            TextBindingAdapter.setText(this.negativeButton, negativeLabel);
        }
    }
    @Override
    public void setNegativeLabel(String negativeLabel) {
        this.title = negativeLabel;
        synchronized(this) {
            // Bit 0x2 sends the title field into titleView through mask 0x22.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }
    private DialogBinding(DataBindingComponent bindingComponent, View root , Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.Button) bindings[3], (android.widget.Button) bindings[4], (android.widget.LinearLayout) bindings[0]);
        this.titleView = (android.widget.TextView) bindings[1];
        // Each mapped view's tag is reset to null, and setRootTag then tags the root with this
        // binding.
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.buttonContainer.setTag(null);

        setRootTag(root);
        // Flags start at -1, but invalidateAll narrows them to 0x20 and schedules the first full
        // bind.
        invalidateAll();
    }

}
