/*
 * Concrete binding for a video player layout with header and footer texts, a seek bar and settings
 * panels, built on a list-screen parent. mapBindings fills a 28-slot array; two slots are wrapped
 * as included sub-bindings when present, and the constructor casts the rest into the parent's
 * fields. Most setters store a value, OR in a dirty bit and request a rebind. executeBindings then
 * snapshots the bits and, bit by bit, sets label texts, sets accessibility descriptions from the
 * selected accessibility-id object and sets the visibility of the settings-related views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;
import uk.brinerix.template.utils.DataBindingUtils;

public class VideoPlayerBinding extends ListScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    /**
     * Bit meanings: 1 is the header title, 2 the footer action, 4 the selected item, 64 the footer
     * subtitle, 128 settings hidden and 256 a full invalidation. Bits 512 to 4096 are set only on
     * the local copy during a pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_snippet, 12);
        sViewsWithIds.put(R.id.ad_player_layout, 13);
        sViewsWithIds.put(R.id.vod_player_layout, 14);
        sViewsWithIds.put(R.id.top_bar, 15);
        sViewsWithIds.put(R.id.back_bt, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.bottom_container, 18);
        sViewsWithIds.put(R.id.related_videos_rv, 19);
        sViewsWithIds.put(R.id.video_settings_container, 20);
        sViewsWithIds.put(R.id.subtitles_container, 21);
        sViewsWithIds.put(R.id.subtitles_rv, 22);
        sViewsWithIds.put(R.id.audio_rv, 23);
        sViewsWithIds.put(R.id.video_rv, 24);
        sViewsWithIds.put(R.id.play_pause_container, 25);
        sViewsWithIds.put(R.id.play_pause_bt, 26);
        sViewsWithIds.put(R.id.loading_container, 27);
    }

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12 and 13 hold included layouts. Each is wrapped with its binding's bind method
        // only when mapBindings found the view; otherwise the parent receives null. The remaining
        // casts follow the parent constructor's parameter order.
        super(bindingComponent, root, 0, bindings[13] != null ? AdControlsBinding.bind((View) bindings[13]) : null, (LinearLayout) bindings[4], (RecyclerView) bindings[23], (ImageView) bindings[16], (LinearLayout) bindings[18], (RelativeLayout) bindings[9], (TextView) bindings[10], (RelativeLayout) bindings[27], (LinearLayout) bindings[1], (TextView) bindings[26], (LinearLayout) bindings[25], bindings[12] != null ? BackgroundPlayerBinding.bind((View) bindings[12]) : null, (RecyclerView) bindings[19], (MarkedSeekBar) bindings[8], (TextView) bindings[2], (LinearLayout) bindings[21], (RecyclerView) bindings[22], (TextView) bindings[17], (ConstraintLayout) bindings[15], (TextView) bindings[11], (LinearLayout) bindings[6], (RecyclerView) bindings[24], (LinearLayout) bindings[20], (RelativeLayout) bindings[14]);
        this.listContainer.setTag(null);
        this.firstPanel.setTag(null);
        this.firstLabel.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.thirdContainer.setTag(null);
        this.seekBar.setTag(null);
        this.seekLabel.setTag(null);
        this.footerLabel.setTag(null);
        this.footerContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 256, which every mask in executeBindings includes, so the
            // next pass refreshes every bound view.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged. An object of the wrong
        // type throws ClassCastException, and for id 110 a null object throws NullPointerException
        // when it is unboxed to boolean.
        if (21 == variableId) {
            this.setHeaderTitle((String) object);
        } else if (259 == variableId) {
            this.setFooterAction((String) object);
        } else if (2 == variableId) {
            this.setSelectedItem((PlayerVodAccessibilityIDs) object);
        } else if (197 == variableId) {
            this.setFooterTitle((String) object);
        } else if (23 == variableId) {
            this.setHeaderSubtitle((String) object);
        } else if (159 == variableId) {
            this.setPlayPauseLabel((String) object);
        } else if (230 == variableId) {
            this.setFooterSubtitle((String) object);
        } else if (110 == variableId) {
            this.setSettingsHidden((Boolean) object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFooterAction(@Nullable String footerAction) {
        // Stored in sectionTwo, which executeBindings writes to mboundView7 under mask 258.
        this.sectionTwo = footerAction;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(259);

        super.requestRebind();
    }

    @Override
    public void setFooterSubtitle(@Nullable String footerSubtitle) {
        // Stored in sectionThree and shown in mboundView3 under mask 320.
        this.sectionThree = footerSubtitle;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(230);

        super.requestRebind();
    }

    @Override
    public void setFooterTitle(@Nullable String footerTitle) {
        this.headerTitle = footerTitle;
    }

    @Override
    public void setHeaderSubtitle(@Nullable String headerSubtitle) {
        this.sectionFour = headerSubtitle;
    }

    @Override
    public void setHeaderTitle(@Nullable String headerTitle) {
        // Stored in sectionOne and shown in mboundView5 under mask 257.
        this.sectionOne = headerTitle;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(21);

        super.requestRebind();
    }

    public void setPlayPauseLabel(@Nullable String playPauseLabel) {
        this.headerSubtitle = playPauseLabel;
    }

    @Override
    public void setSelectedItem(@Nullable PlayerVodAccessibilityIDs selectedItem) {
        // Bit 4 drives the accessibility descriptions and the progress indicator under mask 260.
        this.selectedItem = selectedItem;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(2);

        super.requestRebind();
    }

    public void setSettingsHidden(boolean settingsHidden) {
        // Kept in the selectable field. Bit 128 selects the visibility branch in executeBindings.
        this.selectable = settingsHidden;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(110);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits together under the lock means bits set by a setter
            // during this pass survive for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String headerTitle = this.sectionOne;

        String footerSubtitle = this.sectionThree;
        String footerTitle = this.sectionTwo;
        PlayerVodAccessibilityIDs selectedItem = this.selectedItem;
        boolean settingsHidden = this.selectable;
        int nSettingsHidden = 0;
        String playerProgressBar = null;
        String playerSettingsIcon = null;
        String playerDurationText = null;
        String playerCurrentTimeText = null;
        String progressBarDescription = null;
        if ((dirtyFlags & 260L) != 0L) {
            // With a null selected item, all five strings stay null, so the pass clears the
            // descriptions and passes null to the indicator adapter.
            if (selectedItem != null) {
                playerProgressBar = selectedItem.getProgressBar();
                playerSettingsIcon = selectedItem.getSettingsIcon();
                playerDurationText = selectedItem.getDurationTime();
                playerCurrentTimeText = selectedItem.getCurrentTime();
                progressBarDescription = selectedItem.getProgressBarIndicator();
            }
        }

        if ((dirtyFlags & 384L) != 0L) {
            if ((dirtyFlags & 384L) != 0L) {
                if (settingsHidden) {
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2048L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE. With settings hidden, the list container,
            // first panel and footer container disappear and give up their layout space.
            if (settingsHidden) {
                nSettingsHidden = 8;
            } else {
                nSettingsHidden = 0;
            }
        }

        if ((dirtyFlags & 384L) != 0L) {
            this.listContainer.setVisibility(nSettingsHidden);

            this.firstPanel.setVisibility(nSettingsHidden);

            // The seek bar is forced visible on every settings change, whichever way the flag
            // goes.
            this.seekBar.setVisibility(View.VISIBLE);
            this.footerContainer.setVisibility(nSettingsHidden);
        }

        if ((dirtyFlags & 260L) != 0L) {
            // Content descriptions are applied only when the reported build SDK is 4 or higher.
            // The indicator adapter below runs regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.firstLabel.setContentDescription(playerCurrentTimeText);
                this.seekBar.setContentDescription(playerProgressBar);
                this.seekLabel.setContentDescription(playerSettingsIcon);
                this.footerLabel.setContentDescription(playerDurationText);
            }

            DataBindingUtils.setProgressBarIndicator(this.seekBar, progressBarDescription);
        }

        // Example: after only setFooterSubtitle, the bits are 64. Mask 320 matches here while 257,
        // 258, 260 and 384 do not, so only mboundView3 changes.
        if ((dirtyFlags & 320L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, footerSubtitle);
        }

        if ((dirtyFlags & 257L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, headerTitle);
        }

        if ((dirtyFlags & 258L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView7, footerTitle);
        }
    }
}
