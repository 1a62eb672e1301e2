/*
 * Binds the player screen layout, whose only bound data is an AutoPlayAccessibilityIDs object; its
 * strings become the content descriptions of titleText and closeButton. setAccessibilityIds stores
 * the object, sets bit 4, notifies and requests a rebind. executeBindings clears the flags and
 * applies the descriptions on a full refresh or when that bit is set. Two included bindings, the
 * cast layout (titleLayout) and the error layout (actionsLayout), are observed, invalidated with
 * this binding and executed at the end of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.appiumAccessibilityIDs.AutoPlayAccessibilityIDs;

public class PlayerViewBinding extends PlayerScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorRoot;
    /**
     * Bit 1 marks the included cast binding, 2 the included error binding, 4 the accessibility ids
     * and 8 a full refresh.
     */
    private long mDirtyFlags;

    static {
        // Twenty-three slots: layout_error is inflated in the root (slot 0) as slot 5, layout_cast
        // in the view at slot 1 as slot 4, and slots 6 to 22 are views located by id.
        sIncludes =  new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"layout_error"}, new int[]{5}, new int[]{tv.telequebec.R.layout.layout_error});
        sIncludes.setIncludes(1, new String[]{"layout_cast"}, new int[]{4}, new int[]{tv.telequebec.R.layout.layout_cast});
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.auto_play_content, 6);
        sViewsWithIds.put(tv.telequebec.R.id.player_view_scroll, 7);
        sViewsWithIds.put(tv.telequebec.R.id.player_view_container, 8);
        sViewsWithIds.put(tv.telequebec.R.id.player_view, 9);
        sViewsWithIds.put(tv.telequebec.R.id.asset_image, 10);
        sViewsWithIds.put(tv.telequebec.R.id.player_loading_pb, 11);
        sViewsWithIds.put(tv.telequebec.R.id.player_view_space_filler, 12);
        sViewsWithIds.put(tv.telequebec.R.id.background_with_gradient, 13);
        sViewsWithIds.put(tv.telequebec.R.id.background_to_fade, 14);
        sViewsWithIds.put(tv.telequebec.R.id.fragment_container_scroll, 15);
        sViewsWithIds.put(tv.telequebec.R.id.fragment_container, 16);
        sViewsWithIds.put(tv.telequebec.R.id.player_controls, 17);
        sViewsWithIds.put(tv.telequebec.R.id.hide_player_button, 18);
        sViewsWithIds.put(tv.telequebec.R.id.bottom_controls_guideline, 19);
        sViewsWithIds.put(tv.telequebec.R.id.end_controls_guideline, 20);
        sViewsWithIds.put(tv.telequebec.R.id.fragment, 21);
        sViewsWithIds.put(tv.telequebec.R.id.fragment_grid, 22);
    }

    public PlayerViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PlayerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[14]
                , (ImageView) bindings[13]
                , (Guideline) bindings[19]
                , (GuidelinesBinding) bindings[4]
                , (FrameLayout) bindings[1]
                , (Guideline) bindings[20]
                , (TitleButtonBinding) bindings[5]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[21]
                , (LinearLayout) bindings[16]
                , (ScrollView) bindings[15]
                , (FrameLayout) bindings[22]
                , (TextView) bindings[18]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[17]
                , (ProgressBar) bindings[11]
                , (MultiPlayerView) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (ScrollView) bindings[7]
                , (View) bindings[12]
        );
        // -1 marks every bit dirty during construction until invalidateAll sets only the
        // full-refresh bit 8; each setTag(null) clears the marker mapBindings used to find that
        // view.
        this.mDirtyFlags =  -1;
        setContainedBinding( this.titleLayout);
        this.playerContainer.setTag( null);
        setContainedBinding( this.actionsLayout);
        this.titleText.setTag( null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag( null);
        this.closeButton.setTag( null);
        setRootTag( root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if a local bit is set or either included binding has pending
        // work, checking the cast binding first.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        if (this.actionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes the mask 12 in executeBindings; both included bindings are
            // invalidated as well so the whole screen is refreshed.
            this.mDirtyFlags =  8;
        }
        this.titleLayout.invalidateAll();
        this.actionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCastLayoutChanged(( GuidelinesBinding) object, fieldId);
            case 1:
                return onErrorLayoutChanged(( TitleButtonBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 of either included binding sets that binding's own bit (1 or 2). Neither bit is
     * in mask 12, so no content description is reapplied because of them.
     */
    private boolean onCastLayoutChanged(GuidelinesBinding layoutCastBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onErrorLayoutChanged(TitleButtonBinding titleButtonBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock keeps bits set by concurrent setters for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AutoPlayAccessibilityIDs autoPlayAccessibilityIDs = this.accessibilityIds;
        // 12 is 8|4, so the strings are read only on a full refresh or after setAccessibilityIds.
        // With null ids both stay null, and the content descriptions below are set to null.
        boolean maskedItemListJavaLangObjectNull = (dirtyFlags & 12) != 0;
        String optionImage = null;
        String str = null;
        if (maskedItemListJavaLangObjectNull 
                && autoPlayAccessibilityIDs != null) {
            optionImage = autoPlayAccessibilityIDs.getOptionImage();
            str = autoPlayAccessibilityIDs.getFullscreenButton();
        }
        if ((dirtyFlags & 12) != 0
                && ViewDataBinding.getBuildSdkInt() >= 4) {
            // The fullscreen-button string goes to titleText, and the option-image string goes to
            // closeButton.
            this.titleText.setContentDescription(str);
            this.closeButton.setContentDescription(optionImage);
        }
        // Both included bindings run on every pass, cast binding first.
        ViewDataBinding.executeBindingsOn( this.titleLayout);
        ViewDataBinding.executeBindingsOn( this.actionsLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                setAccessibilityIds(( AutoPlayAccessibilityIDs) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setAccessibilityIds(@Nullable AutoPlayAccessibilityIDs accessibilityIDs) {
        this.accessibilityIds =  accessibilityIDs;
        synchronized (this) {
            this.mDirtyFlags |=  4;
        }
        notifyPropertyChanged( 2);
        super.requestRebind();
    }
}
