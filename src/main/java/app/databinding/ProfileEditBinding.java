/*
 * Declares the views of a profile editing layout, an app bar with toolbar, two images, a name
 * input and a save button, plus the profile and name variables a subclass binds onto them. The
 * constructor only stores the views, the setters are abstract, and getProfile is the only method
 * here that reads state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileEditBinding extends ViewDataBinding {
  /**
   * description and subtitle are protected, carry no nullability annotation and are never assigned
   * in this class, so they stay null unless subclass code sets them.
   */
  protected String description;

  protected String subtitle;


  protected ProfileEditBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @Nullable final com.google.android.material.appbar.AppBarLayout appBar, @Nullable final BackgroundLayoutBinding toolbarBinding, @Nullable final android.widget.ImageView avatarImage, @Nullable final android.widget.ImageView coverImage, @Nullable final com.google.android.material.textfield.TextInputEditText nameInput, @Nullable final android.widget.RelativeLayout contentLayout, @Nullable final android.widget.Button saveButton, @Nullable final androidx.appcompat.widget.Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.toolbarBinding = toolbarBinding;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.nameInput = nameInput;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  public abstract void setProfile(@Nullable final uk.brinerix.template.models.dto.ProfilesResponse.Profile Profile);
  public abstract void setFirstName(@Nullable final java.lang.String firstName);
  public abstract void setLastName(@Nullable final java.lang.String lastName);
  /**
   *
   * @return profile
   */
  @Nullable
  public uk.brinerix.template.models.dto.ProfilesResponse.Profile getProfile() {
    // Returns the protected profile field as it stands; nothing here assigns it, so it is null
    // unless subclass code does.
    return profile;
  }

  @Nullable
  public final com.google.android.material.appbar.AppBarLayout appBar;

  /**
   * A nested binding for an included layout, so that layout's views are reached through it and not
   * as direct fields.
   */
  @Nullable
  public final BackgroundLayoutBinding toolbarBinding;

  @Nullable
  public final android.widget.ImageView avatarImage;

  @Nullable
  public final android.widget.ImageView coverImage;

  @Nullable
  public final com.google.android.material.textfield.TextInputEditText nameInput;

  @Nullable
  public final android.widget.RelativeLayout contentLayout;

  @Nullable
  public final android.widget.Button saveButton;

  @Nullable
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Nullable
  protected uk.brinerix.template.models.dto.ProfilesResponse.Profile profile;
  @Nullable
  protected String firstName;
  @Nullable
  protected String lastName;


}
