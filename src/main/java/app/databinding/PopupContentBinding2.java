/*
 * Binds a popup layout with a description, a subtitle, two buttons and guidelines. Five variables
 * arrive through setVariable or the typed setters, and each setter stores the value, sets one
 * dirty bit, notifies listeners and requests a rebind. executeBindings takes and clears the bits
 * under the lock, then writes only the changed values. The 0x20 bit from invalidateAll counts as a
 * change for all of them, and it is also the only trigger for resizing the two text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.utils.DataBindingUtils;

public class PopupContentBinding2 extends PopupErrorPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Slots 5 to 8 are found by id. Slots 0 to 4 come from tagged views, and slot 1, the
        // description, is kept privately.
        viewIds = new SparseIntArray();
        viewIds.put(tv.telequebec.R.id.start_guideline, 5);
        viewIds.put(tv.telequebec.R.id.end_guideline, 6);
        viewIds.put(tv.telequebec.R.id.top_guideline, 7);
        viewIds.put(tv.telequebec.R.id.close_popup_bt, 8);
    }
    @NonNull
    private final android.widget.TextView descriptionView;

    public PopupContentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private PopupContentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means onFieldChange has nothing to observe and always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        this.descriptionView = (android.widget.TextView) bindings[1];
        // Clears the tags that mapBindings used to locate the five tagged views.
        this.descriptionView.setTag(null);
        this.subtitleView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         // For id 47 the value is cast to Integer and unboxed for setIconResId, so a null value
         // throws NullPointerException. The other ids expect a String or an OnClickListener, and
         // unknown ids return false.
         if (5 == variableId) {
            setCaption((String) variable);
        }
        else if (47 == variableId) {
            setIconResId((Integer) variable);
        }
        else if (238 == variableId) {
            setMessage((String) variable);
        }
        else if (148 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setSubtitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaption(@Nullable String Caption) {
        // Shown as the primaryButton text under bit 0x1.
        this.captionText = Caption;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setIconResId(int IconResId) {
        // Stored under bit 0x2 and applied to secondaryButton in executeBindings.
        this.iconResId = IconResId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(@Nullable String SubtitleText) {
        // Stored in footerText under bit 0x10 and shown in subtitleView.
        this.footerText = SubtitleText;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Applied to both buttons under bit 0x8.
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable String Message) {
        // Stored in headerText under bit 0x4 and shown in descriptionView.
        this.headerText = Message;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the fields after the flags are cleared, so a setter that runs after the clear sets
        // a new bit and triggers another pass.
        java.lang.String caption = this.captionText;
        int iconResId = this.iconResId;
        java.lang.String message = this.headerText;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String subtitleText = this.footerText;

        // Each mask joins one value's bit with 0x20. Example: after only setMessage the flags are
        // 0x4, so only 0x24 matches and only descriptionView changes.
        long dirtyFlagsAndCaption = dirtyFlags & 0x21L;
        long dirtyFlagsAndIconResId = dirtyFlags & 0x22L;
        long dirtyFlagsAndMessage = dirtyFlags & 0x24L;
        long dirtyFlagsAndClickListener = dirtyFlags & 0x28L;
        long dirtyFlagsAndSubtitleText = dirtyFlags & 0x30L;
        // Widths are set only on a full invalidation. Each text view becomes 1.66 times the
        // popup_content_width dimension in pixels, so a 300 px dimension gives 498 px.
        if ((dirtyFlags & 0x20L) != 0) {
            DataBindingUtils.setWidth(this.descriptionView, this.descriptionView.getResources().getDimension(tv.telequebec.R.dimen.popup_content_width) * 1.66F);
            DataBindingUtils.setWidth(this.subtitleView, this.subtitleView.getResources().getDimension(tv.telequebec.R.dimen.popup_content_width) * 1.66F);
        }
        if (dirtyFlagsAndMessage != 0) {
            TextBindingAdapter.setText(this.descriptionView, message);
        }
        if (dirtyFlagsAndSubtitleText != 0) {
            TextBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if (dirtyFlagsAndCaption != 0) {
            TextBindingAdapter.setText(this.primaryButton, caption);
        }
        // Both buttons get the same listener, or both lose their listener when it is null.
        if (dirtyFlagsAndClickListener != 0) {
            this.primaryButton.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
        }
        if (dirtyFlagsAndIconResId != 0) {
            this.secondaryButton.setVisibility(iconResId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): caption
        flag 1 (0x2L): iconResId
        flag 2 (0x4L): message
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): subtitleText
        flag 5 (0x20L): null
    flag mapping end*/
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
// No observable fields exist, so field changes are always ignored.
return false;
}
 }
