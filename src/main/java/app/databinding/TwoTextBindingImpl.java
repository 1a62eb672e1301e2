package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

public class TwoTextBindingImpl extends TwoTextBinding {


    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;


    public TwoTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers slot 0 for the root and slots 1 and 2 for the two TextViews. No ids
        // are mapped, since both lists are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both masks in executeBindings(), so the next pass sets both views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than these two are rejected with false.
        if (238 == variableId) {
            setSubtitle((String) variable);
        }
        else if (136 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.subtitle = Title;
        // The flag is set under the lock, so executeBindings() can copy and clear it in one step together with
        // any other setter's bit.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.title = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step. A setter that runs during this pass
        // marks the binding dirty again instead of its change being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String subtitleText = this.title;
        String titleText = this.subtitle;
        // Bit 0x1 marks the subtitle, bit 0x2 the title, bit 0x4 a full invalidation.
        long titleDirtyFlag = dirtyFlags & 0x5L;
        long subtitleDirtyFlag = dirtyFlags & 0x6L;

        // Worked example: after invalidateAll() the flags are 0x4, so both masks are non-zero. With only 0x2
        // set, 0x2 & 0x5 = 0 and 0x2 & 0x6 = 0x2, so only this branch runs.
        if (subtitleDirtyFlag != 0) {
            TextBindingAdapter.setText(this.titleView, titleText);
        }
        if (titleDirtyFlag != 0) {
            TextBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }


    private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2], (TextView) bindings[1]
        );

        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
