/*
 * Binds a banner layout whose text sizes, icon sizes and guideline positions are fractions picked
 * by App.isTablet, plus an included background layout with its own binding. It holds no variables,
 * so its whole state is the dirty mask: 0x2 means full invalidation and 0x1 means the background
 * reported a change. invalidateAll and hasPendingBindings also pass through to the background
 * binding. executeBindings ends by running the background's pending work, so the child is bound
 * after the parent's own views on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;

public class HeroBannerBinding extends GuidelineLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slot 0, the root layout, includes background_layout, and its binding lands in slot 11 of
        // the 12-slot array; no views are found by id alone.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(0,
            new String[] {"background_layout"},
            new int[] {11},
            new int[] {tv.telequebec.
                    R.layout.background_layout});
        VIEWS_WITH_IDS = null;
    }

    /**
     * Every bit starts set; invalidateAll in the constructor then narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeroBannerBinding(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }
    private HeroBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the included backgroundLayout, handled as case 0
        // in onFieldChange. Arguments must follow the superclass parameter order.
        super(bindingComponent, root, 1
            , (app.databinding.BackgroundLayoutBinding) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
        // Links the included background binding to this one as its container before the first bind
        // is requested.
        setContainedBinding(this.backgroundLayout);
        this.titleText.setTag(null);
        this.endGuideline.setTag(null);
        this.startGuideline.setTag(null);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.actionButton.setTag(null);
        this.topGuideline.setTag(null);
        this.bottomGuideline.setTag(null);
        this.subtitleText.setTag(null);
        this.centerGuideline.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation is bit 0x2, and the background is invalidated too so that both
                // rebind together.
                mDirtyFlags = 0x2L;
        }
        backgroundLayout.invalidateAll();
        requestRebind();
    }
    @Override
        public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (backgroundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackground((app.databinding.BackgroundLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackground(app.databinding.BackgroundLayoutBinding Background, int fieldId) {
        // Only field id 0 from the background sets 0x1 and returns true to ask for a rebind, and
        // other ids are ignored. No mask below tests 0x1, and the child is rebound at the end
        // either way.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so updates that arrive during binding schedule a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            boolean isTablet = false;
            float bottomGuidelinePercent = 0f;
            float topGuidelinePercent = 0f;
            float centerPercent = 0f;
            float widthPercentage = 0f;
            float bottomGuidelinePercent2 = 0f;
            float endGuidelinePercent = 0f;
            float bottomGuidelinePercent3 = 0f;
        // All the fractions are computed only on full invalidation, since App.isTablet is their
        // only input.
        if ((dirtyFlags & 0x2L) != 0) {


                // read App.isTablet
                isTablet = App.isTablet;
            if((dirtyFlags & 0x2L) != 0) {
                if(isTablet) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }



                // read App.isTablet ? 0.35f : 0.05f
                bottomGuidelinePercent = isTablet ? 0.35f : 0.05f;
                // read App.isTablet ? 0.25f : 0.05f
                topGuidelinePercent = isTablet ? 0.25f : 0.05f;
                // read App.isTablet ? 0.2f : 0.15f
                centerPercent = isTablet ? 0.2f : 0.15f;
                // read App.isTablet ? 0.075f : 0.065f
                widthPercentage = isTablet ? 0.075f : 0.065f;
                // read App.isTablet ? 0.75f : 0.95f
                bottomGuidelinePercent2 = isTablet ? 0.75f : 0.95f;
                // read App.isTablet ? 0.1f : 0.15f
                endGuidelinePercent = isTablet ? 0.1f : 0.15f;
                // read App.isTablet ? 0.65f : 0.95f
                bottomGuidelinePercent3 = isTablet ? 0.65f : 0.95f;
        }
        // Guideline positions on a tablet are end 0.65, start 0.75, top 0.35, bottom 0.25 and
        // center 0.1; on a phone they are 0.95, 0.95, 0.05, 0.05 and 0.15.
        if ((dirtyFlags & 0x2L) != 0) {

            DataBindingUtils.setPercentageSize(this.titleText, 0.15f, 0);
            DataBindingUtils.setGuidelinePercent(this.endGuideline, bottomGuidelinePercent3);
            DataBindingUtils.setGuidelinePercent(this.startGuideline, bottomGuidelinePercent2);
            // Title and subtitle use a fixed 0.15. The icon and close icon share centerPercent
            // (0.2 on a tablet, 0.15 on a phone), and the action button gets 0.075 or 0.065.
            DataBindingUtils.setPercentageSize(this.iconImage, centerPercent, 0);
            DataBindingUtils.setPercentageSize(this.actionButton, widthPercentage, 0);
            DataBindingUtils.setGuidelinePercent(this.topGuideline, bottomGuidelinePercent);
            DataBindingUtils.setGuidelinePercent(this.bottomGuideline, topGuidelinePercent);
            DataBindingUtils.setPercentageSize(this.subtitleText, 0.15f, 0);
            DataBindingUtils.setGuidelinePercent(this.centerGuideline, endGuidelinePercent);
            DataBindingUtils.setPercentageSize(this.closeIcon, centerPercent, 0);
        }
        // Runs the included background binding after this binding's own views on every pass,
        // whatever the mask held.
        executeBindingsOn(backgroundLayout);
    }
}
