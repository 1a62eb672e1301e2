/*
 * Binds a scheduling info block by applying expansion state, two strings and a scheduling to four
 * text views. Each setter stores its value, sets a dirty bit and requests a rebind, and
 * executeBindings later applies every pending change in one pass. That pass snapshots and clears
 * the dirty mask under the lock, then updates only views whose inputs changed. The date color
 * follows the expanded state, the date and duration texts come from the scheduling, and the other
 * two texts come straight from the strings, while status is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.dto.Scheduling;

public class SchedulingInfoBinding2 extends SchedulingInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found through its binding tag.
     */
    private static final SparseIntArray sViewIds = null;
    /**
     * Bits are 1 for expanded, 2 for subtitle, 4 for description, 8 for scheduling and 32 for a
     * full rebind; bits 64 to 2048 are set only during executeBindings to record branch choices.
     */
    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (115 == variableId) {
            // Unboxing means a null value for id 115 throws NullPointerException.
            setExpanded(((Boolean) variable).booleanValue());
        } else if (217 == variableId) {
            setSubtitle((String) variable);
        } else if (41 == variableId) {
            setDescription((String) variable);
        } else if (190 == variableId) {
            setScheduling((Scheduling) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setStatus((RelatedAccessibilityIDs) variable);
        }
        return true;
    }

    @Override
    public void setDescription(@Nullable String description) {
        // The description is kept in subtitleValue and ends up on titleView.
        this.subtitleValue = description;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setScheduling(@Nullable Scheduling scheduling) {
        this.scheduling = scheduling;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // The subtitle is kept in descriptionValue and ends up on timeView.
        this.descriptionValue = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int dateColor;
        String name;
        String shortDescription;
        String dateText;
        String titleText;
        long nameFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Setters that run during the pass set fresh bits for the next pass instead of losing
            // them.
            this.mDirtyFlags = 0;
        }
        boolean expanded = this.isExpanded;
        String descriptionValue = this.descriptionValue;
        String subtitleValue = this.subtitleValue;
        Scheduling scheduling = this.scheduling;
        // Mask 33 means expanded (1) or a full rebind (32).
        long colorDirty = dirtyFlags & 33;
        if (colorDirty != 0) {
            int colorRes = tv.telequebec.R.color.text_color_primary;
            if (colorDirty != 0) {
                // 128 marks the expanded color branch and 64 the default.
                dirtyFlags |= expanded ? 128 : 64;
            }
            if (expanded) {
                colorRes = tv.telequebec.R.color.mainColor;
            }
            // Expanded uses mainColor, otherwise text_color_primary, and the resource is resolved
            // through dateView.
            dateColor = ViewDataBinding.getColorFromResource(this.dateView, colorRes);
        } else {
            dateColor = 0;
        }
        int noScheduling;
        long schedulingDirty = dirtyFlags & 40;
        if (schedulingDirty != 0) {
            if (scheduling == null) {
                noScheduling = 1;
            } else {
                noScheduling = 0;
            }
            if (schedulingDirty != 0) {
                if (noScheduling != 0) {
                    // With no scheduling, bits 512 and 2048 select space placeholders; with one,
                    // bits 256 and 1024 read its name and short description.
                    nameFlags = 512 | 2048;
                } else {
                    nameFlags = 256 | 1024;
                }
                dirtyFlags |= nameFlags;
            }
        } else {
            noScheduling = 0;
        }
        if ((dirtyFlags & 256) == 0 || scheduling == null) {
            name = null;
        } else {
            name = scheduling.getName();
        }
        if ((dirtyFlags & 1024) == 0 || scheduling == null) {
            shortDescription = null;
        } else {
            shortDescription = scheduling.getShortDescription();
        }
        long textDirty = dirtyFlags & 40;
        if (textDirty != 0) {
            // Without a scheduling, both date and duration show a single space instead of null
            // text.
            if (noScheduling != 0) {
                shortDescription = " ";
            }
            if (noScheduling != 0) {
                name = " ";
            }
        } else {
            name = null;
            shortDescription = null;
        }
        // Mask 36 means description (4) or a full rebind.
        if ((dirtyFlags & 36) != 0) {
            titleText = subtitleValue;
        } else {
            titleText = null;
        }
        if (textDirty != 0) {
            dateText = name;
        } else {
            dateText = null;
        }
        if ((36 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.titleView, titleText);
        }
        if (textDirty != 0) {
            TextBindingAdapter.setText(this.dateView, dateText);
            TextBindingAdapter.setText(this.durationView, shortDescription);
        }
        if ((dirtyFlags & 33) != 0) {
            this.dateView.setTextColor(dateColor);
        }
        // Mask 34 means subtitle (2) or a full rebind.
        if ((dirtyFlags & 34) != 0) {
            TextBindingAdapter.setText(this.timeView, descriptionValue);
        }
    }

    @Override
    public void setStatus(@Nullable RelatedAccessibilityIDs relatedAccessibilityIDs) {
        // Only stored: it sets no dirty bit and is never read by executeBindings.
        this.statusValue = relatedAccessibilityIDs;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never reports a change.
        return false;
    }

    private SchedulingInfoBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root LinearLayout, and slots 1 to 4 are the text views in the parent
        // constructor's order.
        super(dataBindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (LinearLayout) bindings[0]);
        // invalidateAll just below replaces this with 32.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.durationView.setTag(null);
        this.infoContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public SchedulingInfoBinding2(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects 5 views, all located by their tags.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewIds));
    }
}
