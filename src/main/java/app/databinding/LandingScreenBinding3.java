/*
 * Binds a landing screen with six labelled icon buttons, a logo, a progress bar and an included
 * background layout. Six of the string setters store a value in a superclass field, set one dirty
 * bit, notify their property id and request a rebind. executeBindings snapshots and clears the
 * bits, then relabels only the buttons whose mask overlaps, and finally runs the included binding.
 * Bit 0x200, set by invalidateAll, is in every mask, so a full invalidation relabels all six
 * buttons. Bit 1 comes from change notices of the included background binding; setDetail and
 * setHint only store values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.widgets.widgets.views.IconWithTextButton;

public class LandingScreenBinding3 extends AbstractActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x200.
     */
    private long dirtyFlags = -1L;

    public LandingScreenBinding3(DataBindingComponent component, View view) {
        // Ten slots: root 0, six buttons 1 to 6, included background 7, logo 8, progress bar 9.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includes, viewsWithIds));
    }

    // Bit 1 of the dirty flags tracks changes inside the included background layout.
    private boolean onBackgroundChanged(BackgroundLayoutBinding backgroundLayout, int localFieldId) {
        // Only property id 0 marks the binding dirty; any other id is reported unhandled.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included background binding also counts as pending here.
        if (backButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 appears in every label mask in executeBindings, so the next pass rewrites all
            // labels.
            dirtyFlags = 512L;
        }
        // The included binding is invalidated too, so its views refresh in the same pass.
        backButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Unknown ids return false so the caller knows the value was not bound. A value that is
        // not a String throws ClassCastException at the cast.
        boolean handled = true;
        if (261 == variableId) {
            setHint((String) value);
        } else if (1 == variableId) {
            setTitle((String) value);
        } else if (173 == variableId) {
            setDescription((String) value);
        } else if (210 == variableId) {
            setSummary((String) value);
        } else if (37 == variableId) {
            setSubtitleText((String) value);
        } else if (45 == variableId) {
            setDetail((String) value);
        } else if (27 == variableId) {
            setFooterText((String) value);
        } else if (209 == variableId) {
            setActionText((String) value);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Bit 4 maps to the play button through mask 0x204.
     */
    public void setTitle(String title) {
        this.buttonText = title;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Uses the same id that setVariable matched, so listeners on that property are told.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x80 maps to the favourite button through mask 0x280.
     */
    public void setFooterText(String footerText) {
        this.secondaryLabel = footerText;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Bit 0x20 maps to the share button through mask 0x220.
     */
    public void setSubtitleText(String subtitleText) {
        this.actionLabel = subtitleText;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Bit 8 maps to the cast button through mask 0x208.
     */
    public void setDescription(String description) {
        this.subtitleText = description;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Values are read into locals once so each label gets one consistent value for the pass.
        String buttonText = this.buttonText;
        String subtitleText = this.subtitleText;
        String titleText = this.titleText;
        String actionLabel = this.actionLabel;
        String secondaryLabel = this.secondaryLabel;
        String helperText = this.helperText;
        // Each mask is 0x200 plus one setter bit. Example: after setSummary alone, dirty is 0x10,
        // so 0x210 & 0x10 is nonzero and only the info button is relabelled.
        long subtitleMask = 0x208L & dirty;
        long titleMask = 0x210L & dirty;
        long actionLabelMask = 0x220L & dirty;
        long secondaryMask = 0x280L & dirty;
        long helperMask = dirty & 0x300L;
        if ((0x204L & dirty) != 0L) {
            playButton.setLabelText(buttonText);
        }
        if (secondaryMask != 0L) {
            favoriteButton.setLabelText(secondaryLabel);
        }
        if (actionLabelMask != 0L) {
            shareButton.setLabelText(actionLabel);
        }
        if (titleMask != 0L) {
            infoButton.setLabelText(titleText);
        }
        if (subtitleMask != 0L) {
            castButton.setLabelText(subtitleText);
        }
        if (helperMask != 0L) {
            moreButton.setLabelText(helperText);
        }
        // The included background binding runs its pending work after this binding's own.
        ViewDataBinding.executeBindingsOn(backButtonLayout);
    }

    public void setDetail(String detail) {
        // Stores only: it sets no dirty bit and requests no rebind.
        this.footerText = detail;
    }

    /**
     * Bit 0x100 maps to the more button through mask 0x300.
     */
    public void setActionText(String actionText) {
        this.helperText = actionText;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    public void setHint(String hint) {
        // Stores only, like setDetail.
        this.contentDescription = hint;
    }

    /**
     * Bit 0x10 maps to the info button through mask 0x210.
     */
    public void setSummary(String summary) {
        this.titleText = summary;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        // The root in slot 0 includes background_layout, whose binding lands in slot 7.
        includes.setIncludes(0, new String[]{"background_layout"}, new int[]{7}, new int[]{tv.telequebec.R.layout.background_layout});
        viewsWithIds = new SparseIntArray();
        // The logo and progress bar have ids but no tags, so they go to slots 8 and 9.
        viewsWithIds.put(tv.telequebec.R.id.landing_Screen_logo_image_view, 8);
        viewsWithIds.put(tv.telequebec.R.id.loading_pb, 9);
    }

    private LandingScreenBinding3(DataBindingComponent component, View view, Object[] bindings) {
        // One observed field, local id 0, which is the included background binding in slot 7.
        super(component, view, 1, (IconWithTextButton) bindings[3], (BackgroundLayoutBinding) bindings[7], (IconWithTextButton) bindings[4], (RelativeLayout) bindings[0], (ImageView) bindings[8], (IconWithTextButton) bindings[5], (ProgressBar) bindings[9], (IconWithTextButton) bindings[1], (IconWithTextButton) bindings[2], (IconWithTextButton) bindings[6]);
        this.playButton.setTag(null);
        // Registers the included binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.backButtonLayout);
        this.favoriteButton.setTag(null);
        this.contentContainer.setTag(null);
        this.shareButton.setTag(null);
        this.infoButton.setTag(null);
        this.castButton.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the background binding, is the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onBackgroundChanged((BackgroundLayoutBinding) object, fieldId);
    }
}
