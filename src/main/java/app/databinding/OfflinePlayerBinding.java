/*
 * Binds an offline player layout whose title and subtitle become accessibility descriptions on two
 * views. mapBindings fills fourteen slots: 0 to 3 come from tagged views and 4 to 13 from the id
 * table, and slot 0, the root RelativeLayout, is kept in a private field. Each setter stores its
 * string, sets one dirty bit, notifies listeners and requests a rebind. executeBindings then
 * applies only the values whose own bits, or the full-refresh bit 0x4, are set. No observable
 * fields are registered, so only these setters trigger updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OfflinePlayerBinding extends MultiPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(tv.telequebec.R.id.offline_player_view, 4);
        viewIds.put(tv.telequebec.R.id.top_bar, 5);
        viewIds.put(tv.telequebec.R.id.title, 6);
        viewIds.put(tv.telequebec.R.id.settings_bt, 7);
        viewIds.put(tv.telequebec.R.id.bottom_container, 8);
        viewIds.put(tv.telequebec.R.id.seek_bar, 9);
        viewIds.put(tv.telequebec.R.id.buttons_container, 10);
        viewIds.put(tv.telequebec.R.id.current_time_tv, 11);
        viewIds.put(tv.telequebec.R.id.play_pause_container, 12);
        viewIds.put(tv.telequebec.R.id.total_time_tv, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout8;

    public OfflinePlayerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
    }
    private OfflinePlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (uk.brinerix.multiplayerview.MultiPlayerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags that mapBindings used to find the tagged views, the root layout among
        // them.
        this.thumbnailView.setTag(null);
        this.rootLayout8 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout8.setTag(null);
        this.seekLayout.setTag(null);
        this.elapsedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x4. Zero means no
     * pending work.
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         // Routes variable id 159 to setSubtitle and 23 to setTitle. Any other id returns false,
         // and a non-String value fails the cast.
         if (159 == variableId) {
            setSubtitle((String) variable);
        }
        else if (23 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Marks bit 0x2; executeBindings then puts the title on thumbnailView as its content
        // description.
        this.titleText = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // Marks bit 0x1; executeBindings then puts the subtitle on elapsedText as its content
        // description.
        this.subtitleText = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitleText;
        java.lang.String title = this.titleText;

        // Each mask pairs one value's bit with 0x4. Example: the flags are 0x2 after setTitle,
        // which matches 0x6 but not 0x5, so only thumbnailView is updated.
        long dirtyFlagsAndSubtitle = dirtyFlags & 0x5L;
        if ((dirtyFlags & 0x6L) != 0) {
            // setContentDescription needs API level 4, so older builds skip the value.
            if (getBuildSdkInt() >= 4) {
                this.thumbnailView.setContentDescription(title);
            }
        }
        if (dirtyFlagsAndSubtitle != 0) {
            if (getBuildSdkInt() >= 4) {
                this.elapsedText.setContentDescription(subtitle);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
// No observable fields exist, so every field change is ignored.
return false;
}
 }
