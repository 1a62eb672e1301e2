/*
 * Binds a profile-avatar screen onto the AppBarScreenBinding superclass, including a background
 * layout whose binding is nested inside it. Two string variables flow from their setters into
 * button texts, and guideline positions and constraint biases are chosen from App.isTablet on a
 * full rebind only. The nested binding is linked as a contained binding, included in the pending
 * check, invalidated with this one and executed at the end of every executeBindings, so it is
 * always refreshed after the outer views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import uk.brinerix.template.App;

public class ProfileAvatarsBinding extends AppBarScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots; index 1, the ConstraintLayout, holds the background_layout include, whose
        // binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] {"background_layout"},
            new int[] {9},
            new int[] {tv.telequebec.R.layout.background_layout});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 10 to 15; slots 0 to 8 come from binding tags.
        sViewsWithIds.put(tv.telequebec.R.id.app_bar_layout, 10);
        sViewsWithIds.put(tv.telequebec.R.id.toolbar, 11);
        sViewsWithIds.put(tv.telequebec.R.id.image_toolbar, 12);
        sViewsWithIds.put(tv.telequebec.R.id.avatars_container, 13);
        sViewsWithIds.put(tv.telequebec.R.id.avatars_rv, 14);
        sViewsWithIds.put(tv.telequebec.R.id.loading_avatars_pb, 15);
    }

    public ProfileAvatarsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProfileAvatarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included background binding, watched as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[10]
            , (RelativeLayout) bindings[13]
            , (RecyclerView) bindings[14]
            , (BackgroundLayoutBinding) bindings[9]
            , (RelativeLayout) bindings[0]
            , (Button) bindings[8]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (ImageView) bindings[12]
            , (ProgressBar) bindings[15]
            , (CircleImageView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (Toolbar) bindings[11]
            , (Button) bindings[7]
            , (LinearLayout) bindings[6]
            );
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbarLayout);
        // Clears the binding tags mapBindings used; the views found by id never had one.
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.startGuideline.setTag(null);
        this.middleGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.avatarImage.setTag(null);
        this.progressContainer.setTag(null);
        this.retryButton.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock because the included binding guards its own flags.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, the only one that triggers the tablet/phone layout
            // branch in executeBindings.
            mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (247 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (69 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // setTitle stores into the subtitle field and raises 0x4, the bit the flag map lists for
        // subtitle; executeBindings shows that field on actionButton.
        this.subtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // setSubtitle stores into the title field and raises 0x2; that field ends up as
        // retryButton's text.
        this.title = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBackgroundLayoutChanged((BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBackgroundLayoutChanged(BackgroundLayoutBinding BackgroundLayout, int fieldId) {
        switch (fieldId) {
            // any property of the included layout
            case 0: {
                synchronized (this) {
                    // None of the masks in executeBindings test 0x1; returning true makes the
                    // library schedule a rebind, whose last step runs the included binding.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other field ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String androidDataBindingAppBarScreenToolbarTitle = this.title;
        java.lang.String androidDataBindingAppBarScreenToolbarTitleGreen = this.subtitle;

        // 0xc is subtitle (0x4) plus full rebind (0x8): calling setTitle, which raises 0x4, makes
        // this branch run.
        if ((dirtyFlags & 0xcL) != 0) {

            app.binding.TextBindingAdapter.setText(this.actionButton, androidDataBindingAppBarScreenToolbarTitleGreen);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // App.isTablet is read only here, under the full-rebind bit, so a later change to it
            // shows up only after invalidateAll.
            float guideline = 0f;
            float guideline1 = 0f;
            float guideline2 = 0f;
            float constraintBias = 0f;
            float constraintBias1 = 0f;
            float constraintBias2 = 0f;
            float constraintBias3 = 0f;
            // layout fractions differ between tablet and phone
            if (App.isTablet) {

                guideline = .32f;
                guideline1 = .68f;
                guideline2 = .11f;
                constraintBias = .12f;
                constraintBias1 = .11f;
                constraintBias2 = .2f;
                constraintBias3 = .3f;
            } else {

                // Phone values put startGuideline at 0 and middleGuideline at 1, the two edges of
                // the parent; endGuideline goes to .04.
                guideline = 0f;
                guideline1 = 1f;
                guideline2 = .04f;
                constraintBias = .41f;
                constraintBias1 = .12f;
                constraintBias2 = .18f;
                constraintBias3 = .41f;
            }
            // Each view gets the pair of biases chosen above; actionButton's first value is fixed
            // at 0 and avatarImage's second at 0 in both branches.
            uk.brinerix.template.utils.DataBindingUtils.setConstraintBias(this.actionButton, 0f, constraintBias3);
            uk.brinerix.template.utils.DataBindingUtils.setGuidelinePercent(this.startGuideline, guideline);
            uk.brinerix.template.utils.DataBindingUtils.setGuidelinePercent(this.middleGuideline, guideline1);
            uk.brinerix.template.utils.DataBindingUtils.setGuidelinePercent(this.endGuideline, guideline2);
            uk.brinerix.template.utils.DataBindingUtils.setConstraintBias(this.avatarImage, constraintBias1, 0f);
            uk.brinerix.template.utils.DataBindingUtils.setConstraintBias(this.footerLayout, constraintBias2, constraintBias);
        }
        // 0xa is title (0x2) plus full rebind (0x8), so retryButton follows setSubtitle.
        if ((dirtyFlags & 0xaL) != 0) {

            app.binding.TextBindingAdapter.setText(this.retryButton, androidDataBindingAppBarScreenToolbarTitle);
        }
        // Runs last so the included layout's pending bindings execute after this binding's views
        // are set.
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): title
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
