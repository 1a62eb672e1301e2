/*
 * Concrete binding for a progress-bar button list item: a root layout, a progress bar and two text
 * views, driven by four variables (contents, a BasePresenter progress model, an
 * AssetLayout.BaseButton and featured contents). Each setter stores its value, sets one of bits
 * 0x1 to 0x8 and requests a rebind, and invalidateAll sets 0x10. executeBindings redoes the
 * layout-driven parts (content description, icon and visibilities) only when the asset layout or
 * everything is dirty, which is mask 0x14. Whenever any bit in 0x1f is set, it calls the
 * DetailsViewBindings helpers with all four values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import player.BasePresenter;

import uk.brinerix.template.adapters.ProgressBarButtonsAdapter;
import uk.brinerix.template.models.dto.AssetLayout;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.DetailsViewBindings;

public class ProgressButtonBinding extends ListItemProgressBarButtonDetailsBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = null;

  // views
  private final RelativeLayout root;
  private final ProgressBar progressBar;
  private final TextView titleView;
  private final TextView actionView;

  private long mDirtyFlags = -1;

  public ProgressButtonBinding(DataBindingComponent bindingComponent,
                               View root) {
    // Four slots and no id map, so every view here is found through its binding tag, and the
    // constructor then clears each tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes,
            viewsWithIds));
  }

  private ProgressButtonBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
    // No local fields, since none of the variables is observed for changes; onFieldChange
    // accordingly returns false.
    super(bindingComponent, root, 0);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.actionView = (TextView) bindings[3];
    this.actionView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (52 == variableId) {
      setContents((Contents) variable);
    } else if (162 == variableId) {
      setProgressModel((BasePresenter) variable);
    } else if (29 == variableId) {
      setAssetLayout((AssetLayout.BaseButton) variable);
    } else if (82 == variableId) {
      setFeaturedContents((Contents) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContents(Contents contents) {
    this.contents = contents;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setProgressModel(BasePresenter progressModel) {
    this.progressModel = progressModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(162);
    super.requestRebind();
  }

  @Override
  public void setAssetLayout(AssetLayout.BaseButton assetLayout) {
    this.assetLayout = assetLayout;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setFeaturedContents(Contents featuredContents) {
    this.featuredContents = featuredContents;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    Contents contents = this.contents;
    BasePresenter progressModel = this.progressModel;
    AssetLayout.BaseButton assetLayout = this.assetLayout;
    Contents featuredContents = this.featuredContents;
    java.lang.String assetLayoutOnImage = null;
    java.lang.String assetLayoutTitle = null;
    java.lang.String assetLayoutAction = null;
    boolean assetLayoutOnImageNotNull = false;
    boolean assetLayoutTitleNotNull = false;
    boolean onImageVisible = false;
    boolean titleVisible = false;
    int onImageVisibility = 0;
    int titleVisibility = 0;

    // 0x14 lies inside 0x1f, so this runs exactly when the asset layout or the all flag is dirty;
    // with a null asset layout all three strings stay null.
    if ((dirtyFlags & 0x1fL) != 0 && (dirtyFlags & 0x14L) != 0) {
      if (assetLayout != null) {
        assetLayoutOnImage = assetLayout.getOnImage();
        assetLayoutTitle = assetLayout.getTitle();
        assetLayoutAction = assetLayout.getAction();
      }
      assetLayoutOnImageNotNull = assetLayoutOnImage != null;
      assetLayoutTitleNotNull = assetLayoutTitle != null;
      // Bits 0x200 to 0x1000 exist only inside this pass: 0x400 or 0x200 records whether onImage
      // is non-null, and 0x1000 or 0x800 whether title is.
      if ((dirtyFlags & 0x14L) != 0) {
        if (assetLayoutOnImageNotNull) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
      if ((dirtyFlags & 0x14L) != 0) {
        if (assetLayoutTitleNotNull) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }
    }

    // a text counts as shown unless it is an empty string
    if ((dirtyFlags & 0x1000L) != 0) {
      // Example: title "Play" gives true and title "" gives false; a null title never reaches here
      // because 0x1000 is unset.
      titleVisible = !(assetLayoutTitle != null ? assetLayoutTitle.isEmpty() : false);
    }
    if ((dirtyFlags & 0x400L) != 0) {
      onImageVisible = !(assetLayoutOnImage != null ? assetLayoutOnImage.isEmpty() : false);
    }

    if ((dirtyFlags & 0x14L) != 0) {
      // Null strings force hidden as well, so in the end a text is shown only when it is non-null
      // and non-empty.
      if (!assetLayoutOnImageNotNull) {
        onImageVisible = false;
      }
      if (!assetLayoutTitleNotNull) {
        titleVisible = false;
      }
      if ((dirtyFlags & 0x14L) != 0) {
        dirtyFlags |= onImageVisible ? 0x100L : 0x80L;
      }
      if ((dirtyFlags & 0x14L) != 0) {
        dirtyFlags |= titleVisible ? 0x40L : 0x20L;
      }
      // View.VISIBLE when shown, View.GONE otherwise
      onImageVisibility = onImageVisible ? 0 : 8;
      // Worked case: onImage "x" with a null title gives titleView VISIBLE (0) and actionView GONE
      // (8); titleView follows onImage and actionView follows title.
      titleVisibility = !titleVisible ? 8 : 0;
    }

    // Skipped when only contents, progress model or featured contents change, so the views keep
    // their last visibility and icon.
    if ((dirtyFlags & 0x14L) != 0) {
      // setContentDescription needs API level 4.
      if (getBuildSdkInt() >= 4) {
        this.root.setContentDescription(assetLayoutAction);
      }
      ProgressBarButtonsAdapter.bindIcon(this.titleView, assetLayout);
      this.titleView.setVisibility(onImageVisibility);
      this.actionView.setVisibility(titleVisibility);
    }
    // Runs on any input change, and the helpers receive each value as stored, including null.
    if ((dirtyFlags & 0x1fL) != 0) {
      DetailsViewBindings.updateProgressBarVisible(this.progressBar, contents, progressModel, assetLayout, featuredContents);
      DetailsViewBindings.bindContinueButtonText(this.actionView, contents, progressModel, assetLayout, featuredContents);
    }
  }
}
