/*
 * Binds an account profile screen to a title string and a profile object. The constructor maps ten
 * views from the root, passes them to AccountScreenBinding, registers the two included layouts as
 * child bindings and forces a first full bind. Each observed setter stores its value, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under
 * the object lock and updates only the views whose bits are set. The navigation and avatarView
 * children are invalidated, checked and executed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangeInfoAccessibilityIDs;

public class AccountProfileBinding extends AccountScreenBinding {

    /**
     * Filled in the static block: slot 0 includes background_layout at binding index 3, and slot 2
     * includes layout_profile_form at index 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 comes from field 0 and bit 2 from field 1, bit 8 from setTitle, bit 16 from
     * setProfile, and bit 32 from invalidateAll. The constructor's invalidateAll call replaces the
     * initial -1.
     */
    private long mDirtyFlags = -1L;

    public AccountProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 10 views, using sViewsWithIds for indices 5 to 9. The
        // private constructor's casts depend on these array positions matching the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AccountProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two field ids that onFieldChange handles, 0 and
        // 1.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[0]
                , (AppBarLayout) bindings[5]
                , (BackgroundLayoutBinding) bindings[3]
                , (Button) bindings[1]
                , (ImageView) bindings[7]
                , (ContentButtonsBinding) bindings[4]
                , (CircleImageView) bindings[9]
                , (ScrollView) bindings[2]
                , (TextView) bindings[8]
                , (Toolbar) bindings[6]
        );
        // Clearing the tags that mapBindings matched on leaves these views with no leftover
        // binding tag.
        this.root.setTag(null);
        this.setContainedBinding(this.navigation);
        this.backButton.setTag(null);
        this.setContainedBinding(this.avatarView);
        this.scrollContainer.setTag(null);
        this.setRootTag(root);
        // Setting the full-invalidation bit makes the first executeBindings write both the title
        // and the content description.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the children are asked afterwards, outside it, and
        // any one of them with work pending makes the answer true.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.navigation.hasPendingBindings()) {
            return true;
        } else if (this.avatarView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 32 is part of every mask in executeBindings and
            // so already covers any earlier bits.
            this.mDirtyFlags = 32L;
        }

        // Invalidating the children as well makes a full rebind reach the included layouts.
        this.navigation.invalidateAll();
        this.avatarView.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object non, int fieldCount) {
        switch(fieldId) {
            case 0:
                return this.onChangeProfileFormState((ContentButtonsBinding) non, fieldCount);
            case 1:
                return this.onChangeBackgroundState((BackgroundLayoutBinding) non, fieldCount);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false without storing anything; a value of the wrong type fails at
        // the cast with ClassCastException.
        if (249 == variableId) {
            this.setSubtitle((String) variable);
        } else if (32 == variableId) {
            this.setTitle((String) variable);
        } else {
            if (2 != variableId) {
                return false;
            }

            this.setProfile((ChangeInfoAccessibilityIDs) variable);
        }

        return true;
    }

    @Override
    public void setProfile(ChangeInfoAccessibilityIDs account) {
        // Bit 16 is covered by the 48 mask, so the next pass recomputes the back button's content
        // description.
        this.mProfile = account;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Stores the value only: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads mSubtitle.
     */
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
    }

    private boolean onChangeProfileFormState(ContentButtonsBinding profileForm, int fileId) {
        if (fileId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBackgroundState(BackgroundLayoutBinding backgroundState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        String buttonText;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        title = this.mTitle;
        ChangeInfoAccessibilityIDs profile = this.mProfile;
        // 40 is 8 plus 32, so the title is rewritten on setTitle or on a full invalidation; 48 is
        // 16 plus 32, for the profile.
        long titleDataFlags = dirtyFlags & 40L;
        long profileDataFlags = dirtyFlags & 48L;
        if (profileDataFlags != 0L) {
            buttonText = null;
            // With a null profile, buttonText stays null and the content description is cleared.
            if (profile != null) {
                buttonText = profile.getChangePictureButton();
            }
        } else {
            buttonText = null;
        }

        if (titleDataFlags != 0L) {
            // The title goes to backButton's text, not to the title TextView at index 8.
            TextBindingAdapter.setText(this.backButton, title);
        }

        if (profileDataFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.backButton.setContentDescription(buttonText);
        }

        // Children run after this binding's own views; each one does work only if its own flags
        // are set.
        ViewDataBinding.executeBindingsOn(this.navigation);
        ViewDataBinding.executeBindingsOn(this.avatarView);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{3}, new int[]{R.layout.background_layout});
        sIncludes.setIncludes(2, new String[]{"layout_profile_form"}, new int[]{4}, new int[]{R.layout.layout_profile_form});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.image_toolbar, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.my_account_profile_iv, 9);
    }
}
