/*
 * Concrete binding for an overlay screen that pushes up to eight string variables into its buttons
 * and message text. Each setter stores its value, sets one bit in dirtyFlags under the object lock
 * and requests a rebind. executeBindings then takes and clears those bits in one step and writes
 * only the views whose mask matches. invalidateAll sets bit 0x200, which every view mask contains,
 * so it forces all of them to refresh. An included child binding is observed as field 0, and its
 * own pending bindings run at the end of each pass.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

public class LandingScreenBinding2 extends PlayerOverlayBinding2 {

    /**
     * Static layout maps shared by every instance and read by mapBindings in the public
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static  {
        // 15 is the size of the slot array; the include at the root, index 0, puts its
        // background_layout binding in slot 8.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(0, new String[]{"background_layout"}, new int[]{8}, new int[]{R.layout.background_layout});
        // Views found by resource id rather than by binding tag fill slots 9 to 14.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.guideline1, 9);
        VIEWS_WITH_IDS.put(R.id.guideline2, 10);
        VIEWS_WITH_IDS.put(R.id.guideline3, 11);
        VIEWS_WITH_IDS.put(R.id.guideline4, 12);
        VIEWS_WITH_IDS.put(R.id.landing_Screen_logo_image_view, 13);
        VIEWS_WITH_IDS.put(R.id.loading_pb, 14);
    }

    /**
     * Bit set of pending changes: 0x1 for the included layout, one bit from 0x2 to 0x100 per
     * setter, and 0x200 for invalidateAll. It is always read and written under synchronized(this).
     */
    private long dirtyFlags;

    public LandingScreenBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private LandingScreenBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Slot indices here must match the maps above; null fills the parameters for which this
        // layout gives no view.
        super(component, view, 1, (BackgroundLayoutBinding)bindings[8], null, (Button)bindings[5], null, (Guideline)bindings[9], (Guideline)bindings[10], (Guideline)bindings[11], (Guideline)bindings[12], null, null, (View)bindings[0], (ImageView)bindings[13], (Button)bindings[6], (ProgressBar)bindings[14], (Button)bindings[2], (Button)bindings[1], (Button)bindings[3], (Button)bindings[4], null, (TextView)bindings[7]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces it with
        // 0x200.
        this.dirtyFlags = -1;
        // Registers the included child with this binding so that lifecycle owner changes reach it.
        this.setContainedBinding(this.toolbarBinding);
        // The tags used to locate bound views are cleared once the views are mapped.
        this.primaryButton.setTag(null);
        this.divider.setTag(null);
        this.secondaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.descriptionText.setTag(null);
        this.negativeButton.setTag(null);
        this.skipButton.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Only property id 0 of the child marks bit 1 and returns true, which makes the library
     * request a rebind; any other id is ignored.
     */
    private boolean onChangeBackgroundLayout(BackgroundLayoutBinding titleIconBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }

        if(this.toolbarBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, which drops earlier bits, because 0x200 alone already
            // selects every view in executeBindings.
            this.dirtyFlags = 512;
        }

        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object localFieldObject, int localFieldId) {
        // Field 0 is the only observed field, matching the count 1 given to the superclass.
        switch(fieldId) {
            case 0: {
                return this.onChangeBackgroundLayout(((BackgroundLayoutBinding)localFieldObject), localFieldId);
            }

        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // Unknown ids return false; a known id with a value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if(211 == variableId) {
            this.setDescription(((String)variableObject));
        }
        else if(173 == variableId) {
            this.setEmailHint(((String)variableObject));
        }
        else if(210 == variableId) {
            this.setNegativeLabel(((String)variableObject));
        }
        else if(37 == variableId) {
            this.setTitleText(((String)variableObject));
        }
        else if(209 == variableId) {
            this.setPositiveLabel(((String)variableObject));
        }
        else if(261 == variableId) {
            this.setTitlePrefix(((String)variableObject));
        }
        else if(45 == variableId) {
            this.setDetailsText(((String)variableObject));
        }
        else if(27 == variableId) {
            this.setSubtitleText(((String)variableObject));
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setDescription(String emailHint) {
        // The value is stored into emailHint and marks bit 0x2; executeBindings shows it on
        // skipButton.
        this.emailHint = emailHint;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(211);
        super.requestRebind();
    }

    public void setDetailsText(String captionLabel) {
        // captionLabel, bit 0x80, feeds both the message text and the message visibility.
        this.captionLabel = captionLabel;
        synchronized(this) {
            this.dirtyFlags |= 0x80;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setEmailHint(String passwordHint) {
        // passwordHint, bit 0x4, goes to descriptionText.
        this.passwordHint = passwordHint;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setNegativeLabel(String titleLabel) {
        // titleLabel, bit 0x8, goes to closeButton.
        this.titleLabel = titleLabel;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setPositiveLabel(String subtitleLabel) {
        // subtitleLabel, bit 0x20, goes to negativeButton.
        this.subtitleLabel = subtitleLabel;
        synchronized(this) {
            this.dirtyFlags |= 0x20;
        }

        this.notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String helperLabel) {
        // helperLabel, bit 0x100, goes to primaryButton.
        this.helperLabel = helperLabel;
        synchronized(this) {
            this.dirtyFlags |= 0x100;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setTitlePrefix(String hintLabel) {
        // hintLabel, bit 0x40, becomes the prefix of the message text.
        this.hintLabel = hintLabel;
        synchronized(this) {
            this.dirtyFlags |= 0x40;
        }

        this.notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void setTitleText(String errorLabel) {
        // errorLabel, bit 0x10, goes to secondaryButton.
        this.errorLabel = errorLabel;
        synchronized(this) {
            this.dirtyFlags |= 0x10;
        }

        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String hintWithSpace;
        Spanned hintWithText;
        long flags;
        int visibility;
        synchronized (this) {
            // The bits are taken and cleared in one locked step, so a setter called during this
            // pass sets fresh bits and schedules another pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Fields are read into locals once, so the whole pass uses one consistent set of values.
        String emailHint = this.emailHint;
        String passwordHint = this.passwordHint;
        String titleLabel = this.titleLabel;
        String errorLabel = this.errorLabel;
        String subtitleLabel = this.subtitleLabel;
        String hintLabel = this.hintLabel;
        hintWithText = null;
        String captionLabel = this.captionLabel;
        String helperLabel = this.helperLabel;
        // 0 is View.VISIBLE; it changes only when the caption is empty.
        visibility = 0;
        // 0x2c0 is 0x200 plus 0x80 plus 0x40, so a full rebind, a new caption or a new prefix
        // rebuilds the message.
        if ((flags & 0x2c0L) != 0) {
            hintWithSpace = hintLabel + " ";
            // The prefix, one space and the caption are joined and parsed as HTML, so tags in
            // either string become styled spans. For example, prefix "<b>Note</b>" and caption
            // "Hi" give a bold Note, a space and Hi.
            hintWithText = Html.fromHtml(hintWithSpace + captionLabel);
            // 0x280 leaves out the prefix bit: visibility is recomputed only on a full rebind or a
            // new caption, since only the caption decides it.
            long hintIsEmpty = flags & 0x280L;
            if (hintIsEmpty != 0) {
                // A null caption counts as length 0. The value is then turned into a flag, 1 for
                // an empty caption and 0 otherwise. For example, setDetailsText("") sets 0x80,
                // both masks match, and the message becomes INVISIBLE.
                int length = captionLabel != null ? captionLabel.length() : 0;
                if (length == 0)
                    length = 1;
                else
                    length = 0;

                if (hintIsEmpty != 0) {
                    flags |= length != 0 ? 2048L : 1024L;
                }
                // An empty caption hides the message text
                if (length != 0)
                    visibility = View.INVISIBLE;
            }
        }
        // Each mask below is 0x200 plus one setter's bit. For example, 0x300 means that either a
        // full rebind or setSubtitleText writes helperLabel to primaryButton.
        long primaryButtonText = flags & 0x300L;
        if (primaryButtonText != 0) {
            TextBindingAdapter.setText(this.primaryButton, helperLabel);
        }
        long secondaryButtonText = flags & 0x210L;
        if (secondaryButtonText != 0) {
            TextBindingAdapter.setText(this.secondaryButton, errorLabel);
        }
        long closeButtonText = flags & 0x208L;
        if (closeButtonText != 0) {
            TextBindingAdapter.setText(this.closeButton, titleLabel);
        }
        long descriptionText = flags & 0x204L;
        if (descriptionText != 0) {
            TextBindingAdapter.setText(this.descriptionText, passwordHint);
        }
        long negativeButtonText = flags & 0x220L;
        if (negativeButtonText != 0) {
            TextBindingAdapter.setText(this.negativeButton, subtitleLabel);
        }
        long skipButtonText = flags & 0x202L;
        if (skipButtonText != 0) {
            TextBindingAdapter.setText(this.skipButton, emailHint);
        }
        long messageTextString = flags & 0x2c0L;
        if (messageTextString != 0) {
            // This uses the same mask as the block that built hintWithText, so the text is written
            // only in passes that built it.
            TextBindingAdapter.setText(this.messageText, hintWithText);
        }

        long messageTextVisibility = flags & 0x280L;
        if (messageTextVisibility != 0) {
            // INVISIBLE hides the view but keeps its space in the layout.
            this.messageText.setVisibility(visibility);
        }
        // The child's pending bindings run after this binding's own views, on every pass.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);

    }
}
