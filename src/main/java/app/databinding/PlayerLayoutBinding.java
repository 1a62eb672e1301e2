/*
 * Binds a player screen layout to header and media fields. The constructor maps the inflated view
 * tree into a 30-slot array, passes the views to the parent binding and schedules a full rebind.
 * Each setter stores its value, sets one bit in mDirtyFlags under the object lock, notifies
 * observers and requests a rebind. executeBindings then snapshots and clears the flags and pushes
 * only the changed values into their views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.App;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;
import uk.brinerix.template.utils.DataBindingUtils;

public class PlayerLayoutBinding extends DetailsScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to binding slots 9 to 29; the slot count passed to mapBindings must exceed the
   * largest index here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.playerSnippet, 9);
    sViewsWithIds.put(R.id.ad_player_layout, 10);
    sViewsWithIds.put(R.id.live_player_layout, 11);
    sViewsWithIds.put(R.id.related_videos_rv, 12);
    sViewsWithIds.put(R.id.top_bar, 13);
    sViewsWithIds.put(R.id.back_bt, 14);
    sViewsWithIds.put(R.id.title, 15);
    sViewsWithIds.put(R.id.video_settings_container, 16);
    sViewsWithIds.put(R.id.subtitles_container, 17);
    sViewsWithIds.put(R.id.subtitles_rv, 18);
    sViewsWithIds.put(R.id.audio_container, 19);
    sViewsWithIds.put(R.id.audio_rv, 20);
    sViewsWithIds.put(R.id.video_container, 21);
    sViewsWithIds.put(R.id.video_rv, 22);
    sViewsWithIds.put(R.id.buttons_container, 23);
    sViewsWithIds.put(R.id.play_pause_container, 24);
    sViewsWithIds.put(R.id.seek_bar, 25);
    sViewsWithIds.put(R.id.time_container, 26);
    sViewsWithIds.put(R.id.current_time_tv, 27);
    sViewsWithIds.put(R.id.total_time_tv, 28);
    sViewsWithIds.put(R.id.loading_container, 29);
  }
  // views
  private final CoordinatorLayout coordinatorLayout;
  private final TextView captionText;
  private final TextView titleText;
  private final TextView subtitleText;
  @Override
  public void setAccessibilityIds(PlayerLiveAccessibilityIDs accessibilityIds) {
    this.accessibilityIds = accessibilityIds;
  }
  @Override
  public void setHeaderSubtitle(String headerSubtitle) {
    this.headerSubtitle = headerSubtitle;
  }
  /**
   * Bitmask of pending changes: 0x1 title, 0x2 meta text, 0x8 poster URL, 0x20 minor description,
   * 0x40 backdrop URL, 0x80 favorite, 0x100 full invalidation.
   */
  private long mDirtyFlags = -1;

  public PlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is cast to the root CoordinatorLayout, and slots 1 to 8, which are absent from the id
    // table, are also read as views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30 , sIncludes,
        sViewsWithIds));
  }

  private PlayerLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 9 and 10 hold included layouts, so they are wrapped with their own binding's bind only
    // when present, giving null otherwise.
    super(bindingComponent, root, 0
        , bindings[10] != null ? AdControlsBinding.bind((View) bindings[10]) : null
        , (LinearLayout) bindings[19] //audio_container
        , (RecyclerView) bindings[20] //audio_rv
        , (ImageView) bindings[14] //back_bt
        , (LinearLayout) bindings[3]
        , (ConstraintLayout) bindings[23] //buttons_container
        , (TextView) bindings[27] //current_time_tv
        , (ConstraintLayout) bindings[11] //live_player_layout
        , (RelativeLayout) bindings[29] //loading_container
        , (LinearLayout) bindings[1]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[24] //play_pause_container
        , bindings[9] != null ? BackgroundPlayerBinding.bind((View) bindings[9]) : null //playerSnippet
        , (RecyclerView) bindings[12] //related_videos_rv
        , (MarkedSeekBar) bindings[25] //seek_bar
        , (TextView) bindings[2]
        , (Guideline) bindings[7]
        , (LinearLayout) bindings[17] //subtitles_container
        , (RecyclerView) bindings[18] //subtitles_rv
        , (LinearLayout) bindings[26] //time_container
        , (TextView) bindings[15] //title
        , (ConstraintLayout) bindings[13] //top_bar
        , (TextView) bindings[28] //total_time_tv
        , (LinearLayout) bindings[21] //video_container
        , (RecyclerView) bindings[22] //video_rv
        , (LinearLayout) bindings[16] //video_settings_container
    );
    // Views located through layout tags have those tags cleared once captured.
    this.playLayout.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.captionText = (TextView) bindings[4];
    this.captionText.setTag(null);
    this.titleText = (TextView) bindings[5];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[6];
    this.subtitleText.setTag(null);
    this.metaRow.setTag(null);
    this.metaLabel.setTag(null);
    this.durationView.setTag(null);
    this.guideline.setTag(null);
    // Associates this binding with the root view so it can be looked up from that view later.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every bound view, including the
    // guideline.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any change bit, including the full-invalidation bit, is still unapplied.
      return this.mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs the full-invalidation bit. 0x100 appears in every mask in
        // executeBindings, so each view is refreshed.
        this.mDirtyFlags = 256;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so no field change it is notified of marks anything dirty here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false so the caller knows the variable does not belong to this layout. A
    // value of the wrong type fails at its cast with ClassCastException.
    boolean variableSet = true;
    if (21 == variableId) {
      setHeaderTitle((String) variable);
    } else if (259 == variableId) {
      setHeaderMeta((String) variable);
    } else if (2 == variableId) {
      setAccessibilityIds((PlayerLiveAccessibilityIDs) variable);
    } else if (197 == variableId) {
      setPosterUrl((String) variable);
    } else if (23 == variableId) {
      setHeaderSubtitle((String) variable);
    } else if (159 == variableId) {
      setMinorDescription((String) variable);
    } else if (230 == variableId) {
      setBackdropUrl((String) variable);
    } else if (110 == variableId) {
      setFavorite((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeaderTitle(String headerTitle) {
    this.headerTitle = headerTitle;
    synchronized (this) {
      // The lock pairs with the snapshot-and-clear in executeBindings, so a bit set during a
      // rebind is kept for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setFavorite(Boolean favorite) {
    this.favorite = favorite;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(110);
    super.requestRebind();
  }

  @Override
  public void setPosterUrl(String posterUrl) {
    this.posterUrl = posterUrl;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }

  @Override
  public void setBackdropUrl(String backdropUrl) {
    this.backdropUrl = backdropUrl;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(230);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying then zeroing under the lock keeps this pass's work separate from setters called
      // while it runs.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String headerTitle = this.headerTitle;
    java.lang.String durationText = this.durationText;
    float guidelinePercent = 0.0f;
    java.lang.String posterUrl = this.posterUrl;
    java.lang.String minorDescription = this.minorDescription;
    java.lang.String backdropUrl = this.backdropUrl;
    java.lang.Boolean isFavorite = this.favorite;
    boolean isTablet = false;

    // App.isTablet is read only on full invalidation, so the guideline is recomputed only then and
    // not when a single field changes.
    if ((dirtyFlags & 0x100L) != 0) {
      // read App.isTablet
      isTablet = App.isTablet;
      if((dirtyFlags & 0x100L) != 0) {
        if(isTablet) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }

        // the guideline sits further along on tablets
        guidelinePercent = (isTablet) ? (float) 0.74 : (float) 0.7;
    }
    if ((dirtyFlags & 0x180L) != 0) {
        // safeUnbox treats a null favorite as false.
        if (ViewDataBinding.safeUnbox(isFavorite)) {
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x800L;
        }
    }

    // Runs when favorite changed or on full invalidation.
    if ((0x180L & dirtyFlags) != 0) {
      this.playLayout.setVisibility(View.VISIBLE);
    }
    if ((0x140L & dirtyFlags) != 0) {
      TextBindingAdapter.setText(this.captionText, backdropUrl);
    }
    // Each mask pairs a field bit with 0x100. After setHeaderTitle, the flags are 0x1 and 0x1 &
    // 0x101 is nonzero, so the title is set. 0x1 & 0x100 is zero, so the guideline is left alone.
    if ((0x101L & dirtyFlags) != 0) {
      TextBindingAdapter.setText(this.titleText, headerTitle);
    }
    if ((0x102L & dirtyFlags) != 0) {
      TextBindingAdapter.setText(this.subtitleText, durationText);
    }
    if ((0x120L & dirtyFlags) != 0) {

        // The content description is applied only when the SDK level reported by getBuildSdkInt is
        // 4 or higher.
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.metaLabel.setContentDescription(minorDescription);
        }  }
    if ((0x108L & dirtyFlags) != 0) {

        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.durationView.setContentDescription(posterUrl);
        }  }
    if ((dirtyFlags & 0x100L) != 0) {
      // Guarded by the same bit that computed guidelinePercent, so the 0.0 default is never
      // applied.
      DataBindingUtils.setGuidelinePercent(this.guideline, guidelinePercent);
    }
  }

  @Override
  public void setHeaderMeta(String durationText) {
    this.durationText = durationText;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(259);
    super.requestRebind();
  }

  public void setMinorDescription(String minorDescription) {
    this.minorDescription = minorDescription;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(159);
    super.requestRebind();
  }
}
