/*
 * Keeps the tablet guide's views in step with an EpgFragment2 and a search query. Setters, and
 * changes to the view model's three ObservableBooleans, set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views they cover.
 * The query is not shown in this layout. It is passed to the included preview_info_container
 * binding, whose buttons get their click handlers from the view model. Both included bindings are
 * invalidated, checked and executed together with this one.
 */
package app.epg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GuidelinesBinding;
import app.epg5.EpgFragment2;
import se.melravel.tvepg.epgTabletViews.EPGTabletViews;
import se.melravel.tvepg.epgUtils.widget.DaysTabLayout;
import tv.telequebec.BR;
import tv.telequebec.R;
import uk.brinerix.multiplayerview.MultiPlayerView;

/**
 * Binding of activity_epg_tablet, the tablet guide of layout A. The genre row shows while genres
 * are visible, the day tabs sit in it then and below it otherwise, and are hidden with the dates;
 * the player shows with the preview. Dirty bits: 0x1 genresVisible, 0x2 datesHidden,
 * 0x4 previewVisible, 0x8 epgViewModel, 0x10 query, 0x20 full invalidate.
 */
public class ActivityEpgTabletBinding extends AbstractEpgLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seventeen slots cover the bound views 0 to 5, the two includes at 6 and 7 inside view 1, and
    // the id-only views 8 to 16, which match the indices cast in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(1, new String[]{"layout_cast_epg", "preview_info_container"}, new int[]{6, 7},
        new int[]{R.layout.layout_cast_epg, R.layout.preview_info_container});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame_container, 8);
    sViewsWithIds.put(R.id.channel_list, 9);
    sViewsWithIds.put(R.id.epg_view, 10);
    sViewsWithIds.put(R.id.date_text, 11);
    sViewsWithIds.put(R.id.channel_recycler, 12);
    sViewsWithIds.put(R.id.left_arrow, 13);
    sViewsWithIds.put(R.id.right_arrow, 14);
    sViewsWithIds.put(R.id.progress_bar, 15);
    sViewsWithIds.put(R.id.title_view, 16);
  }

  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to the
   * full-invalidate bit 0x20 before the first pass.
   */
  private long mDirtyFlags = -1;

  public ActivityEpgTabletBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityEpgTabletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable slots, one each for genresVisible, datesHidden and
    // previewVisible.
    super(bindingComponent, root, 3
        , (GuidelinesBinding) bindings[6]
        , (FrameLayout) bindings[8]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[9]
        , (EPGTabletViews) bindings[10]
        , (MultiPlayerView) bindings[5]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[12]
        , (ImageView) bindings[13]
        , (ImageView) bindings[14]
        , (ProgressBar) bindings[15]
        , (PreviewInfoContainerBinding) bindings[7]
        , (TextView) bindings[16]
        , (DaysTabLayout) bindings[3]
        , (DaysTabLayout) bindings[4]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.firstDaysTab.setTag(null);
    this.secondDaysTab.setTag(null);
    this.playerView.setTag(null);
    setContainedBinding(this.castEpgLayout);
    setContainedBinding(this.viewsLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs the bit, because 0x20 alone matches every mask in executeBindings,
      // so every view is rebuilt from the current view model and query.
      mDirtyFlags = 0x20L;
    }
    this.castEpgLayout.invalidateAll();
    this.viewsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return this.castEpgLayout.hasPendingBindings() || this.viewsLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.epgViewModel == variableId) {
      setEpgViewModel((EpgFragment2) variable);
    } else if (BR.query == variableId) {
      setQuery((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setEpgViewModel(EpgFragment2 epgViewModel) {
    this.epgViewModel = epgViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.epgViewModel);
    // A 0x8 change matches the masks 0x2b, 0x2c and 0x28, so the next pass re-reads visibilities
    // and click handlers but does not resend the query.
    super.requestRebind();
  }

  @Override
  public void setQuery(String query) {
    this.searchQuery = query;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.query);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes (BR._all) from slots 0 to 2 count, and slot n sets bit 1 << n; for
    // example, a previewVisible change in slot 2 sets 0x4.
    if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the bits under the lock keeps any change flagged during this pass for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EpgFragment2 viewModel = this.epgViewModel;

    // 0x2b is full invalidate, view model, datesHidden or genresVisible; any of these re-reads
    // both flags and re-registers them against the current view model.
    if ((dirtyFlags & 0x2bL) != 0) {
      ObservableBoolean genresVisible = viewModel != null ? viewModel.genresVisible : null;
      ObservableBoolean datesHidden = viewModel != null ? viewModel.datesHidden : null;
      updateRegistration(0, genresVisible);
      updateRegistration(1, datesHidden);
      // With no view model, genres count as hidden and dates as shown. With genres true and dates
      // shown, the header and first tab are visible and the second tab is gone. With genres false,
      // the header is gone and the second tab is visible. Hidden dates hide both tabs.
      boolean genres = genresVisible != null && genresVisible.get();
      boolean dates = datesHidden == null || !datesHidden.get();
      this.headerLayout.setVisibility(genres ? View.VISIBLE : View.GONE);
      this.firstDaysTab.setVisibility(genres && dates ? View.VISIBLE : View.GONE);
      this.secondDaysTab.setVisibility(!genres && dates ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
      ObservableBoolean previewVisible = viewModel != null ? viewModel.previewVisible : null;
      updateRegistration(2, previewVisible);
      this.playerView.setVisibility(previewVisible != null && previewVisible.get() ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      // Without a view model the listeners are cleared rather than left pointing at an older one.
      this.viewsLayout.frameContainer.setOnClickListener(viewModel != null ? viewModel::onFavoriteClick : null);
      this.viewsLayout.reminderButton.setOnClickListener(viewModel != null ? viewModel::onReminderClick : null);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.viewsLayout.setQuery(this.searchQuery);
    }
    // Runs after the query is handed over, so the included layout applies it in this same pass.
    executeBindingsOn(this.castEpgLayout);
    executeBindingsOn(this.viewsLayout);
  }
}
