/*
 * Abstract data-binding base for a listing layout. It gives access to the title header, the block
 * list and the embedded content player binding, and declares setters that a concrete subclass must
 * implement for the listing variables. Each variable has two protected fields, one with an m
 * prefix and one without. The two getters read only the m-prefixed ones, so what they return
 * depends on which field the subclass setters write.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.detail.ContentPresenter;
import app.player2.PlayerController;
import uk.brinerix.template.models.appiumAccessibilityIDs.ListingAccessibilityIDs;
import uk.brinerix.template.models.dto.Options;
import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList;
import widget.callbacks.BlockContentsListener;

public abstract class ListingBinding extends ViewDataBinding {
  @NonNull
  public final TitleButtonBinding header;

  @NonNull
  public final BlockList list;

  @NonNull
  public final ContentPlayerBinding playerView;

  /**
   * The m-prefixed fields are the ones getPosition and getOptions read; they stay null until a
   * subclass assigns them.
   */
  protected ListingAccessibilityIDs mAccessibilityIds;

  protected Integer mCount;

  protected ContentPresenter mImageConfig;

  protected BlockContentsListener mListingFilter;

  protected Options mOptions;

  protected PlayerController mProgram;

  protected Integer mPosition;

  protected String mTitle;

  protected Boolean mVisible;
  /**
   * The unprefixed fields are a second, separate set with the same types; no code here reads or
   * writes them.
   */
  protected ListingAccessibilityIDs accessibilityIds;

  protected Integer count;

  protected String heading;

  protected ContentPresenter imageConfig;

  protected BlockContentsListener listingFilter;

  protected uk.brinerix.template.models.dto.Options options;

  protected Integer position;

  protected PlayerController program;

  protected Boolean visible;


  /**
   * The header, list and player bindings are resolved by the caller and passed in already built;
   * _localFieldCount goes to ViewDataBinding, which uses it to track the binding's observed
   * fields.
   */
  protected ListingBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TitleButtonBinding header, BlockList list,
      ContentPlayerBinding playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.list = list;
    this.playerView = playerView;
  }

  public abstract void setAccessibilityIds(@Nullable ListingAccessibilityIDs accessibilityIds);

  public abstract void setCount(@Nullable Integer count);

  /**
   * Returns mPosition, not the unprefixed position field, so it is null until a subclass has
   * stored a value there.
   */
  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public Options getOptions() {
    return mOptions;
  }

  /**
   * Every setter here is abstract, so where each value is stored and when the views rebind are up
   * to the concrete subclass.
   */
  public abstract void setOptions(@Nullable Options options);

  public abstract void setListingFilter(@Nullable BlockContentsListener listingFilter);

  public abstract void setImageConfig(@Nullable ContentPresenter imageConfig);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setProgram(@Nullable PlayerController program);

  public abstract void setVisible(@Nullable Boolean visible);
}
