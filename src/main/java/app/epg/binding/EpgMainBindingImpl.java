/*
 * Concrete binding for the channel screen. It maps 17 view slots from the inflated layout, then
 * keeps the views in step with an EpgChannelFragment. Each source of change sets one bit in
 * dirtyFlags: previewVisible 0x1, loading 0x2, included castEpg 0x4, recordVisible 0x8,
 * genresVisible 0x10, a new view model 0x20 and full invalidation 0x40. setViewModel,
 * onFieldChange and invalidateAll only mark bits and request a rebind. executeBindings later takes
 * the bits and updates just the views whose masks intersect them.
 */
package app.epg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.GuidelinesBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epg5.EpgChannelFragment;


import se.melravel.tvepg.epgUtils.widget.CustomRecycleView;
import se.melravel.tvepg.epgUtils.widget.DaysTabLayout;

import uk.brinerix.multiplayerview.MultiPlayerView;
import tv.telequebec.BR;
import tv.telequebec.R;

public class EpgMainBindingImpl extends EpgMainBinding {

  /**
   * Describes the single include: inside the view in slot 6, layout_cast_epg is inflated and its
   * binding is stored in slot 10. 17 is the total slot count.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps resource ids to slots 11 to 16 so mapBindings can place those views by id.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(6, new String[]{"layout_cast_epg"}, new int[]{10}, new int[]{
      R.layout.layout_cast_epg});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo_image, 11);
    sViewsWithIds.put(R.id.header_layout, 12);
    sViewsWithIds.put(R.id.date_text, 13);
    sViewsWithIds.put(R.id.title_text, 14);
    sViewsWithIds.put(R.id.channel_list, 15);
    sViewsWithIds.put(R.id.program_list, 16);
  }

  /**
   * Pending-change bits, read and reset under the instance lock. Starting at -1 sets every bit, so
   * even a pass before invalidateAll would refresh all views.
   */
  private long dirtyFlags = -1;

  /**
   * Created lazily in executeBindings and reused across passes; only its target view model is
   * swapped.
   */
  private NewClickListener newClickListener;

  private BackClickListener backClickListener;

  /**
   * mapBindings walks root and fills a 17-slot array using sIncludes and sViewsWithIds, then hands
   * the array to the private constructor.
   */
  public EpgMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  /**
   * Casts fixed array slots to each base-class field and passes 5 as the observed-field count,
   * matching slots 0 to 4 in onFieldChange. setContainedBinding ties castEpg's lifecycle to this
   * binding. The root is tagged with this binding, and invalidateAll schedules the first complete
   * bind.
   */
  private EpgMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 5
        , (GuidelinesBinding) bindings[10]
        , (FrameLayout) bindings[6]
        , (CustomRecycleView) bindings[15]
        , (LinearLayout) bindings[7]
        , (MultiPlayerView) bindings[13]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[11]
        , (LinearLayout) bindings[14]
        , (ImageView) bindings[3]
        , (ImageView) bindings[12]
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[16]
        , (TextView) bindings[4]
        , (DaysTabLayout) bindings[8]
        , (DaysTabLayout) bindings[9]
        , (RelativeLayout) bindings[2]
    );
    this.setContainedBinding(castEpg);
    this.frameLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.titleText.setTag(null);
    this.emptyLayout.setTag(null);
    this.logoImage.setTag(null);
    this.topBar.setTag(null);
    this.dateText.setTag(null);
    this.daysTabs.setTag(null);
    this.weekTabs.setTag(null);
    this.bottomBar.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  /**
   * Returns true if this binding has any dirty bit or the included castEpg binding has pending
   * work of its own. The lock guards only the read of the shared bits.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    if (this.castEpg.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Replaces pending bits with 0x40, which every mask in executeBindings includes, so the next
   * pass recomputes and reapplies every value. The included binding is invalidated too before the
   * rebind request.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x40L;
    }
    this.castEpg.invalidateAll();
    requestRebind();
  }

  /**
   * Routes a change from an observed object by registration slot: 0 previewVisible, 1 loading, 2
   * castEpg, 3 recordVisible, 4 genresVisible. True means a bit was set and a rebind is wanted;
   * any other slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return this.onChangeViewModelPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return this.onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return this.onChangeCastEpg((GuidelinesBinding) object, fieldId);
      case 3 :
        return this.onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return this.onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  /**
   * Generic setter keyed by BR ids. Only BR.viewModel is accepted; any other id changes nothing
   * and returns false. The value is cast, so a non-null object of another type throws
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object value) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      this.setViewModel((EpgChannelFragment) value);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model, marks 0x20 so every block that depends on the model runs again, notifies
   * BR.viewModel observers, then schedules a rebind. Null is accepted: the next pass reads no
   * observables and clears both click listeners.
   */
  @Override
  public void setViewModel(EpgChannelFragment viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Each of these handlers marks its own bit only when the whole object is reported changed
   * (BR._all). Any other field id is ignored and returns false, so no rebind follows.
   */
  private boolean onChangeCastEpg(GuidelinesBinding CastEpg, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelPlaying(androidx.databinding.ObservableBoolean viewModelPlaying, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean viewModelSelected, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copies and clears dirtyFlags under the lock, so a change arriving while views update sets a
   * fresh bit for the next pass. Each observable is read only when its bit, 0x20 or 0x40 is set,
   * and views are written under the same masks. Example: if only recordVisible changed, dirtyFlags
   * is 0x8, only the 0x68 block runs, and only logoImage's visibility is set.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelPlayingGet = false;
    int viewModelEnabledViewGoneViewVisible = 0;
    int viewModelLoadingViewGoneViewVisible = 0;
    int viewModelEnabledViewVisibleViewGone = 0;
    int viewModelPlayingViewVisibleViewGone = 0;
    int viewModelSelectedViewVisibleViewGone = 0;
    EpgChannelFragment viewModel = this.viewModel;
    android.view.View.OnClickListener viewModelBackClick = null;
    android.view.View.OnClickListener viewModelNewClick = null;
    androidx.databinding.ObservableBoolean viewModelPlaying = null;
    androidx.databinding.ObservableBoolean viewModelLoading = null;
    androidx.databinding.ObservableBoolean viewModelSelected = null;
    androidx.databinding.ObservableBoolean viewModelEnabled = null;
    boolean viewModelLoadingGet = false;
    boolean viewModelSelectedGet = false;
    boolean viewModelEnabledGet = false;

    // 0x7b covers every bit except castEpg's 0x4, so a change only in castEpg skips all view
    // writes here.
    if ((dirtyFlags & 0x7bL) != 0) {

        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read EpgChannelFragment.playing
                    viewModelPlaying = viewModel.previewVisible;
                }
                // Registers slot 0 on the current observable so its changes reach onFieldChange.
                // With no model this passes null, which drops the earlier registration.
                updateRegistration(0, viewModelPlaying);


                if (viewModelPlaying != null) {
                    // read EpgChannelFragment.playing.get()
                    viewModelPlayingGet = viewModelPlaying.get();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelPlayingGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read EpgChannelFragment.playing.get() ? View.VISIBLE : View.GONE
                viewModelPlayingViewVisibleViewGone = ((viewModelPlayingGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners depend only on the model reference, so they are rebuilt on 0x20 or 0x40 alone;
        // with no model both stay null.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read EpgChannelFragment::onBackClick
                    viewModelBackClick = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener).withViewModel(viewModel));
                }


                if (viewModel != null) {
                    // read EpgChannelFragment::onNewClick
                    viewModelNewClick = (((newClickListener == null) ? (newClickListener = new NewClickListener()) : newClickListener).withViewModel(viewModel));
                }
        }
        // Inverse mapping: while loading is true headerLayout is GONE, otherwise VISIBLE, which
        // includes the case with no model.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read EpgChannelFragment.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read EpgChannelFragment.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read EpgChannelFragment.loading.get() ? View.GONE : View.VISIBLE
                viewModelLoadingViewGoneViewVisible = ((viewModelLoadingGet) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read EpgChannelFragment.selected
                    viewModelSelected = viewModel.recordVisible;
                }
                updateRegistration(3, viewModelSelected);


                if (viewModelSelected != null) {
                    // read EpgChannelFragment.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
            if((dirtyFlags & 0x68L) != 0) {
                if(viewModelSelectedGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read EpgChannelFragment.selected.get() ? View.VISIBLE : View.GONE
                viewModelSelectedViewVisibleViewGone = ((viewModelSelectedGet) ? (View.VISIBLE) : (View.GONE));
        }
        // One flag drives opposite visibilities: true shows emptyLayout and daysTabs and hides
        // weekTabs; false, including no model, does the reverse.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read EpgChannelFragment.enabled
                    viewModelEnabled = viewModel.genresVisible;
                }
                updateRegistration(4, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read EpgChannelFragment.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelEnabledGet) {
                        dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                }
            }


                // read EpgChannelFragment.enabled.get() ? View.VISIBLE : View.GONE
                viewModelEnabledViewVisibleViewGone = ((viewModelEnabledGet) ? (View.VISIBLE) : (View.GONE));
                // read EpgChannelFragment.enabled.get() ? View.GONE : View.VISIBLE
                viewModelEnabledViewGoneViewVisible = ((viewModelEnabledGet) ? (View.GONE) : (View.VISIBLE));
        }
    }
    // A null listener here removes click handling from titleText and dateText once the model is
    // cleared.
    if ((dirtyFlags & 0x60L) != 0) {

        this.titleText.setOnClickListener(viewModelBackClick);
        this.dateText.setOnClickListener(viewModelNewClick);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        this.headerLayout.setVisibility(viewModelLoadingViewGoneViewVisible);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        this.emptyLayout.setVisibility(viewModelEnabledViewVisibleViewGone);
        this.daysTabs.setVisibility(viewModelEnabledViewVisibleViewGone);
        this.weekTabs.setVisibility(viewModelEnabledViewGoneViewVisible);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        this.logoImage.setVisibility(viewModelSelectedViewVisibleViewGone);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        this.bottomBar.setVisibility(viewModelPlayingViewVisibleViewGone);
    }
        // Runs on every pass so the included castEpg binding applies its own pending changes even
        // when no bit of this binding was set.
        ViewDataBinding.executeBindingsOn(this.castEpg);
  }
  // Listener Stub Implementations

  public static class BackClickListener implements android.view.View.OnClickListener{
    private EpgChannelFragment value;
    /**
     * Retargets the shared instance and returns it, or returns null for a null model so the caller
     * installs no listener on titleText.
     */
    public BackClickListener withViewModel(EpgChannelFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the click to the model's onBackClick. An installed listener always has a target,
      // because withViewModel hands out this instance only for a non-null model.
      this.value.onBackClick(arg0); 
    }
  }
  /**
   * Same pattern as BackClickListener, but forwards to onNewClick; executeBindings installs it on
   * dateText.
   */
  public static class NewClickListener implements android.view.View.OnClickListener{
    private EpgChannelFragment value;
    public NewClickListener withViewModel(EpgChannelFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onNewClick(arg0); 
    }
  }
}
