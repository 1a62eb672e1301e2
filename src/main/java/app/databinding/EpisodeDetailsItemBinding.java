/*
 * A binding base for an episode details list item. It exposes a thumbnail, a duration text, an
 * info container and a nested checkable-item binding for the toolbar. It also declares abstract
 * setters for content, title, rating, description, presenter, favorite flag and accessibility IDs,
 * which a concrete subclass implements. Instances come from the static inflate methods, which
 * build the list_item_episode_details_f layout through the library's inflateInternal and return it
 * as this type. The getters return the stored fields, which hold null until a subclass assigns
 * them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;

public abstract class EpisodeDetailsItemBinding extends ViewDataBinding {
  protected Contents contents;

  protected String title;

  /**
   * Returns the field exactly as stored, and it stays null until a subclass sets it.
   */
  public String getTitle() { return title; }

  protected Float rating;

  protected String description;

  protected BasePresenter audience;

  protected Boolean favorite;

  protected DetailsAccessibilityIDs accessibilityIds;

  /**
   * A nested binding for an included layout, so the toolbar's own views are reached through this
   * object rather than by id.
   */
  public final AbstractCheckableItemBinding toolbarBinding;

  public final TextView durationView;

  public final LinearLayout infoContainer;

  public final AspectRatioImageView thumbnail;
  protected DetailsAccessibilityIDs mAccessibilityIds;

  protected Contents mContent;

  protected String mDescription;

  protected String mImageUrlSuffix;

  protected Boolean mIsFavorite;

  protected Float mProgress;

  protected BasePresenter mViewModel;


  protected EpisodeDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractCheckableItemBinding toolbarBinding, TextView durationView,
      LinearLayout infoContainer, AspectRatioImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.durationView = durationView;
    this.infoContainer = infoContainer;
    this.thumbnail = thumbnail;
  }

  public abstract void setContents(Contents contents);

  public abstract void setTitle(String title);

  public abstract void setRating(Float rating);

  public abstract void setDescription(String description);

  public abstract void setAudience(BasePresenter audience);

  public abstract void setFavorite(Boolean favorite);

  public abstract void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds);

  /**
   * Delegates to the four-argument form with the library's default binding component, so callers
   * who have no custom component should use this one.
   */
  public static EpisodeDetailsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpisodeDetailsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // If root is non-null it supplies layout parameters for the inflated view, and the view is
    // added to root only when attachToRoot is true; otherwise the caller must attach the returned
    // root itself.
    return ViewDataBinding.<EpisodeDetailsItemBinding>inflateInternal(inflater, tv.telequebec.R.layout.list_item_episode_details_f, root, attachToRoot, component);
  }

  /**
   * Returns the content as last assigned; it is null before any subclass stores a value.
   */
  public Contents getContents() {
    return contents;
  }
}
