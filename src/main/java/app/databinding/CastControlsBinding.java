/*
 * Sets five guideline percentages on a cast-controls layout, choosing one set of values for
 * tablets and another for phones. It has no variables, so setVariable accepts any id and
 * onFieldChange never reports a change. invalidateAll sets bit 0x1, and executeBindings consumes
 * that bit to apply the percentages once per full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;

public class CastControlsBinding extends GuidelinesBinding {

    /**
     * No included layouts, so mapBindings only fills the view slots.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The image and state views have no binding tags and land in slots 6 and 7 of the 8-slot
     * array.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(tv.telequebec.R.id.cast_image, 6);
        viewIds.put(tv.telequebec.R.id.cast_state, 7);
    }
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, so the binding reports pending work until the first pass clears them.
     */
    private long dirtyFlags = -1L;

    public CastControlsBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(
                component,
                rootView,
                8,
                includes,
                viewIds
        ));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // Returns true for every id and stores nothing, so no value passed here changes the
        // layout.
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so this always reports no
        // change.
        return false;
    }
    @Override
    protected void executeBindings() {

        long flags;
        float topGuide = 0.0F, startGuide = 0.0F, centerGuide = 0.0F, endGuide = 0.0F, bottomGuide = 0.0F;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Bit 0x1 is the only input bit; it comes from invalidateAll.
        long dirtyFlags = flags & 1;
        if (dirtyFlags != 0) {

            // App.isTablet is read only when bit 0x1 is set, so a change to it is ignored until
            // the next invalidateAll.
            boolean isTablet = App.isTablet;

            if ((flags & 1) != 0) {

                // The added bits only record which branch was taken; nothing below tests them.
                if (isTablet)
                    flags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L;
                else
                    flags |= 0x2L | 0x8L | 0x20L | 0x80L | 0x200L;
            }

            if (isTablet) {
                // Tablet values: top 0.56, start 0.55, center 0.45, end 0.59, bottom 0.41.
                topGuide = 0.56F;
                startGuide = 0.55F;
                centerGuide = 0.45F;
                endGuide = 0.59F;
                bottomGuide = 0.41F;
            } else {
                // Phone values are used when isTablet is false.
                topGuide = 0.57F;
                startGuide = 0.60F;
                centerGuide = 0.40F;
                endGuide = 0.66F;
                bottomGuide = 0.26F;
            }
        }
        // Guarded by the same bit as the computation, so the percentages are never applied while
        // still at their 0 defaults.
        if ((flags & 1) != 0) {

            // Setting guideline percentages
            DataBindingUtils.setGuidelinePercent(topGuideline, topGuide);
            DataBindingUtils.setGuidelinePercent(startGuideline, startGuide);
            DataBindingUtils.setGuidelinePercent(centerGuideline, centerGuide);
            DataBindingUtils.setGuidelinePercent(endGuideline, endGuide);
            DataBindingUtils.setGuidelinePercent(bottomGuideline, bottomGuide);
        }
    }

    /**
     * Passes a local field count of 0 along with the guidelines and the two untagged views from
     * their mapped slots.
     */
    private CastControlsBinding(DataBindingComponent dataBindingComponent, View rootView, Object[] views) {
        super(
                dataBindingComponent,
                rootView,
                0,
                (Guideline) views[4],
                (ImageView) views[6],
                (TextView) views[7],
                (Guideline) views[2],
                (Guideline) views[1],
                (Guideline) views[5],
                (Guideline) views[3]
        );
        this.topGuideline.setTag(null);
        this.startGuideline.setTag(null);
        // The root layout from slot 0 is kept here because the superclass takes no root field.
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.centerGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.bottomGuideline.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }
}
