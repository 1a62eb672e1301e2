/*
 * Binds one expandable list row from an ApiData. The constructor maps four views and forces a
 * first bind, and setContent is the only variable setter. executeBindings fills the icon image and
 * its content description and the title, and turns the expand indicator. Bit 1 comes from
 * setContent and bit 2 from invalidateAll, and both fall under the single mask 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import app.utils.ImageLoader;
import uk.brinerix.template.models.dto.ApiData;
import uk.brinerix.template.models.dto.Api;

public class ExpandableApiItemBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ExpandableApiItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, all four views are found by their layout tags: the root at 0, then the
        // expand indicator, title and icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExpandableApiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.logoView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks the full invalidation the constructor triggers; it is cleared after the
            // first executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        // Observes no fields, so changes inside the ApiData do not trigger a rebind; only calling
        // setContent again does.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 95 is accepted; any other id returns false.
        if (95 == variableId) {
            this.setContent((ApiData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setContent(ApiData content) {
        this.content = content;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ApiData content = this.content;
        long contentDataFlags = dirtyFlags & 3L;
        int expandRotation = 0;
        Api expandApi = null;
        boolean isExpanded = false;
        String title = null;
        String url = null;
        if (contentDataFlags != 0L) {
            // A null content leaves the api null and expanded false, so the title and url are null
            // and the rotation is 0.
            if (content != null) {
                expandApi = content.getApi();
                isExpanded = content.isExpanded();
            }

            if (contentDataFlags != 0L) {
                dirtyFlags |= isExpanded ?
                        8L :
                        4L;
            }

            // A null api leaves both strings null, which clears the icon description and the title
            // text.
            if (expandApi != null) {
                title = expandApi.getName();
                url = expandApi.getImageUrl();
            }

            // Expanded gives 180 and collapsed gives 0, so the indicator flips upside down when
            // the row opens.
            expandRotation = isExpanded ?
                    180 :
                    0;
        }

        if ((dirtyFlags & 3L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(title);
            }

            // Runs on every pass that matches mask 3, even when url is null.
            ImageLoader.loadSimple(this.iconView, url);
            TextBindingAdapter.setText(this.titleView, title);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // The int angle widens to the float that setRotation takes, and the call is
                // guarded by the build SDK level check.
                this.logoView.setRotation((expandRotation));
            }

        }
    }
}
