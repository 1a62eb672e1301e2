/*
 * Binds one avatar object to a circular image view inside a constraint layout. setAvatar stores
 * the avatar, marks it dirty and requests a rebind, and executeBindings later reads the avatar's
 * url and name into the image. A long bit field records what changed: bit 1 is the avatar and bit
 * 2 is a full refresh. That field is read and cleared under the object's lock, so a setter running
 * on another thread does not lose its update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.utils.ImageLoader;
import uk.brinerix.template.models.dto.AvatarsResponse;

public class AvatarBinding extends AbstractAvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with just the
     * full-refresh bit 2.
     */
    private long mDirtyFlags = -1L;

    public AvatarBinding(DataBindingComponent bindings, View root) {
        // Two slots are mapped: objects[0] is the root layout and objects[1] is the avatar image.
        // There are no includes and no id table.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }

    private AvatarBinding(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 0, (de.hdodenhof.circleimageview.CircleImageView) objects[1]);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        avatarImage.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any single-change bits are folded into one full
            // refresh.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 22 is the only variable accepted, and any other id returns false. If 22 arrives with
        // something other than an avatar, the cast throws ClassCastException.
        if (22 == variableId) {
            setAvatar((AvatarsResponse.Avatar) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock means a setter that runs during this pass
            // sets its bit afresh, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AvatarsResponse.Avatar avatar = mAvatar;
        // avatar.url
        String avatarUrl = null;
        // avatar.name
        String avatarName = null;
        // Mask 0x3 covers both the avatar bit and the refresh bit, so either one reloads. A null
        // avatar leaves the url and name null, and they are passed on as they are.
        if ((dirtyFlags & 0x3L) != 0L) {
            // avatar.url
            if (avatar != null) {
                avatarUrl = avatar.getUrl();
            }
            // avatar.name
            if (avatar != null) {
                avatarName = avatar.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            ImageLoader.loadAvatarUrl(avatarImage, avatarUrl);

            // Content descriptions exist from API level 4, so older builds skip the call.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                avatarImage.setContentDescription(avatarName);
            }
        }

    }

    @Override
    public void setAvatar(AvatarsResponse.Avatar Avatar) {
        this.mAvatar = Avatar;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
}
