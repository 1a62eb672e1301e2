/*
 * Binds the on-demand player layout to the base player-screen fields and pushes three text values
 * and four accessibility strings into its views. Setters that affect views store their field, set
 * one dirty bit, notify the property id and request a rebind. The description, duration and
 * play/pause setters only store their value. executeBindings takes a snapshot of the bits and
 * updates each group of views whose mask meets them. Bit 0x80, set by invalidateAll, is in every
 * mask, so a full invalidation writes every bound view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;
import uk.brinerix.template.mvp.player.PlayerActivity;

public class PlayerSnippetBinding extends PlayerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map is created in the field initializer, before the static block runs. Static
     * initializers run in textual order, so the puts below always have a map to fill.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with an id are mapped to slots 9 to 29. Slots 0 to 8 are the bound views that the
        // constructor casts by fixed index.
        sViewsWithIds.put(R.id.player_snippet, 9);
        sViewsWithIds.put(R.id.ad_player_layout, 10);
        sViewsWithIds.put(R.id.vod_player_layout, 11);
        sViewsWithIds.put(R.id.related_videos_rv, 12);
        sViewsWithIds.put(R.id.top_bar, 13);
        sViewsWithIds.put(R.id.back_bt, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.bottom_container, 16);
        sViewsWithIds.put(R.id.video_settings_container, 17);
        sViewsWithIds.put(R.id.subtitles_container, 18);
        sViewsWithIds.put(R.id.subtitles_rv, 19);
        sViewsWithIds.put(R.id.audio_container, 20);
        sViewsWithIds.put(R.id.audio_rv, 21);
        sViewsWithIds.put(R.id.video_container, 22);
        sViewsWithIds.put(R.id.video_rv, 23);
        sViewsWithIds.put(R.id.buttons_container, 24);
        sViewsWithIds.put(R.id.text_container, 25);
        sViewsWithIds.put(R.id.play_pause_container, 26);
        sViewsWithIds.put(R.id.play_pause_bt, 27);
        sViewsWithIds.put(R.id.time_container, 28);
        sViewsWithIds.put(R.id.loading_container, 29);
    }

    private long mDirtyFlags = -1L;
    private final TextView firstTextView;
    private final TextView secondTextView;
    private final TextView thirdTextView;
    private final CoordinatorLayout rootLayout6;

    public PlayerSnippetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private PlayerSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The snippet and ad control includes are bound only when their slot is present. Otherwise
        // null goes into the base fields.
        super(bindingComponent, root, 0
                , bindings[10] != null ? AdControlsBinding.bind((android.view.View) bindings[10]) : null
                , (android.widget.LinearLayout) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[27]
                , (android.widget.LinearLayout) bindings[26]
                , bindings[9] != null ? BackgroundPlayerBinding.bind((android.view.View) bindings[9]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (uk.brinerix.template.mvp.player.MarkedSeekBar) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.TextView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (android.widget.LinearLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        );
        // Clears the binding tags on each view that executeBindings later writes to.
        this.titleLabel.setTag(null);
        this.rootLayout6 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.firstTextView = (android.widget.TextView) bindings[3];
        this.firstTextView.setTag(null);
        this.secondTextView = (android.widget.TextView) bindings[4];
        this.secondTextView.setTag(null);
        this.thirdTextView = (android.widget.TextView) bindings[5];
        this.thirdTextView.setTag(null);
        this.bottomContainer.setTag(null);
        this.progressSeekBar.setTag(null);
        this.currentTimeLabel.setTag(null);
        this.descriptionLabel.setTag(null);

        setRootTag(root);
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
        synchronized (this) {
            // Sets only bit 7. Every mask in executeBindings contains 0x80, so the next pass
            // refreshes all views.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids are checked in order. Id 110 is not handled here, so it reaches the else branch and
        // returns false like any other unknown id.
        if (21 == variableId) {

            setSubtitle((String) variable);
        }
        else if (259 == variableId) {

            setImageUrl((String) variable);
        }
        else if (2 == variableId) {

            setAccessibilityIds((PlayerVodAccessibilityIDs) variable);
        }
        else if (197 == variableId) {

            setDuration((String) variable);
        }
        else if (23 == variableId) {

            setDescription((String) variable);
        }
        else if (159 == variableId) {

            setPlayPauseLabel((String) variable);
        }
        else if (230 == variableId) {

            setProgressText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityIds(PlayerVodAccessibilityIDs AccessibilityIds) {
        // Bit 0x4 triggers the block that reads the four accessibility strings and applies them as
        // content descriptions.
        this.mAccessibilityIds = AccessibilityIds;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        // Bit 0x1. titleText becomes the text of secondTextView.
        this.titleText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setProgressText(String subtitle) {
        // Stores into subtitleText and sets bit 0x40. That value becomes the text of
        // firstTextView.
        this.subtitleText = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    public void setPlayPauseLabel(String PlayPauseLabel) {
        // Only stores progressText. It sets no dirty bit and requests no rebind.
        this.progressText = PlayPauseLabel;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        // Bit 0x2. imageUrl becomes the text of thirdTextView.
        this.imageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }


    @Override
    public void setDescription(String description) {
        // Only stores. The next three setters in this class share this pattern with
        // setPlayPauseLabel.
        this.descriptionText = description;
    }
    @Override
    public void setDuration(String duration) {
        this.durationText = duration;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under one lock, so bits set by a setter during this pass
        // carry over to the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // titleText
        java.lang.String Subtitle = titleText;
        // imageUrl
        java.lang.String imageUrl = this.imageUrl;
        // mAccessibilityIds
        PlayerVodAccessibilityIDs AccessibilityIds = mAccessibilityIds;
        // subtitleText
        String subtitle = subtitleText;
        // These start as null, so when AccessibilityIds is null all four content descriptions are
        // cleared.
        String progressBar = null;
        String settingsIcon = null;
        String durationTime = null;
        String currentTime = null;

        // The mask 0x84 is the accessibility bit or invalidate-all. After the constructor's
        // invalidateAll, dirtyFlags is 0x80, so the first pass enters this block and every later
        // block.
        if ((dirtyFlags & 0x84L) != 0) {

            if (AccessibilityIds != null) {
                // read AccessibilityIds.getProgressBar()
                progressBar = AccessibilityIds.getProgressBar();
                // read AccessibilityIds.getSettingsIcon()
                settingsIcon = AccessibilityIds.getSettingsIcon();
                // read AccessibilityIds.getDurationTime()
                durationTime = AccessibilityIds.getDurationTime();
                // read AccessibilityIds.getCurrentTime()
                currentTime = AccessibilityIds.getCurrentTime();
            }
            if(getBuildSdkInt() >= 4) {
                // The pairings are: currentTime goes to titleLabel, progressBar to
                // progressSeekBar, settingsIcon to currentTimeLabel, and durationTime to
                // descriptionLabel. The API-level check matches the minimum level for
                // setContentDescription.
                this.titleLabel.setContentDescription(currentTime);
                this.progressSeekBar.setContentDescription(progressBar);
                this.currentTimeLabel.setContentDescription(settingsIcon);
                this.descriptionLabel.setContentDescription(durationTime);
            }
        }
        // The mask 0xc0 is the subtitleText bit or invalidate-all.
        if ((dirtyFlags & 0xc0L) != 0) {

            TextBindingAdapter.setText(this.firstTextView, subtitle);
        }
        // The mask 0x81 is the titleText bit or invalidate-all.
        if ((dirtyFlags & 0x81L) != 0) {

            TextBindingAdapter.setText(this.secondTextView, Subtitle);
        }
        // The mask 0x82 is the imageUrl bit or invalidate-all.
        if ((dirtyFlags & 0x82L) != 0) {

            TextBindingAdapter.setText(this.thirdTextView, imageUrl);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // This runs only on a full invalidation, and always with null seek bar text.
            PlayerActivity.setSeekBarText(this.progressSeekBar, null);
        }
    }
}
