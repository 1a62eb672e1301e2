/*
 * Binds a details header: it writes a PageContent's HTML content as text into a text view, sets an
 * accessibility description on that same view and rebinds an included background layout. Setters
 * store a value, set a dirty bit under the object lock and request a rebind. executeBindings later
 * takes and clears the bits and updates only the views whose inputs changed. Bit 0x1 marks a
 * background change, 0x2 accessibility ids, 0x4 details and 0x8 a full invalidation. Bits 0x10 to
 * 0x80 are added to the local copy in executeBindings to record which branch the details took.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.StaticActivityAccessibilityIDs;
import uk.brinerix.template.models.dto.PageContent;

public class DetailsHeaderBinding extends ItemDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight binding slots; the include at slot 3 sits inside the view at slot 1 and uses the
    // background layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
        new String[] {"background_layout"},
        new int[] {3},
        new int[] {R.layout.background_layout});
    // These views carry ids rather than binding tags, so mapBindings finds them by id and puts
    // them at slots 4 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.image_toolbar, 6);
    sViewsWithIds.put(R.id.loading, 7);
  }

  @NonNull
  private final RelativeLayout htmlContainer;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll replaces this with the
   * single full-refresh bit 0x8.
   */
  private long mDirtyFlags = -1L;

  public DetailsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DetailsHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for watching the included background binding, which
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[4]
        , (BackgroundLayoutBinding) bindings[3]
        , (ImageView) bindings[6]
        , (ProgressBar) bindings[7]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        , (Toolbar) bindings[5]
        );
    setContainedBinding(this.backgroundLayout);
    this.htmlContainer = (RelativeLayout) bindings[1];
    // Clears the tags that mapBindings used to locate these views.
    this.htmlContainer.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 satisfies both the 0xa and 0xc masks in executeBindings, so every expression is
        // recomputed.
        mDirtyFlags = 8;
    }
    backgroundLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending here, because executeBindings also
    // runs the nested binding.
    if (backgroundLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 routes to setAccessibilityIds and 218 to setDetails; any other id returns false. A
    // value of the wrong type fails the cast with ClassCastException.
    if (2 == variableId) {
      setAccessibilityIds((StaticActivityAccessibilityIDs) variable);
    }
    else if (218 == variableId) {
      setDetails((PageContent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAccessibilityIds(@Nullable StaticActivityAccessibilityIDs accessibilityIds) {
    this.mAccessibilityIds = accessibilityIds;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setDetails(@Nullable PageContent details) {
    this.mDetails = details;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(218);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onBackgroundChanged((BackgroundLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 from the background binding marks bit 0x1. Returning true reports that the
   * change needs a rebind.
   */
  private boolean onBackgroundChanged(BackgroundLayoutBinding Background, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter racing with this pass sets a fresh bit
    // that causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String accessibilityIdsGetDescription = null;
    StaticActivityAccessibilityIDs accessibilityIds = mAccessibilityIds;
    PageContent details = mDetails;
    CharSequence textProcessedDetailsTextProcessed = null;
    CharSequence htmlText = null;
    boolean detailsNull = false;
    boolean detailsHtmlContentNull = false;
    boolean showBlank = false;
    String detailsHtmlContent = null;

    if ((dirtyFlags & 0xaL) != 0) {
      if (accessibilityIds != null) {
        accessibilityIdsGetDescription = accessibilityIds.getDescription();
      }
    }
    // Records whether details is null as bit 0x20 or 0x10, so later steps can branch without
    // testing again.
    if ((dirtyFlags & 0xcL) != 0) {
      detailsNull = details == null;
      if(detailsNull) {
        dirtyFlags |= 0x20L;
      }
      else {
        dirtyFlags |= 0x10L;
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      if (details != null) {
        detailsHtmlContent = details.getHtmlContent();
      }
      detailsHtmlContentNull = detailsHtmlContent == null;
    }
    // Example: null details gives showBlank true and bit 0x80. Details whose getHtmlContent()
    // returns "<b>Hi</b>" gives 0x10, non-null content, showBlank false and 0x40, so the text
    // becomes the parsed HTML.
    if ((dirtyFlags & 0xcL) != 0) {
      // blank text when there are no details or no HTML content
      showBlank = detailsNull ? true : detailsHtmlContentNull;
      if(showBlank) {
        dirtyFlags |= 0x80L;
      }
      else {
        dirtyFlags |= 0x40L;
      }
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Reached only when details and its HTML content were both non-null at the checks above.
      htmlText = Html.fromHtml(details != null ? details.getHtmlContent() : detailsHtmlContent);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // A single space, not an empty string, is written when blank.
      textProcessedDetailsTextProcessed = showBlank ? " " : htmlText;
    }
    // The content description is set only when accessibility ids or a full refresh is dirty. A
    // null ids object sets a null description.
    if ((dirtyFlags & 0xaL) != 0 && getBuildSdkInt() >= 4) {
      this.titleText.setContentDescription(accessibilityIdsGetDescription);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextBindingAdapter.setText(this.titleText, textProcessedDetailsTextProcessed);
    }
    // The included background layout is rebound on every pass, whatever bits were dirty.
    executeBindingsOn(backgroundLayout);
  }
}
