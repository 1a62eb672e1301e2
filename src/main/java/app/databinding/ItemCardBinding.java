/*
 * Fills a card layout from one Api item. setCardItem stores the item and marks it dirty, and the
 * next executeBindings reads the item's image url, url and name and pushes them to the thumbnail,
 * title and subtitle views. Dirty bits live in mDirtyFlags under the instance lock: bit 0x1 marks
 * a new item and bit 0x2 is set by invalidateAll. Either bit causes all three views to be
 * rewritten.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import app.utils.ImageLoader;
import uk.brinerix.template.models.dto.Api;

/**
 * Shows an Api as a card: the name goes to the title and thumbnail description, the image url
 * to the thumbnail, and the url to the subtitle.
 */
public class ItemCardBinding extends ContentCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the constructor's
   * invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills four slots: 0 is the root layout, 1 the title, 2 the
    // subtitle and 3 the thumbnail, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);

    this.thumbnail.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void setCardItem(@Nullable Api value) {
    this.mItem = value;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 12 is the same id that setVariable routes to this setter.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (12 == variableId) {
        setCardItem((Api) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String cardItemImageUrl = null;
    java.lang.String cardItemName = null;
    Api cardItem = mItem;
    java.lang.String cardItemUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves all three strings null, so the views are still updated, with null
        // text and a null image url.
        if (cardItem != null) {
            // read cardItem.imageUrl
            cardItemImageUrl = cardItem.getImageUrl();
            // read cardItem.url
            cardItemUrl = cardItem.getUrl();
            // read cardItem.name
            cardItemName = cardItem.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.thumbnail.setContentDescription(cardItemName);
        }
        ImageLoader.loadSimple(this.thumbnail, cardItemImageUrl);
        TextBindingAdapter.setText(this.title, cardItemName);
        TextBindingAdapter.setText(this.subtitle, cardItemUrl);
    }
}
}
