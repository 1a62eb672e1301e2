/*
 * Binds a downloads list screen whose recycler, loading overlay, progress bar, empty-state text
 * and two guidelines live in the ListBinding3 base. The constructor maps seven view slots, clears
 * their tags and calls invalidateAll, so the first executeBindings pass positions the guidelines
 * from App.isTablet and writes the heading. Afterwards only setHeading marks work, which rewrites
 * the empty text. Dirty bits are read and cleared under the instance lock, then applied outside
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

public class DownloadsBinding extends ListBinding3 {
  private static final ViewDataBinding.IncludedLayouts includedLayoutMap = null;

  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // These are indices into the array built by mapBindings; id-only views take slots 4 to 6,
    // while slots 0 to 3 hold the root and the views the constructor clears tags on.
    viewIdMap.put(R.id.downloads_rv, 4);
    viewIdMap.put(R.id.loading_layout, 5);
    viewIdMap.put(R.id.loading_pb, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so the binding counts as pending until the first executeBindings clears it;
   * invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1;

  public DownloadsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayoutMap,
        viewIdMap));
  }

  private DownloadsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
    this.guidelineStart.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyText.setTag(null);
    this.guidelineEnd.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
          return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidate bit: it alone triggers the guideline update, and it is part of
      // the 0x3 heading mask too.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 146 is the generated id for the heading variable; any other id returns false so the caller
    // knows this layout does not declare it.
    if (146 == variableId) {
      setHeading((String) variable) ;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _androidDatabindingInnerDataBinding_0,
      int _androidDatabindingInnerDataBindingInnerIndex) {
    // No observable fields are bound here, so a field change never triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setHeading(@Nullable String Heading) {
    this.heading = Heading;
    synchronized(this) {
      // Bit 0x1 marks only the heading as changed; requestRebind schedules executeBindings instead
      // of running it now.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(146);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter that runs during this pass sets a fresh
      // bit and gets its own rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String heading = this.heading;
    float guidelinePercent0 = 0;
    float guidelinePercent1 = 0;

    // The percentages depend only on App.isTablet and no setter marks them, so they are recomputed
    // only on a full invalidation.
    if ((dirtyFlags & 0x2L) != 0) {

      boolean tablet = App.isTablet;
      if((dirtyFlags & 0x2L) != 0) {
        if(tablet) {
                dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
        }
      }
      // Example: on a tablet guidelinePercent0 is 0.13 and guidelinePercent1 is 0.87; on a phone
      // they are 0 and 1.
      if(tablet) {
            guidelinePercent0 = 0.13f;
      }
      else {
            guidelinePercent0 = 0f;
      }
      if(tablet) {
            guidelinePercent1 = 0.87f;
      }
      else {
            guidelinePercent1 = 1f;
      }
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // guidelineStart receives guidelinePercent1 and guidelineEnd receives guidelinePercent0. On
      // a tablet that puts start at 0.87 and end at 0.13; on a phone, start at 1 and end at 0.
      DataBindingUtils.setGuidelinePercent(this.guidelineStart, guidelinePercent1);
      DataBindingUtils.setGuidelinePercent(this.guidelineEnd, guidelinePercent0);
    }
    // Mask 0x3 updates the text after either setHeading (0x1) or a full invalidation (0x2). A null
    // heading is handed to TextBindingAdapter as is.
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.emptyText, heading);
    }
  }
}
