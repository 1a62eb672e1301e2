/*
 * Holds the views of a season list item: two clickable text views, a rating bar, duration and
 * title texts, a cover image, info and action containers and a nested checkable-item binding used
 * as the thumbnail. Its protected variables are a presenter, four flags, a label, accessibility
 * ids and contents, and this class neither assigns nor reads them. The two inflate overloads
 * create an instance from the list_item_season layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public abstract class SeasonItemBinding2 extends ViewDataBinding {
  @NonNull
  public final MultiItemClickableTextView primaryText;

  @NonNull
  public final MultiItemClickableTextView secondaryText;

  /**
   * A nested binding for an included layout, not a view; its own fields give access to the views
   * inside.
   */
  @NonNull
  public final AbstractCheckableItemBinding thumbnail;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final AspectRatioImageView coverImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView titleView;

  protected BasePresenter season;

  /**
   * Four boxed Booleans that may be null; check them before unboxing.
   */
  protected Boolean favorite;

  protected Boolean watched;

  protected Boolean locked;

  protected Boolean expired;

  protected String label;

  protected DetailsAccessibilityIDs accessibilityIds;

  protected Contents contents;

  protected SeasonItemBinding2(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MultiItemClickableTextView primaryText,
      final MultiItemClickableTextView secondaryText, final AbstractCheckableItemBinding thumbnail,
      final SimpleRatingBar ratingBar, final TextView durationView,
      final AspectRatioImageView coverImage, final LinearLayout infoContainer,
      final LinearLayout actionContainer, final TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.thumbnail = thumbnail;
    this.ratingBar = ratingBar;
    this.durationView = durationView;
    this.coverImage = coverImage;
    this.infoContainer = infoContainer;
    this.actionContainer = actionContainer;
    this.titleView = titleView;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so callers need not pass a component.
   */
  @NonNull
  public static SeasonItemBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeasonItemBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // inflateInternal attaches the inflated layout to root only when attachToRoot is true, and the
    // result is returned typed as this class.
    return ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_season, root, attachToRoot, component);
  }
}
