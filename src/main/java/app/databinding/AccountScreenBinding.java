/*
 * Declares the view handles and bindable values for an account screen layout, leaving the setters
 * to a concrete subclass. The constructor receives each view already located by the caller and
 * stores it in a final field. The profile and title values live in protected fields that a
 * subclass assigns and reads when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import uk.brinerix.template.models.appiumAccessibilityIDs.ChangeInfoAccessibilityIDs;

/**
 * Abstract, so an inflated instance is always a subclass that implements setProfile and setTitle
 * and does the actual binding.
 */
public abstract class AccountScreenBinding extends ViewDataBinding {

  /**
   * The appBar.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The avatarImage.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * The avatarView.
   */
  @NonNull
  public final ContentButtonsBinding avatarView;

  /**
   * The backButton.
   */
  @NonNull
  public final Button backButton;

  /**
   * The circleAvatar.
   */
  @NonNull
  public final CircleImageView circleAvatar;

  /**
   * The navigation.
   */
  @NonNull
  public final BackgroundLayoutBinding navigation;

  /**
   * The root.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The scrollContainer.
   */
  @NonNull
  public final ScrollView scrollContainer;

  /**
   * The titleLabel.
   */
  @NonNull
  public final TextView titleLabel;

  /**
   * The toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The profile.
   */
  protected ChangeInfoAccessibilityIDs mProfile;

  /**
   * The title.
   */
  protected String mTitle;

  /**
   * The subtitle.
   */
  protected String mSubtitle;
  /**
   * Like title and title3 below, this field has no setter in this class and is left for a subclass
   * to assign.
   */
  protected ChangeInfoAccessibilityIDs account;

  protected String title;

  protected String title3;


  /**
   * The first three arguments pass straight to ViewDataBinding. The remaining views arrive already
   * resolved, so this constructor does no lookup and sets each public view field exactly once.
   */
  protected AccountScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, AppBarLayout appBar, BackgroundLayoutBinding navigation, Button backButton,
      ImageView avatarImage, ContentButtonsBinding avatarView, CircleImageView circleAvatar,
      ScrollView scrollContainer, TextView titleLabel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.appBar = appBar;
    this.navigation = navigation;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.avatarView = avatarView;
    this.circleAvatar = circleAvatar;
    this.scrollContainer = scrollContainer;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  /**
   * Setter for the profile.
   * 
   * @param profile the profile Value
   */
  public abstract void setProfile(@Nullable ChangeInfoAccessibilityIDs profile);

  /**
   * Setter for the title.
   * 
   * @param title the title Value
   */
  public abstract void setTitle(@Nullable String title);
}
