/*
 * Data binding for the on-demand player layout that fills the view fields of PlayerControlsBinding
 * from a 37-slot array and pushes variable values into views. Setters for channel, title, category
 * and accessibility ids store a value, set a dirty bit and request a rebind. executeBindings takes
 * and clears the bits under the object lock, then writes text or content descriptions only to
 * views whose mask matches. The other three setters only store their value, and executeBindings
 * does not read it.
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
import androidx.recyclerview.widget.RecyclerView;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;

public class MainPlayerBinding extends PlayerControlsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 13 to 36 of the 37-element array from mapBindings. Slot 0 is the
        // root, and slots 1 to 12 hold the remaining bound views the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_snippet, 13);
        sViewsWithIds.put(R.id.ad_player_layout, 14);
        sViewsWithIds.put(R.id.vod_player_layout, 15);
        sViewsWithIds.put(R.id.top_bar, 16);
        sViewsWithIds.put(R.id.back_bt, 17);
        sViewsWithIds.put(R.id.title, 18);
        sViewsWithIds.put(R.id.bottom_container, 19);
        sViewsWithIds.put(R.id.related_videos_rv, 20);
        sViewsWithIds.put(R.id.video_settings_container, 21);
        sViewsWithIds.put(R.id.subtitles_container, 22);
        sViewsWithIds.put(R.id.subtitles_rv, 23);
        sViewsWithIds.put(R.id.audio_container, 24);
        sViewsWithIds.put(R.id.audio_rv, 25);
        sViewsWithIds.put(R.id.video_container, 26);
        sViewsWithIds.put(R.id.video_rv, 27);
        sViewsWithIds.put(R.id.seek_bar_container, 28);
        sViewsWithIds.put(R.id.seek_bar, 29);
        sViewsWithIds.put(R.id.buttons_container, 30);
        sViewsWithIds.put(R.id.player_c_fast_backward, 31);
        sViewsWithIds.put(R.id.player_c_fast_forward, 32);
        sViewsWithIds.put(R.id.middle_container, 33);
        sViewsWithIds.put(R.id.play_pause_container, 34);
        sViewsWithIds.put(R.id.play_pause_bt, 35);
        sViewsWithIds.put(R.id.loading_container, 36);
    }

    /**
     * Pending-update bits: 1 channel, 2 accessibility ids, 16 category, 32 title, 128 (0x80) full
     * bind. The field starts at -1 so bindings count as pending before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout rootLayout3;
    @NonNull
    private final TextView leftTextView;
    @NonNull
    private final TextView centerTextView;
    @NonNull
    private final TextView rightTextView;
    
    public MainPlayerBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
                        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
                    }

    private MainPlayerBinding(DataBindingComponent bindingComponent, View root,
                @Nullable Object[] bindings
            ) {
        // Slots 14 and 13 hold included layouts and become bindings only when present, otherwise
        // null is passed. The remaining slots are cast to the types the superclass constructor
        // expects, so a view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
                , bindings[14] != null ? AdControlsBinding.bind((View) bindings[14]) : null
                , (LinearLayout) bindings[24]
                , (RecyclerView) bindings[25]
                , (ImageView) bindings[17]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[19]
                , (RelativeLayout) bindings[30]
                , (CircularSeekBar) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[36]
                , (RelativeLayout) bindings[33]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[35]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[32]
                , bindings[13] != null ? BackgroundPlayerBinding.bind((View) bindings[13]) : null
                , (TextView) bindings[6]
                , (RecyclerView) bindings[20]
                , (MarkedSeekBar) bindings[29]
                , (LinearLayout) bindings[28]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[22]
                , (RecyclerView) bindings[23]
                , (TextView) bindings[18]
                , (ConstraintLayout) bindings[16]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[26]
                , (RecyclerView) bindings[27]
                , (LinearLayout) bindings[21]
                , (RelativeLayout) bindings[15]
                );
        // Bound views have their tags cleared. The root is then tagged with this binding, and
        // invalidateAll schedules the first full pass.
        this.titleLabel.setTag(null);
        this.progressSeekBar.setTag(null);
        this.elapsedLabel.setTag(null);
        this.remainingLabel.setTag(null);
        this.rootLayout3 = (CoordinatorLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.leftTextView = (TextView) bindings[3];
        this.leftTextView.setTag(null);
        this.centerTextView = (TextView) bindings[4];
        this.centerTextView.setTag(null);
        this.rightTextView = (TextView) bindings[5];
        this.rightTextView.setTag(null);
        this.actionLabel.setTag(null);
        this.actionContainer.setTag(null);
        this.subtitleLabel.setTag(null);
        this.tabLabel.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 128, which every mask in executeBindings contains, so the next pass
        // refreshes all bound views.
        synchronized(this) {
                    mDirtyFlags = 128L;
                }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (259 == variableId) {
            setChannel((String) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((PlayerVodAccessibilityIDs) variable);
        }
        else if (197 == variableId) {
            setSubtitle((String) variable);
        }
        else if (230 == variableId) {
            setCategory((String) variable);
        }
        else if (23 == variableId) {
            setDuration((String) variable);
        }
        else if (159 == variableId) {
            setAudioLabel((String) variable);
        }
        else if (21 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAccessibilityIds(@Nullable PlayerVodAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.elapsedText = Subtitle;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.titleText = Title;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable String Category) {
        this.durationText = Category;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable String Duration) {
        this.categoryText = Duration;
    }
    public void setAudioLabel(@Nullable String AudioLabel) {
        this.channelText = AudioLabel;
    }
    @Override
    public void setChannel(@Nullable String Channel) {
        this.subtitleText = Channel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. A setter called during the pass therefore
        // sets a new bit and triggers another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String channel = this.subtitleText;
        final PlayerVodAccessibilityIDs accessibilityIds = this.accessibilityIds;
        final java.lang.String category = this.durationText;
        final java.lang.String title = this.titleText;
        // The eight accessibility strings start as null. If accessibilityIds is null they stay
        // null, and the block below writes null content descriptions.
        java.lang.String accessibilityIdsCurrentTime = null;
        java.lang.String accessibilityIdsNextVideoIcon = null;
        java.lang.String accessibilityIdsPreviousVideoIcon = null;
        java.lang.String accessibilityIdsForwardIcon = null;
        java.lang.String accessibilityIdsProgressBar = null;
        java.lang.String accessibilityIdsRewindIcon = null;
        java.lang.String accessibilityIdsDurationTime = null;
        java.lang.String accessibilityIdsSettingsIcon = null;

        // 0x82 is the full-bind bit plus bit 2. Example: after setAccessibilityIds(ids),
        // dirtyFlags is 2, and 2 & 0x82 is non-zero, so the getters are read. Meanwhile 2 & 0x90,
        // 2 & 0xa0 and 2 & 0x81 are all zero, so no text view is rewritten.
        if ((dirtyFlags & 0x82L) != 0) {


                if (accessibilityIds != null) {
                    // read accessibilityIds.currentTime
                    accessibilityIdsCurrentTime = accessibilityIds.getCurrentTime();
                    // read accessibilityIds.nextVideoIcon
                    accessibilityIdsNextVideoIcon = accessibilityIds.getNextVideoIcon();
                    // read accessibilityIds.previousVideoIcon
                    accessibilityIdsPreviousVideoIcon = accessibilityIds.getPreviousVideoIcon();
                    // read accessibilityIds.forwardIcon
                    accessibilityIdsForwardIcon = accessibilityIds.getForwardIcon();
                    // read accessibilityIds.progressBar
                    accessibilityIdsProgressBar = accessibilityIds.getProgressBar();
                    // read accessibilityIds.rewindIcon
                    accessibilityIdsRewindIcon = accessibilityIds.getRewindIcon();
                    // read accessibilityIds.durationTime
                    accessibilityIdsDurationTime = accessibilityIds.getDurationTime();
                    // read accessibilityIds.settingsIcon
                    accessibilityIdsSettingsIcon = accessibilityIds.getSettingsIcon();
                }
        }

        if ((dirtyFlags & 0x82L) != 0) {

            // Runs only when the build SDK level is at least 4. titleLabel gets the rewind icon
            // id, remainingLabel the forward icon, elapsedLabel the current time and footerView
            // the duration time. progressSeekBar gets the progress bar id, actionLabel and
            // subtitleLabel the next and previous video icons, and tabLabel the settings icon.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleLabel.setContentDescription(accessibilityIdsRewindIcon);
                this.progressSeekBar.setContentDescription(accessibilityIdsProgressBar);
                this.elapsedLabel.setContentDescription(accessibilityIdsCurrentTime);
                this.remainingLabel.setContentDescription(accessibilityIdsForwardIcon);
                this.actionLabel.setContentDescription(accessibilityIdsNextVideoIcon);
                this.subtitleLabel.setContentDescription(accessibilityIdsPreviousVideoIcon);
                this.tabLabel.setContentDescription(accessibilityIdsSettingsIcon);
                this.footerView.setContentDescription(accessibilityIdsDurationTime);
            }
        }
        // Each text mask is 0x80 plus one setter's bit, so a text view is updated only on a full
        // bind or when its own variable changed.
        if ((dirtyFlags & 0x90L) != 0) {

            app.binding.TextBindingAdapter.setText(this.leftTextView, category);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            app.binding.TextBindingAdapter.setText(this.centerTextView, title);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            app.binding.TextBindingAdapter.setText(this.rightTextView, channel);
        }
    }

}
