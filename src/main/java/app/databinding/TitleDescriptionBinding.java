/*
 * Binds a title and subtitle onto a channel row. The title becomes the title view's text and the
 * subtitle becomes the container's content description. Setting either one marks its own bit, so a
 * pass only touches the view that depends on it. invalidateAll sets 0x4, which both masks include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

public class TitleDescriptionBinding extends LivePlayerChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includesTitle;
    @Nullable
    private static final SparseIntArray viewIdsTitle;
    private long dirtyFlagsTitle = -1;

    static {
        // There are no includes and no id-only views; mapBindings finds all three views through
        // their binding tags.
        includesTitle = null;
        viewIdsTitle = null;
    }

    public TitleDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includesTitle, viewIdsTitle));
    }

    private TitleDescriptionBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The slots are 2 for the channel logo, 1 for the title view and 0 for the container.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.channelLogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlagsTitle != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlagsTitle = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 42 and 41 map to title and subtitle; any other id returns false.
        if (42 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (41 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlagsTitle |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlagsTitle |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock before reading the fields.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlagsTitle;
            this.dirtyFlagsTitle = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        // Mask 0x6 means a subtitle change or a full invalidate. Example: after only setTitle the
        // flags are 0x1, so only the 0x5 branch runs and the content description keeps its old
        // value.
        if ((dirtyFlags & 0x6L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.container.setContentDescription(subtitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
