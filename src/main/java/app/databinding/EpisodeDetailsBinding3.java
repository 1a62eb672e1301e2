/*
 * Binds an episode row to a contents item, accessibility ids and two boolean flags, and shows the
 * item's name in either a title view or a subtitle view. Each setter stores a value, sets one
 * dirty bit (0x1 highlighted, 0x2 accessibility ids, 0x4 contents, 0x8 selected) and requests a
 * rebind. executeBindings() zeroes the dirty word under the lock and updates only the views whose
 * inputs changed. Visibility depends on both flags together, so a change to either one reruns the
 * visibility block. Both text views get the same name and the same content description.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;

public class EpisodeDetailsBinding3 extends EpisodeDetailsBinding2 {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Two views are found by resource id rather than by binding tag, at binding indexes 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.border_bg_container, 4);
  }

  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
   */
  private long mDirtyFlags = -1L;

  public EpisodeDetailsBinding3(DataBindingComponent bindingComponent, View root) {
    // Five views are mapped, at indexes 0 to 4, and the array goes to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
  }

  private EpisodeDetailsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the binding tags on the three views that mapBindings() located by tag.
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.itemLayout.setTag(null);
    setRootTag(root);
    // Schedules the first full bind.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
            // 0x10 is the full-rebind bit. Every mask tested in executeBindings() includes it, so after this
            // call every view is rewritten.
            mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Boolean variables are unboxed, so passing null for id 204 or 109 throws
    // NullPointerException. Unknown ids return false.
    boolean variableSet = true;
    if (204 == variableId) {
            setHighlighted((boolean) variable);
    }
    else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
    }
    else if (54 == variableId) {
            setContents((Contents) variable);
    }
    else if (109 == variableId) {
            setSelected((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
    // Only getEpisodeTitle() is read from these ids, as the content description of both text
    // views. A null object passes null as that description.
    this.mAccessibilityIds = accessibilityIds;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setContents(Contents contents) {
    // Only getName() is read, and it becomes the text of both views.
    this.contents = contents;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public void setSelected(boolean selected) {
    // Stored in mIsExpanded. While highlighted is true, this flag picks the title view over the
    // subtitle view.
    this.mIsExpanded = selected;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }

  @Override
  public void setHighlighted(boolean highlighted) {
    // The highlighted value lives in mIsLoading, which executeBindings() reads as isLoading.
    this.mIsLoading = highlighted;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(204);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isLoading = mIsLoading;
    DetailsAccessibilityIDs accessibilityIds = mAccessibilityIds;
    Contents contents = this.contents;
    boolean isExpanded = mIsExpanded;
    // Mask 0x19 covers highlighted, selected and a full rebind. Bits 0x100/0x1000 or 0x80/0x800
    // record the isLoading branch for the subtitle test below.
    if ((dirtyFlags & 0x19L) != 0) {
      if (isLoading) {
        dirtyFlags |= 0x100L;
        dirtyFlags |= 0x1000L;
      }
      else {
        dirtyFlags |= 0x80L;
        dirtyFlags |= 0x800L;
      }
    }
    String episodeTitle = null;
    if ((dirtyFlags & 0x12L) != 0 && accessibilityIds != null) {
      episodeTitle = accessibilityIds.getEpisodeTitle();
    }
    String contentsName = null;
    if ((dirtyFlags & 0x14L) != 0 && contents != null) {
      contentsName = contents.getName();
    }
    boolean showSubtitle = false;
    // showSubtitle is computed only when 0x1000 was set above, that is when isLoading is true in
    // this pass; otherwise it stays false.
    if ((dirtyFlags & 0x1100L) != 0 && (dirtyFlags & 0x1000L) != 0) {
      showSubtitle = !isExpanded;
    }
    int subtitleVisibility = 0;
    int titleVisibility = 0;
    // Worked cases: highlighted true and selected false give title GONE and subtitle VISIBLE; both
    // true give title VISIBLE and subtitle GONE; highlighted false hides both views.
    if ((dirtyFlags & 0x19L) != 0) {
      // title shows when expanded, subtitle otherwise; neither without the highlight flag
      boolean showTitle = isExpanded;
      if (!isLoading) {
        showTitle = false;
        showSubtitle = false;
      }
      dirtyFlags |= showTitle ? 0x400L : 0x200L;
      dirtyFlags |= showSubtitle ? 0x40L : 0x20L;
      titleVisibility = showTitle ? View.VISIBLE : View.GONE;
      subtitleVisibility = showSubtitle ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x14L) != 0) {
      // Both views receive the same name, so switching visibility never needs a text change.
      TextBindingAdapter.setText(subtitle, contentsName);
      TextBindingAdapter.setText(title, contentsName);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.subtitle.setVisibility(subtitleVisibility);
      this.title.setVisibility(titleVisibility);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.subtitle.setContentDescription(episodeTitle);
        this.title.setContentDescription(episodeTitle);
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so a field change never triggers a
    // rebind.
    return false;
  }
}
