/*
 * Binds a video player screen: a coordinator root mapped into a thirty-slot view array, two
 * included layouts bound when present, and three texts plus four content descriptions filled from
 * stored variables. Four setters (heading, switch-button label, description and accessibility ids)
 * store a value, OR a dirty bit, notify and request a rebind. executeBindings tests each group of
 * views against its own mask, so only affected views are rewritten. A full invalidation with bit
 * 0x80 also sets the right guideline to a percentage chosen by App.isTablet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.App;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;

public class VideoPlayerBinding2 extends PlayerScreenBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        // Twenty ids map to slots 10 to 29 of the bindings array. Slots 0 to 9 hold the root,
        // texts and other views that are read by index below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_snippet, 10);
        sViewsWithIds.put(R.id.ad_player_layout, 11);
        sViewsWithIds.put(R.id.vod_player_layout, 12);
        sViewsWithIds.put(R.id.related_videos_rv, 13);
        sViewsWithIds.put(R.id.top_bar, 14);
        sViewsWithIds.put(R.id.back_bt, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.bottom_container, 17);
        sViewsWithIds.put(R.id.video_settings_container, 18);
        sViewsWithIds.put(R.id.subtitles_container, 19);
        sViewsWithIds.put(R.id.subtitles_rv, 20);
        sViewsWithIds.put(R.id.audio_container, 21);
        sViewsWithIds.put(R.id.audio_rv, 22);
        sViewsWithIds.put(R.id.video_container, 23);
        sViewsWithIds.put(R.id.video_rv, 24);
        sViewsWithIds.put(R.id.buttons_container, 25);
        sViewsWithIds.put(R.id.play_pause_container, 26);
        sViewsWithIds.put(R.id.play_pause_bt, 27);
        sViewsWithIds.put(R.id.time_container, 28);
        sViewsWithIds.put(R.id.loading_container, 29);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final TextView headerText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView descriptionText;

    private long mDirtyFlags = -1L;
    public VideoPlayerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views at slots 11 and 10 are bound with AdControlsBinding and
        // BackgroundPlayerBinding when present, and passed as null otherwise. A local field count
        // of 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , bindings[11] != null ? AdControlsBinding.bind((View) bindings[11]) : null
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , bindings[10] != null ? BackgroundPlayerBinding.bind((View) bindings[10]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (MarkedSeekBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the tags left by mapping on each view this binding writes to.
        this.durationLabel.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (android.widget.TextView) bindings[3];
        this.headerText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[4];
        this.nameText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.infoLayout.setTag(null);
        this.progressBar.setTag(null);
        this.progressLabel.setTag(null);
        this.rightGuideline.setTag(null);
        this.subtitleLabel.setTag(null);
        setRootTag(root);
        // The initial invalidation sets 0x80, which every mask in executeBindings contains, so the
        // first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An unmatched id returns false. A non-null value of the wrong type fails its cast.
            if (21 == variableId) {
                setHeading((String) variable);
            }
            else if (259 == variableId) {
                setSwitchButtonLabel((String) variable);
            }
            else if (2 == variableId) {
                setAccessibilityIds((PlayerVodAccessibilityIDs) variable);
            }
            else if (197 == variableId) {
                setSubtitle((String) variable);
            }
            else if (23 == variableId) {
                setFooterText((String) variable);
            }
            else if (159 == variableId) {
                setHint((String) variable);
            }
            else if (230 == variableId) {
                setDescription((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override 
    public void setAccessibilityIds(@Nullable PlayerVodAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
        synchronized(this) {
                // Bit 0x4 feeds mask 0x84, which rebuilds the four content descriptions.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override 
    public void setHeading(@Nullable String heading) {
        this.heading = heading;
        synchronized(this) {
                // Bit 0x1 feeds only mask 0x81. For example, after setHeading alone, 0x1 & 0x84,
                // 0x1 & 0x80 and 0x1 & 0xc0 are all zero, so only nameText is rewritten.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override 
    public void setDescription(@Nullable String description) {
        // Stored in subtitle. Bit 0x40 matches mask 0xc0, which writes that value into headerText.
        this.subtitle = description;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    @Override 
    public void setSwitchButtonLabel(@Nullable String buttonLabel) {
        // Stored in caption. Bit 0x2 matches mask 0x82, which writes that value into
        // descriptionText.
        this.caption = buttonLabel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Pending bits are swapped out under the lock, so a setter called during this pass marks a
        // new rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String heading = this.heading;
        java.lang.String buttonLabel = this.caption;
        java.lang.String progressBarContentDescription = null;
        float splitGuidePercent = 0;
        @Nullable PlayerVodAccessibilityIDs accessibilityIds = this.accessibilityIds;
        java.lang.String nameTextDescription = this.subtitle;
        java.lang.String currentTimeLabelContentDescription = null;
        boolean nullAccessibilityIds = false;
        java.lang.String timeLabelContentDescription = null;
        java.lang.String subtitleLabelContentDescription = null;

        // The boolean is true when accessibilityIds is non-null. With null ids all four
        // descriptions stay null, so applying them clears any earlier descriptions.
        if ((dirtyFlags & 0x84L) != 0) {

                    // read accessibilityIds != null
                    nullAccessibilityIds = (accessibilityIds) != (null);

                    // read accessibilityIds != null ? accessibilityIds.progressBar : null
                    progressBarContentDescription = ((nullAccessibilityIds) ? (accessibilityIds.getProgressBar()) : (null));
                    // read accessibilityIds != null ? accessibilityIds.settingsIcon : null
                    currentTimeLabelContentDescription = ((nullAccessibilityIds) ? (accessibilityIds.getSettingsIcon()) : (null));
                    // read accessibilityIds != null ? accessibilityIds.durationTime : null
                    subtitleLabelContentDescription = ((nullAccessibilityIds) ? (accessibilityIds.getDurationTime()) : (null));
                    // read accessibilityIds != null ? accessibilityIds.currentTime : null
                    timeLabelContentDescription = ((nullAccessibilityIds) ? (accessibilityIds.getCurrentTime()) : (null));
        }
        if ((dirtyFlags & 0x80L) != 0) {

                    // On a full invalidation the same boolean is reused to hold App.isTablet. For
                    // example, a tablet yields a guideline percent of 0.74f, and any other device
                    // 0.72f.
                    nullAccessibilityIds = App.isTablet;
                if((dirtyFlags & 0x80L) != 0) {
                    if(nullAccessibilityIds) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read App.isTablet ? 0.74f : 0.72f

                    splitGuidePercent = ((nullAccessibilityIds) ? (0.74f) : (0.72f));
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Descriptions are applied only when the build SDK int is at least 4. durationLabel
            // gets the current time id, progressBar the progress bar id, progressLabel the
            // settings icon id, and subtitleLabel the duration time id.
            if (getBuildSdkInt() >= 4) {
                this.durationLabel.setContentDescription(timeLabelContentDescription);
                this.progressBar.setContentDescription(progressBarContentDescription);
                this.progressLabel.setContentDescription(currentTimeLabelContentDescription);
                this.subtitleLabel.setContentDescription(subtitleLabelContentDescription);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            app.binding.TextBindingAdapter.setText(this.headerText, nameTextDescription);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            app.binding.TextBindingAdapter.setText(this.nameText, heading);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            app.binding.TextBindingAdapter.setText(this.descriptionText, buttonLabel);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only when bit 0x80 is set, and only invalidateAll sets it, so a later change of
            // App.isTablet reaches the guideline at the next full invalidation.
            uk.brinerix.template.utils.DataBindingUtils.setGuidelinePercent(this.rightGuideline, splitGuidePercent);
        }
    }
    /**
     * This setter, setSubtitle and setHint store their argument only. They set no dirty bit and
     * request no rebind.
     */
    @Override
    public void setFooterText(@Nullable String caption){
        this.description = caption;
    }
    @Override
    public void setSubtitle(@Nullable String subtitle){
        this.buttonLabel = subtitle;
    }
    public void setHint(@Nullable String hint){
        this.footerText = hint;
    }
}
