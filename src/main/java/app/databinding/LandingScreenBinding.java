/*
 * Binds a landing screen of labelled buttons and an HTML message, with an included background
 * layout held as toolbarBinding. Eight string setters each store into an inherited field under a
 * different name, set one dirty bit and request a rebind. executeBindings clears the bits, writes
 * each view whose mask matches, then runs the included binding. hasPendingBindings and
 * invalidateAll also delegate to the included binding, so the two refresh together.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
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

public class LandingScreenBinding extends PlayerOverlayBinding2
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    public LandingScreenBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    static
    {
        // The included layout sits at binding index 8 inside the root at index 0, giving 16 slots
        // with the seven id-only views at 9 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {
            "background_layout"
        }, new int[] {
            8
        }, new int[] {
            tv.telequebec.R.layout.background_layout
        });
        // Views with an id but no binding expression are found through this map so the constructor
        // can pick them out of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.start_guideline, 9);
        sViewsWithIds.put(tv.telequebec.R.id.end_guideline, 10);
        sViewsWithIds.put(tv.telequebec.R.id.header_top_guideline, 11);
        sViewsWithIds.put(tv.telequebec.R.id.header_bottom_guideline, 12);
        sViewsWithIds.put(tv.telequebec.R.id.body_top_guideline, 13);
        sViewsWithIds.put(tv.telequebec.R.id.landing_Screen_logo_image_view, 14);
        sViewsWithIds.put(tv.telequebec.R.id.loading_pb, 15);
    }

    /**
     * Only field id 0 of the included binding sets bit 1 and returns true; other field ids return
     * false.
     */
    private boolean onBackgroundChanged(BackgroundLayoutBinding backgroundBinding, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 1L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
                return true;
        }
        // The included binding's pending work counts as this binding's, so a caller waiting for no
        // pending bindings also waits for the background layout.
        if (toolbarBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 512 is bit 0x200, present in every mask in executeBindings, so all labels, the
            // message text and its visibility are rewritten; earlier partial bits are dropped.
            dirtyFlags = 512L;
        }
        // Resets the included binding as well so both refresh on the next pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Local field 0 is the included background binding, matching the localFieldCount of 1
        // passed to the superclass.
        switch (localFieldId)
        {
        case 0:
            return onBackgroundChanged((BackgroundLayoutBinding)object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Each id maps to one setter; unknown ids fall through to false, and a non-String value
        // throws ClassCastException.
        if (211 == variableId)
        {
            setDescription((String)variable);
            return true;
        } else
        {
            if (173 == variableId)
            {
                setEmailHint((String)variable);
                return true;
            }
            if (210 == variableId)
            {
                setNegativeLabel((String)variable);
                return true;
            }
            if (37 == variableId)
            {
                setTitleText((String)variable);
                return true;
            }
            if (209 == variableId)
            {
                setPositiveLabel((String)variable);
                return true;
            }
            if (261 == variableId)
            {
                setBodyPrefix((String)variable);
                return true;
            }
            if (45 == variableId)
            {
                setBodyText((String)variable);
                return true;
            }
            if (27 == variableId)
            {
                setSubtitleText((String)variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDescription(String description)
    {
        // Setter names differ from the fields they write: this one stores into emailHint under bit
        // 2, which executeBindings shows on skipButton.
        emailHint = description;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 2L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public void setEmailHint(String emailHint)
    {
        // Stored in passwordHint under bit 4 and shown on secondaryButton.
        passwordHint = emailHint;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setNegativeLabel(String negativeLabel)
    {
        // Stored in titleLabel under bit 8 and shown on closeButton.
        titleLabel = negativeLabel;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setTitleText(String titleText)
    {
        // Stored in errorLabel and written to descriptionText (the language button) under bit 0x10.
        errorLabel = titleText;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setPositiveLabel(String positiveLabel)
    {
        // Stored in subtitleLabel under bit 0x20 and shown on negativeButton.
        subtitleLabel = positiveLabel;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 0x20L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    public void setBodyPrefix(String bodyPrefix)
    {
        // Stored in hintLabel under bit 0x40 as the prefix of the HTML message, so changing it
        // rebuilds the message text but not its visibility.
        hintLabel = bodyPrefix;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 0x40L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    public void setBodyText(String bodyText)
    {
        // Stored in captionLabel under bit 0x80; it is both the message body and the value that
        // decides whether the message view is visible.
        captionLabel = bodyText;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 0x80L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String subtitleText)
    {
        // Stored in helperLabel under bit 0x100 and shown on primaryButton.
        helperLabel = subtitleText;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Snapshot and clear under the lock so a setter called during the bind keeps its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String emailHint = this.emailHint;
        String passwordHint = this.passwordHint;
        String titleLabel = this.titleLabel;
        String errorLabel = this.errorLabel;
        String subtitleLabel = this.subtitleLabel;
        String hintLabel = this.hintLabel;
        Spanned bodyHtml = null;
        String captionLabel = this.captionLabel;
        String helperLabel = this.helperLabel;
        int bodyVisibility = 0;
        // Mask 0x2c0 covers the prefix bit, the body bit and the full-refresh bit.
        if ((dirtyFlags & 0x2c0L) != 0L)
        {
            // String concatenation turns a null prefix or body into the text "null"; for example
            // prefix "Hi" and body "<b>you</b>" give Html.fromHtml("Hi <b>you</b>").
            String prefix = hintLabel + " ";
            bodyHtml = Html.fromHtml(prefix + captionLabel);
            long visibilityFlags = dirtyFlags & 0x280L;
            if (visibilityFlags != 0L)
            {
                // A null body counts as length 0, so both null and "" make the message INVISIBLE
                // (4); any other body leaves it VISIBLE (0).
                boolean bodyEmpty = (captionLabel != null ? captionLabel.length() : 0) == 0;
                if (visibilityFlags != 0L)
                    dirtyFlags |= bodyEmpty ? 2048L : 1024L;
                // An empty body text leaves the message view invisible
                if (bodyEmpty)
                    bodyVisibility = 4;
            }
        }
        // Each write runs when its own setter bit or the full-refresh bit 0x200 is set; after
        // setNegativeLabel only bit 8 matches, so only closeButton's text changes.
        if ((dirtyFlags & 0x300L) != 0)
            TextViewBindingAdapter.setText(primaryButton, helperLabel);
        if ((dirtyFlags & 0x210L) != 0)
            TextViewBindingAdapter.setText(descriptionText, errorLabel);
        if ((dirtyFlags & 0x208L) != 0)
            TextViewBindingAdapter.setText(closeButton, titleLabel);
        if ((dirtyFlags & 0x204L) != 0)
            TextViewBindingAdapter.setText(secondaryButton, passwordHint);
        if ((dirtyFlags & 0x220L) != 0)
            TextViewBindingAdapter.setText(negativeButton, subtitleLabel);
        if ((dirtyFlags & 0x202L) != 0)
            TextViewBindingAdapter.setText(skipButton, emailHint);
        if ((dirtyFlags & 0x2c0L) != 0)
            TextViewBindingAdapter.setText(messageText, bodyHtml);
        // Visibility is written only under mask 0x280, so a prefix-only change keeps the last
        // visibility.
        if ((dirtyFlags & 0x280L) != 0)
            messageText.setVisibility(bodyVisibility);
        // Runs the included background binding after this binding's own views are updated.
        executeBindingsOn(toolbarBinding);
    }

    private LandingScreenBinding(DataBindingComponent bindingComponent, View root, Object bindings[])
    {
        // Indexes 1 to 7 are the buttons and message view bound above, 8 the included binding, 0
        // the root view and 9 to 15 the id-only guidelines, logo and progress bar; four
        // constructor slots receive null.
        super(bindingComponent, root, 1, (BackgroundLayoutBinding)bindings[8], (Guideline)bindings[13], (Button)bindings[5], (Guideline)bindings[10], null, null, null, null, (Guideline)bindings[12], (Guideline)bindings[11], (View)bindings[0], (ImageView)bindings[14], (Button)bindings[6], (ProgressBar)bindings[15], (Button)bindings[4], (Button)bindings[1], (Button)bindings[2], (Button)bindings[3], (Guideline)bindings[9], (TextView)bindings[7]);
        // Registers the included binding as contained in this one.
        setContainedBinding(toolbarBinding);
        primaryButton.setTag(null);
        divider.setTag(null);
        secondaryButton.setTag(null);
        closeButton.setTag(null);
        descriptionText.setTag(null);
        negativeButton.setTag(null);
        skipButton.setTag(null);
        messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
