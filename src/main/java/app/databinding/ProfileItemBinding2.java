/*
 * Binds one profile entry: an avatar image and a name text with an accessibility description, plus
 * an add icon and an edit button that get no bindings here. setProfile stores the profile, sets
 * bit 1 and requests a rebind; executeBindings then loads the avatar through ImageLoader and
 * writes the name. invalidateAll uses bit 2, which shares mask 3 with the profile bit, so either
 * path refreshes the same views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import app.utils.ImageLoader;
import uk.brinerix.template.models.dto.ProfilesResponse;

public class ProfileItemBinding2 extends ProfileItemBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout profileRoot;
    private long dirtyFlags = -1L;

    public ProfileItemBinding2(DataBindingComponent bindingComponent, View root)
    {
        // Five slots: root at 0, the bound name and avatar at 1 and 2, and the id-only add icon
        // and edit button at 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.add_icon, 3);
        sViewsWithIds.put(tv.telequebec.R.id.edit_button, 4);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only id 164 is accepted and must be a Profile; any other id returns false without
        // changing state.
        if (164 == variableId)
            setProfile((ProfilesResponse.Profile)variable);
        else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setProfile(ProfilesResponse.Profile profile)
    {
        this.profile = profile;
        synchronized (this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a setProfile that runs during the bind marked for the
            // next pass.
            this.dirtyFlags = 0L;
        }
        ProfilesResponse.Profile profile = this.profile;
        long profileFlags = dirtyFlags & 3L;
        String name = null;
        String contentDescription;
        // With a null profile both strings stay null, so the name view is emptied and its content
        // description cleared.
        if (profileFlags != 0L && profile != null)
        {
            contentDescription = profile.getNameContentDescription();
            name = profile.getName();
        } else
        {
            contentDescription = null;
        }
        if (profileFlags != 0L)
        {
            // Called even when profile is null, leaving that case to ImageLoader.
            ImageLoader.loadAvatar(avatarView, profile);
            TextViewBindingAdapter.setText(followersView, name);
            // setContentDescription needs API level 4, so older runtimes get only the text.
            if (getBuildSdkInt() >= 4)
                followersView.setContentDescription(contentDescription);
        }
    }

    private ProfileItemBinding2(DataBindingComponent bindingComponent, View root, Object bindings[])
    {
        // Index 1 is the name view held as followersView, 2 the avatar, and 3 and 4 the id-only
        // views.
        super(bindingComponent, root, 0, (TextView)bindings[3], (CircleImageView)bindings[2], (TextView)bindings[4], (TextView)bindings[1]);
        avatarView.setTag(null);
        profileRoot = (LinearLayout)bindings[0];
        profileRoot.setTag(null);
        followersView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
