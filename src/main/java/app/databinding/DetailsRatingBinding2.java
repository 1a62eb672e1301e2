/*
 * Drives a rating bar and its label from five variables: an int rating, accessibility ids, a
 * nullable enabled Boolean, an int handed to UserCountFormatter, and a touch listener. Setters
 * store the value, set a bit of mDirtyFlags and request a rebind. executeBindings reads the rating
 * feature flag from BasePresenter's user feature flags and combines it with the enabled value to
 * decide the bar's and the label's visibility. Bit 0x20 is the full refresh. Bits from 0x40 up are
 * set only on the local copy during a pass, to record which branch of a condition was taken.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.UserFeatureFlags;

public class DetailsRatingBinding2 extends app.databinding.RatingBarLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public DetailsRatingBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // No view is looked up by id. All three slots come from binding tags: 0 the layout, 1 the
        // rating bar, 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailsRatingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ratingLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int non) {
        switch (localFieldId) {
            default:
            return false;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setRowCount and setRowIndex take int, so the Integer is auto-unboxed, and passing null
        // for ids 169 or 253 throws NullPointerException.
        if (169 == variableId) {
            setRowCount((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs) variable);
        }
        else if (207 == variableId) {
            setLiked((java.lang.Boolean) variable);
        }
        else if (253 == variableId) {
            setRowIndex((java.lang.Integer) variable);
        }
        else if (239 == variableId) {
            setTouchListener((android.view.View.OnTouchListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityIds(@Nullable DetailsAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
        synchronized(this) {
            // Bit 0x2 resends the star accessibility text through bindRating (mask 0x23).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRowCount(int RowCount) {
        this.rating = RowCount;
        synchronized(this) {
            // Bit 0x1 resends the float rating through bindRating (mask 0x23).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    @Override
    public void setLiked(@Nullable Boolean Liked) {
        this.ratingEnabled = Liked;
        synchronized(this) {
            // Bit 0x4 is part of mask 0x2c, which recomputes the label's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    @Override
    public void setTouchListener(@Nullable android.view.View.OnTouchListener TouchListener) {
        this.touchListener = TouchListener;
        synchronized(this) {
            // Bit 0x10 only reapplies the touch listener (mask 0x30).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    @Override
    public void setRowIndex(int RowIndex) {
        this.ratingColor = RowIndex;
        synchronized(this) {
            // Bit 0x8 refreshes the label through UserCountFormatter (mask 0x28) and, through mask
            // 0x2c, its visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accessibilityIdsRatingStars = null;
        int rating = this.rating;
        uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        java.lang.Boolean ratingEnabled = this.ratingEnabled;
        int ratingColor = this.ratingColor;
        float floatRating = 0f;
        android.view.View.OnTouchListener touchListener = this.touchListener;

        if ((dirtyFlags & 0x23L) != 0) {
                // Widened for bindRating; for example, a rating of 4 becomes 4.0f.
                floatRating = ((float)(rating));
                // With null accessibility ids the star description stays null.
                if (accessibilityIds != null) {
                    accessibilityIdsRatingStars = accessibilityIds.getRatingStars();
                }
            }
        int ratingLabelVisibilityInt = 0;
        int ratingLayoutVisibilityInt;
        boolean userFeatureFlagsRatingActive;

        if ((dirtyFlags & 0x2cL) != 0) {
                // The feature flag is not observed by this class; it is read afresh only on passes
                // whose bits meet 0x2c. Null flags count as inactive.
                UserFeatureFlags userFeatureFlags = BasePresenter.getInstance().getUserFeatureFlags();
                userFeatureFlagsRatingActive = (userFeatureFlags != null) ? (userFeatureFlags.isRatingActive()) : (false);
                if((dirtyFlags & 0x20L) != 0) {
                    if(userFeatureFlagsRatingActive) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // 0x800 marks an active feature, the only case below in which the enabled Boolean
                // is unboxed; otherwise ratingEnabledValue stays false.
                if((dirtyFlags & 0x2cL) != 0) {
                    if(userFeatureFlagsRatingActive) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // the rating bar is only shown while the rating feature is active
                ratingLayoutVisibilityInt = ((dirtyFlags & 0x20L) != 0) ? ((userFeatureFlagsRatingActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE)) : (0);
            }
        else {
            ratingLayoutVisibilityInt = 0;
            userFeatureFlagsRatingActive = false;
        }
        boolean ratingEnabledValue;
        if ((dirtyFlags & 0x800L) != 0) {
            // safeUnbox turns a null Boolean into false.
            ratingEnabledValue = ViewDataBinding.safeUnbox(ratingEnabled);
        }
        else {
            ratingEnabledValue = false;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                // Example: feature active with ratingEnabled TRUE gives true and sets 0x2000;
                // feature inactive, or ratingEnabled null, gives false and sets 0x1000.
                if (!userFeatureFlagsRatingActive) {
                    ratingEnabledValue = false;
                }
                if(ratingEnabledValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        else {
            ratingEnabledValue = false;
        }

        // the label is visible only when rating is active, enabled and ratingColor is non-zero
        boolean ratingLabelVisibility = (dirtyFlags & 0x2000L) != 0 && ratingColor != 0;
        // Example: feature active, enabled TRUE and ratingColor 12 give VISIBLE; the same with
        // ratingColor 0 gives INVISIBLE.
        if ((dirtyFlags & 0x2cL) != 0) {
                if (!ratingEnabledValue) {
                    ratingLabelVisibility = false;
                }
                if(ratingLabelVisibility) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // INVISIBLE keeps the label's space in the layout, whereas the bar's hidden state
                // is GONE.
                ratingLabelVisibilityInt = ((ratingLabelVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        // The bar's visibility is written only on a full refresh (0x20), so a later change to the
        // enabled value alone does not touch the bar.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ratingBar.setVisibility(ratingLayoutVisibilityInt);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            uk.brinerix.template.mvp.details.DetailsViewBindings.setTouchListener(this.ratingBar, touchListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The rating and its accessibility text share mask 0x23, so a change to either resends
            // both.
            uk.brinerix.template.mvp.details.DetailsViewBindings.bindRating(this.ratingBar, floatRating, accessibilityIdsRatingStars);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Hands ratingColor to UserCountFormatter.setUserCount for the label whenever that
            // value changes or on a full refresh.
            app.utils.UserCountFormatter.setUserCount(this.ratingLabel, ratingColor);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.ratingLabel.setVisibility(ratingLabelVisibilityInt);
        }
    }
    /**
     * The constructor replaces this all-ones start value with 0x20 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
