/*
 * Binds a layout of three buttons, a message TextView and an included fields layout, which runs as
 * a child binding. Each of six setters stores its value, sets one dirty bit under a lock, notifies
 * observers with its variable id and requests a rebind. executeBindings takes and clears the mask
 * and updates each view whose bit or the full-rebind bit 0x80 is set. The message is built from
 * two setters' values, so a change to either one rebuilds it.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangeInfoAccessibilityIDs;

public class TopButtonsBinding extends app.databinding.ContentButtonsBinding {
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // The fields layout is included inside binding slot 3, the buttons container, and bound at
        // slot 6; slot 7 is found by id and the tagged views take 0 to 5, 8 slots in all.
        includes
                .setIncludes(3, new String[]{"layout_fields"}, new int[]{6}, new int[]{R.layout.layout_fields});
        viewsWithIds.put(R.id.top_buttons_container, 7);
    }

    private final LinearLayout rootLayout;
    private final LinearLayout buttonsContainer;


    public TopButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private TopButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the fields binding local field 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (ProfileFormBinding) bindings[6]
                , (LinearLayout) bindings[7]
                , (Button) bindings[5]
                , (Button) bindings[1]
                , (TextView) bindings[4]
        );
        this.primaryButton.setTag(null);
        // Makes this binding the fields binding's container, so the child's rebind requests go
        // through here.
        setContainedBinding(this.innerBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // This container, slot 3, is the parent the fields layout is included into.
        buttonsContainer = (LinearLayout) bindings[3];
        buttonsContainer.setTag(null);

        this.firstButton.setTag(null);
        this.secondButton.setTag(null);

        this.messageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the fields binding counts too, even with this binding's own mask at
        // zero.
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-rebind bit. Every mask tested in executeBindings() contains it, so the first pass
            // sets every view.
            dirtyFlags = 0x80L;
        }
        innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a value of the wrong type for a listed id fails its cast.
        switch (variableId) {
            case 261:
                setDescriptionText((String) variable);
                return true;
            case 38:
                setTitleText((String) variable);
                return true;
            case 2:
                setAccessibilityIds((ChangeInfoAccessibilityIDs) variable);
                return true;
            case 243:
                setButtonText((String) variable);
                return true;
            case 45:
                setSubtitleText((String) variable);
                return true;
            case 244:
                setHintText((String) variable);
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeLayoutFields(ProfileFormBinding ProfileFormBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 signals a change of all properties. Bit 0x1 is in none of the
                    // view masks, so the resulting pass only runs the fields binding.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutFields((ProfileFormBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setAccessibilityIds(ChangeInfoAccessibilityIDs accessibilityIds) {
        // Bit 0x8 drives firstButton's content description, which is taken from the update-button
        // id.
        this.accessibilityIds = accessibilityIds;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitleText(String titleText) {
        // Stored in descriptionText under bit 0x4; executeBindings shows it on primaryButton.
        this.descriptionText = titleText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String subtitleText) {
        // Stored under bit 0x20; it forms the second half of the message text.
        this.subtitleText = subtitleText;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setButtonText(String buttonText) {
        // Stored in hintText under bit 0x10; executeBindings shows it on firstButton.
        this.hintText = buttonText;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public void setHintText(String hintText) {
        // Stored in buttonText under bit 0x40; executeBindings shows it on secondButton.
        this.buttonText = hintText;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(244);
        super.requestRebind();
    }

    @Override
    public void setDescriptionText(String descriptionText) {
        // Stored in titleText under bit 0x2; it forms the first half of the message text.
        this.titleText = descriptionText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // titleText
        java.lang.String titleText = this.titleText;
        // descriptionText
        java.lang.String descriptionText = this.descriptionText;
        // accessibilityIds
        ChangeInfoAccessibilityIDs accessibilityIds = this.accessibilityIds;
        // hintText
        String hintText = this.hintText;
        // subtitleText
        java.lang.String subtitleText = this.subtitleText;
        // buttonText
        String buttonText = this.buttonText;
        // accessibilityIds.UpdateButton
        java.lang.String accessibilityIdsUpdateButton = null;
        String titleTextVal = null;
        boolean accessibilityIdsJavaLangObjectNull = false;
        String titleTextStringSubtitleTextVal = null;
        Spanned messageViewSubtitleTextTitleTextVal = null;

        // 0xa2 combines bit 0x2 (titleText), bit 0x20 (subtitleText) and 0x80. Example: titleText
        // "Total:" and subtitleText "<b>3</b>" join to "Total: <b>3</b>", which Html.fromHtml
        // turns into styled text with the 3 in bold.
        if ((dirtyFlags & 0xa2L) != 0) {
            // titleText + " " + subtitleText
            titleTextVal = (titleText) + (" ");
            titleTextStringSubtitleTextVal = (titleTextVal) + (subtitleText);
            messageViewSubtitleTextTitleTextVal = (Html.fromHtml(titleTextStringSubtitleTextVal));
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextBindingAdapter.setText(this.primaryButton, descriptionText);
        }

        if ((dirtyFlags & 0x90L) != 0) {
            TextBindingAdapter.setText(this.firstButton, hintText);
        }
        // With accessibilityIds null, the update-button id stays null and firstButton's content
        // description is set to null.
        if ((dirtyFlags & 0x88L) != 0) {
            // accessibilityIds != null
            accessibilityIdsJavaLangObjectNull = (accessibilityIds) != (null);
            if (accessibilityIdsJavaLangObjectNull) {
                // read accessibilityIds.UpdateButton
                accessibilityIdsUpdateButton = accessibilityIds.getUpdateButton();
            }

            // setContentDescription needs API level 4 or higher.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                this.firstButton.setContentDescription(accessibilityIdsUpdateButton);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextBindingAdapter.setText(this.secondButton, buttonText);
        }
        // Uses the Spanned built above, so both halves are always written together.
        if ((dirtyFlags & 0xa2L) != 0) {
            TextBindingAdapter.setText(this.messageView, messageViewSubtitleTextTitleTextVal);
        }
        // The fields binding runs on every pass, whichever bits were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.innerBinding);
    }
}
