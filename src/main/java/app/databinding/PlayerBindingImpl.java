/*
 * Binds the player detail layout to a set of text and boolean variables and pushes them into its
 * views. Each setter stores its value in an inherited field, sets one bit in a shared dirty
 * bitmask under a lock, notifies listeners and requests a rebind. executeBindings later snapshots
 * and clears that mask, then updates only the views whose bits are set. The favourite flag drives
 * the visibility of several containers; the string values become view text through
 * TextBindingAdapter or content descriptions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;

public class PlayerBindingImpl extends PlayerDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout view ids to fixed slots 14 to 36 of the bindings array that mapBindings fills;
   * slots 0 to 13 hold views found by their binding tags, so the array needs 37 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.playerSnippet, 14);
    sViewsWithIds.put(R.id.ad_player_layout, 15);
    sViewsWithIds.put(R.id.live_player_layout, 16);
    sViewsWithIds.put(R.id.background_image, 17);
    sViewsWithIds.put(R.id.top_bar, 18);
    sViewsWithIds.put(R.id.back_bt, 19);
    sViewsWithIds.put(R.id.title, 20);
    sViewsWithIds.put(R.id.bottom_container, 21);
    sViewsWithIds.put(R.id.related_videos_rv, 22);
    sViewsWithIds.put(R.id.subtitles_container, 23);
    sViewsWithIds.put(R.id.subtitles_rv, 24);
    sViewsWithIds.put(R.id.audio_rv, 25);
    sViewsWithIds.put(R.id.video_rv, 26);
    sViewsWithIds.put(R.id.seek_bar, 27);
    sViewsWithIds.put(R.id.previous_video, 28);
    sViewsWithIds.put(R.id.backward_video, 29);
    sViewsWithIds.put(R.id.forward_video, 30);
    sViewsWithIds.put(R.id.next_video, 31);
    sViewsWithIds.put(R.id.play_pause_container, 32);
    sViewsWithIds.put(R.id.current_time_tv, 33);
    sViewsWithIds.put(R.id.circular_seek_bar, 34);
    sViewsWithIds.put(R.id.total_time_tv, 35);
    sViewsWithIds.put(R.id.loading_container, 36);
  }

  private final CoordinatorLayout coordinatorLayout;
  private final TextView headerText;
  private final TextView descriptionText;
  private final TextView titleText2;

  // One bit per changed variable; 0x100 requests a full rebind
  private long mDirtyFlags = -1L;

  public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns the 37-slot array that the private
    // constructor casts into typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }

  private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 15 and 14 are included layouts, wrapped in their own binding classes when present and
    // passed as null otherwise.
    super(bindingComponent, root, 0
            , bindings[15] != null ? AdControlsBinding.bind((View) bindings[15]) : null
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[25]
            , (ImageView) bindings[19]
            , (ImageView) bindings[17]
            , (TextView) bindings[29]
            , (LinearLayout) bindings[21]
            , (RelativeLayout) bindings[9]
            , (CircularSeekBar) bindings[34]
            , (TextView) bindings[33]
            , (TextView) bindings[30]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[36]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[31]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , bindings[14] != null ? BackgroundPlayerBinding.bind((View) bindings[14]) : null
            , (TextView) bindings[28]
            , (RecyclerView) bindings[22]
            , (MarkedSeekBar) bindings[27]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[23]
            , (RecyclerView) bindings[24]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[35]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[26]
            , (LinearLayout) bindings[3]
    );
    // Clearing the binding tags after mapping keeps them from being read again as binding markers;
    // every field a binding expression writes gets this step.
    this.rootLayout.setTag(null);
    this.backgroundLayout.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.headerText = (TextView) bindings[4];
    this.headerText.setTag(null);
    this.descriptionText = (TextView) bindings[6];
    this.descriptionText.setTag(null);
    this.titleText2 = (TextView) bindings[8];
    this.titleText2.setTag(null);
    this.actionContainer.setTag(null);
    this.shareContainer.setTag(null);
    this.shareLabel.setTag(null);
    this.downloadContainer.setTag(null);
    this.optionsContainer.setTag(null);
    this.tabLabel.setTag(null);
    this.footerContainer.setTag(null);
    this.bottomLayout.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to apply every variable, including ones still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Replacing the mask rather than OR-ing works because 0x100 is part of every test in
        // executeBindings, so all views are rewritten.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Any set bit, including the full-rebind bit, means executeBindings has work left.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Maps the numeric variable ids to setters; an unknown id returns false, and a value of the
    // wrong type throws ClassCastException on the cast.
    switch (variableId) {
        case 259 :
            setChannel((String) variable);
            return true;
        case 2 :
            setAccessibilityIds((PlayerLiveAccessibilityIDs) variable);
            return true;
        case 197 :
            setDuration((String) variable);
            return true;
        case 23 :
            setSubtitle((String) variable);
            return true;
        case 230 :
            setCategory((String) variable);
            return true;
        case 110 :
            setFavourite((Boolean) variable);
            return true;
        case 21 :
            setTitle((String) variable);
            return true;
        case 159 :
            setAccessibilityLabel((String) variable);
            return true;
    }
    return false;
  }

  @Override
  public void setChannel(String Subtitle) {
    this.subtitleText = Subtitle;
    synchronized(this) {
        // Bit 0x1 feeds titleText2, which the 0x101 test in executeBindings reads.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(259);
    super.requestRebind();
  }
  @Override
  public void setAccessibilityIds(PlayerLiveAccessibilityIDs AccessibilityIds) {
    // Only stores the value; no dirty bit is set and no rebind is requested.
    this.accessibilityIds = AccessibilityIds;
  }
  @Override
  public void setDuration(String Duration) {
    this.categoryText = Duration;
    synchronized(this) {
        // Bit 0x4 feeds the tabLabel content description through the 0x104 test.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(String Elapsed) {
    // Only stores the value, without marking anything dirty.
    this.elapsedText = Elapsed;
  }
  @Override
  public void setCategory(String Category) {
    this.durationText = Category;
    synchronized(this) {
        // Bit 0x10 feeds headerText through the 0x110 test.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(230);
    super.requestRebind();
  }
  @Override
  public void setFavourite(Boolean Favourite) {
    this.favouriteText = Favourite;
    synchronized(this) {
        // Bit 0x20 drives the visibility block through the 0x120 test.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(110);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.titleText = Title;
    synchronized(this) {
        // Bit 0x40 feeds descriptionText through the 0x140 test.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  public void setAccessibilityLabel(String AccessibilityLabel) {
    this.channelText = AccessibilityLabel;
    synchronized(this) {
        // Bit 0x80 feeds the shareLabel content description through the 0x180 test.
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(159);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observable field change ever schedules a rebind; only the setters
    // do.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the mask in one locked step lets setters called during binding mark new
    // work for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String subtitleText = this.subtitleText;
    java.lang.String categoryText = this.categoryText;
    java.lang.String durationText = this.durationText;
    java.lang.Boolean favouriteText = this.favouriteText;
    java.lang.String titleText = this.titleText;
    java.lang.String channelText = this.channelText;
    int favouriteVisible = 0;
    int favouriteVisibleRev = 0;

    if ((dirtyFlags & 0x120L) != 0) {
        // safeUnbox turns a null Boolean into false, so a null favourite shows every container.
        boolean favourite = ViewDataBinding.safeUnbox(favouriteText);

        if((dirtyFlags & 0x120L) != 0) {
            if(favourite) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
        }
        // GONE when favourite, else VISIBLE
        favouriteVisible = favourite ? 8 : 0;
        // INVISIBLE when favourite, else VISIBLE
        favouriteVisibleRev = favourite ? 4 : 0;
    }
    // Example with favourite true: root, footer and bottom layouts become GONE (8), download and
    // options containers INVISIBLE (4); with false all are VISIBLE (0). The background and action
    // containers are set VISIBLE in both cases.
    if ((dirtyFlags & 0x120L) != 0) {
        this.rootLayout.setVisibility(favouriteVisible);
        this.backgroundLayout.setVisibility(0);
        this.actionContainer.setVisibility(0);
        this.downloadContainer.setVisibility(favouriteVisibleRev);
        this.optionsContainer.setVisibility(favouriteVisibleRev);
        this.footerContainer.setVisibility(favouriteVisible);
        this.bottomLayout.setVisibility(favouriteVisible);
    }
        // headerText shows the value stored by setCategory, so only that setter or a full rebind
        // refreshes it.
        if ((dirtyFlags & 0x110L) != 0) {
            app.binding.TextBindingAdapter.setText(this.headerText, durationText);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // descriptionText follows setTitle.
            app.binding.TextBindingAdapter.setText(this.descriptionText, titleText);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // titleText2 follows setChannel.
            app.binding.TextBindingAdapter.setText(this.titleText2, subtitleText);
        }
    if ((dirtyFlags & 0x180L) != 0) {
            // Content descriptions are set only when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.shareLabel.setContentDescription(channelText);
            }
    }
    // tabLabel's description follows setDuration; after invalidateAll the mask is 0x100, so this
    // and every other block runs.
    if ((dirtyFlags & 0x104L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.tabLabel.setContentDescription(categoryText);
            }
    }
  }
}
