/*
 * Binds the live player layout to the base player-details fields and pushes up to six string or
 * Boolean values into text, content descriptions and visibility. Each setter stores its value in a
 * base field, sets one dirty bit, notifies the property id and requests a rebind. executeBindings
 * takes a snapshot of the bits and updates only the views whose mask meets them. Bit 0x100 is the
 * invalidate-all bit and is part of every mask, so a full invalidation refreshes every view.
 * Setter names do not always match the fields they write, so follow the field and bit each one
 * sets, not the name.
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
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;
import uk.brinerix.template.mvp.player.PlayerActivity;

public class LivePlayerBinding2 extends PlayerDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id are mapped to slots 9 to 29. Slots 0 to 8 hold the views that have
        // bindings, which the constructor casts by fixed index.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.text_container, 24);
        sViewsWithIds.put(R.id.play_pause_container, 25);
        sViewsWithIds.put(R.id.time_container, 26);
        sViewsWithIds.put(R.id.current_time_tv, 27);
        sViewsWithIds.put(R.id.total_time_tv, 28);
        sViewsWithIds.put(R.id.loading_container, 29);
    }

    private long mDirtyFlags = -1L;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView timeView;
    private final CoordinatorLayout rootLayout7;

    public LivePlayerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private LivePlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The player snippet and ad controls slots can be empty. In that case null is passed
        // instead of binding them, so the base fields for those includes may be null.
        super(bindingComponent, root, 0
                , bindings[10] != null ? AdControlsBinding.bind((android.view.View) bindings[10]) : null
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.TextView) bindings[27]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[25]
                , bindings[9] != null ? BackgroundPlayerBinding.bind((android.view.View) bindings[9]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (uk.brinerix.template.mvp.player.MarkedSeekBar) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (android.widget.LinearLayout) bindings[16]
        );
        // Clears the binding tags on every view that executeBindings writes to, and on the
        // container it shows or hides.
        this.infoContainer.setTag(null);
        this.rootLayout7 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[6];
        this.timeView.setTag(null);
        this.durationLabel.setTag(null);
        this.headerLabel.setTag(null);
        this.progressSeekBar.setTag(null);
        this.currentTimeLabel.setTag(null);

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
            // Sets only bit 8. Every mask in executeBindings includes 0x100, so the next pass
            // updates all views.
            mDirtyFlags = 0x100L;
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
        // Variable ids are tested one after another. An id that is not listed falls to the else
        // branch, which returns false so the caller knows the variable does not belong to this
        // layout.
        if (21 == variableId) {

            setSubtitle((String) variable);
        }
        else if (259 == variableId) {

            setProgressText((String) variable);
        }
        else if (2 == variableId) {

            setAccessibilityIds((PlayerLiveAccessibilityIDs) variable);
        }
        else if (197 == variableId) {

            setDuration((String) variable);
        }
        else if (23 == variableId) {

            setDescription((String) variable);
        }
        else if (159 == variableId) {

            setDescription2((String) variable);
        }
        else if (230 == variableId) {

            setImageUrl((String) variable);
        }
        else if (110 == variableId) {

            setLive((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityIds(PlayerLiveAccessibilityIDs AccessibilityIds) {
        // Only stores the value. No dirty bit is set, and executeBindings never reads
        // accessibilityIds.
        this.accessibilityIds = AccessibilityIds;
    }

    @Override
    public void setSubtitle(String Subtitle) {
        // Bit 0x1. In executeBindings, titleText becomes the text of subtitleView.
        this.titleText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLive(Boolean Live) {
        // Bit 0x80. This drives whether infoContainer is VISIBLE or GONE.
        this.liveFlag = Live;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setDuration(String duration) {
        // Bit 0x8. durationText becomes the content description of currentTimeLabel.
        this.durationText = duration;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    public void setDescription2(String PlayPauseLabel) {
        // Bit 0x20. progressText becomes the content description of headerLabel.
        this.progressText = PlayPauseLabel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(String subtitle) {
        // Stores into subtitleText and sets bit 0x40. That value becomes the text of titleView.
        this.subtitleText = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    @Override
    public void setProgressText(String imageUrl) {
        // Stores into imageUrl and sets bit 0x2. That value becomes the text of timeView.
        this.imageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public void setDescription(String description) {
        // Only stores descriptionText. It sets no dirty bit, requests no rebind, and
        // executeBindings does not read the field.
        this.descriptionText = description;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // titleText
        java.lang.String Subtitle = titleText;
        // imageUrl
        java.lang.String imageUrl = this.imageUrl;
        // durationText
        java.lang.String duration = durationText;
        // progressText
        java.lang.String PlayPauseLabel = progressText;
        // subtitleText
        java.lang.String subtitle = subtitleText;
        // liveFlag
        java.lang.Boolean Live = liveFlag;

        // The mask 0x180 is the live bit or the invalidate-all bit. For example, after only
        // setLive(false), dirtyFlags is 0x80. Then 0x80 & 0x180 is nonzero, isLive is false,
        // liveVisibility is GONE, and the local flags gain 0x200.
        long liveDirtyFlags = dirtyFlags & 0x180L;
        int liveVisibility = View.VISIBLE;
        if (liveDirtyFlags != 0) {
            // safeUnbox turns a null liveFlag into false, so a null value hides infoContainer.
            boolean isLive = ViewDataBinding.safeUnbox(Live);
            liveVisibility = isLive ? View.VISIBLE : View.GONE;
            if (liveDirtyFlags != 0) {
                dirtyFlags |= isLive ? 0x400L : 0x200L;
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The view is visible only while liveFlag is true.
            this.infoContainer.setVisibility(liveVisibility);
        }
        // The mask 0x140 is the subtitleText bit or invalidate-all.
        if ((dirtyFlags & 0x140L) != 0) {

            TextBindingAdapter.setText(this.titleView, subtitle);
        }
        // The mask 0x101 is the titleText bit or invalidate-all.
        if ((dirtyFlags & 0x101L) != 0) {

            TextBindingAdapter.setText(this.subtitleView, Subtitle);
        }
        // The mask 0x102 is the imageUrl bit or invalidate-all.
        if ((dirtyFlags & 0x102L) != 0) {

            TextBindingAdapter.setText(this.timeView, imageUrl);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // setContentDescription exists from API level 4, so the call is guarded by the build
            // SDK check.
            if(getBuildSdkInt() >= 4) {
                this.headerLabel.setContentDescription(PlayPauseLabel);
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // This runs only on a full invalidation, and it always passes null as the seek bar
            // text.
            PlayerActivity.setSeekBarText(this.progressSeekBar, null);
        }
        // The mask 0x108 is the durationText bit or invalidate-all.
        if ((dirtyFlags & 0x108L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.currentTimeLabel.setContentDescription(duration);
            }
        }
    }
}
