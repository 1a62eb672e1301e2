/*
 * Declares the four views of a profile list item, a name, a circular avatar, a bio and a follower
 * count, plus the profile variable a subclass binds onto them. The constructor only stores the
 * views; setProfile is abstract, and getProfile returns the protected field, which stays null
 * unless subclass code assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding extends ViewDataBinding {

  protected ProfileItemBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @Nullable final android.widget.TextView nameView, @Nullable final de.hdodenhof.circleimageview.CircleImageView avatarView, @Nullable final android.widget.TextView bioView, @Nullable final android.widget.TextView followersView) {
    // localFieldCount is forwarded unchanged to ViewDataBinding.
    super(bindingComponent, root, localFieldCount);
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.bioView = bioView;
    this.followersView = followersView;
  }

  public abstract void setProfile(@Nullable final uk.brinerix.template.models.dto.ProfilesResponse.Profile Profile);
  /**
   *
   * @return profile
   */
  @Nullable
  public uk.brinerix.template.models.dto.ProfilesResponse.Profile getProfile() {
    return profile;
  }

  @Nullable
  public final android.widget.TextView nameView;

  @Nullable
  public final de.hdodenhof.circleimageview.CircleImageView avatarView;

  @Nullable
  public final android.widget.TextView bioView;

  @Nullable
  public final android.widget.TextView followersView;

  @Nullable
  protected uk.brinerix.template.models.dto.ProfilesResponse.Profile profile;


}
