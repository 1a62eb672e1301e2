/*
 * Concrete binding for a settings screen with a RecyclerView and a footer text under a
 * RelativeLayout root. Three variables arrive through setVariable or their own setters, and each
 * sets one dirty bit: accessibility IDs 0x1, title 0x2 and subtitle 0x4, with 0x8 meaning a full
 * refresh. executeBindings uses the accessibility IDs for the list's content description and joins
 * the subtitle and title into the footer text.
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
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs;

public class SettingsItemBinding2 extends SettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id alone. The three slots are the root at 0 and the tagged list and
     * footer at 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mRoot;

    public SettingsItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both masks used below, 0x9 and 0xe, so a full refresh updates every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Property IDs 2, 255 and 256 are handled; any other ID returns false.
        if (2 == variableId) {
            setAccessibilityIds((SettingsAccessibilityIDs) variable);
        }
        else if (255 == variableId) {
            setTitleText((String) variable);
        }
        else if (256 == variableId) {
            setSubtitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityIds(@Nullable SettingsAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
        // Setting the bit under the same lock that executeBindings uses to read and clear the
        // flags carries a change made during a pass over to the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(255);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        String titleText = this.titleText;
        String subtitleText = this.subtitleText;
        String titleSubtitleText = null;
        String recyclerViewDescription = null;

        // 0x9 means accessibility IDs or full refresh. Null IDs leave the description null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (accessibilityIds != null) {
                    // read accessibilityIds.buttonContainer
                    recyclerViewDescription = accessibilityIds.getButtonContainer();
                }
        }
        // 0xe means title, subtitle or full refresh. The subtitle comes first: subtitle "Version
        // 2" and title "Settings" give "Version 2 Settings". By Java string concatenation, a null
        // part appears as the text null, as in "null Settings".
        if ((dirtyFlags & 0xeL) != 0) {



                // read (subtitleText) + (" ")
                titleSubtitleText = ((subtitleText) + (" "));


                // read ((subtitleText) + (" ")) + (titleText)
                titleSubtitleText = titleSubtitleText + titleText;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The description is set only when the build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.recyclerView.setContentDescription(recyclerViewDescription);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The footer is rebuilt from both fields even when only one of them changed.
            TextBindingAdapter.setText(this.footerText, titleSubtitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accessibilityIds
        flag 1 (0x2L): titleText
        flag 2 (0x4L): subtitleText
        flag 3 (0x8L): null
    flag mapping end*/
}
