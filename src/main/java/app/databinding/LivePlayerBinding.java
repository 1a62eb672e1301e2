/*
 * Data binding for the live-player layout that fills the view fields of SeekBarListBinding from a
 * slot array and pushes variable values into views. Most setters store a value, set one bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose mask intersects them. Which view shows a value
 * depends on the field a setter writes and the local that executeBindings reads from it, so
 * several views display a variable whose name differs from the view's own.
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

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;

public class LivePlayerBinding extends SeekBarListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 11 to 27 of the 28-element array that mapBindings returns. Slot 0
        // is the root, and slots 1 to 10 hold the other bound views that the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerSnippet, 11);
        sViewsWithIds.put(R.id.ad_player_layout, 12);
        sViewsWithIds.put(R.id.live_player_layout, 13);
        sViewsWithIds.put(R.id.top_bar, 14);
        sViewsWithIds.put(R.id.back_bt, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.bottom_container, 17);
        sViewsWithIds.put(R.id.related_videos_rv, 18);
        sViewsWithIds.put(R.id.video_settings_container, 19);
        sViewsWithIds.put(R.id.subtitles_container, 20);
        sViewsWithIds.put(R.id.subtitles_rv, 21);
        sViewsWithIds.put(R.id.audio_rv, 22);
        sViewsWithIds.put(R.id.video_rv, 23);
        sViewsWithIds.put(R.id.current_time_tv, 24);
        sViewsWithIds.put(R.id.play_pause_container, 25);
        sViewsWithIds.put(R.id.total_time_tv, 26);
        sViewsWithIds.put(R.id.loading_container, 27);
    }

    /**
     * Pending-update bits: 1 title, 2 channel, 8 duration, 32 forward label, 64 category, 128
     * favourite, 256 full bind. The field starts at -1 so bindings count as pending until the
     * first pass clears them.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout rootLayout4;
    @NonNull
    private final TextView currentTimeView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView totalTimeView;
    
    public LivePlayerBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
                        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
                    }

    private LivePlayerBinding(DataBindingComponent bindingComponent, View root,
                @Nullable Object[] bindings
            ) {
        // Slots 12 and 11 hold included layouts and are bound only when present, otherwise null is
        // passed. Every other slot is cast to the type the superclass constructor expects, so a
        // layout whose views differ in type fails here with a ClassCastException.
        super(bindingComponent, root, 0
                , bindings[12] != null ? AdControlsBinding.bind((View) bindings[12]) : null
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[22]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[17]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[24]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[27]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[25]
                , bindings[11] != null ? BackgroundPlayerBinding.bind((View) bindings[11]) : null
                , (RecyclerView) bindings[18]
                , (MarkedSeekBar) bindings[8]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[20]
                , (RecyclerView) bindings[21]
                , (TextView) bindings[16]
                , (ConstraintLayout) bindings[14]
                , (TextView) bindings[26]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[23]
                , (LinearLayout) bindings[19]
                );
        // Tags on the bound views are cleared. The root is then tagged with this binding, and
        // invalidateAll schedules the first full pass.
        this.rootLayout.setTag(null);
        this.controlsLayout.setTag(null);
        this.rootLayout4 = (CoordinatorLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.currentTimeView = (TextView) bindings[3];
        this.currentTimeView.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.totalTimeView = (TextView) bindings[7];
        this.totalTimeView.setTag(null);
        this.buttonContainer.setTag(null);
        this.buttonLabel.setTag(null);
        this.markedSeekBar.setTag(null);
        this.progressLabel.setTag(null);
        this.footerContainer.setTag(null);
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
        synchronized(this) {
                    mDirtyFlags = 256L;
                }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setTitle((String) variable);
        }
        else if (259 == variableId) {
            setChannel((String) variable);
        }
        else if (2 == variableId) {
            setAccessibilityIds((PlayerLiveAccessibilityIDs) variable);
        }
        else if (197 == variableId) {
            setDuration((String) variable);
        }
        else if (23 == variableId) {
            setSubtitle((String) variable);
        }
        else if (159 == variableId) {
            setForwardLabel((String) variable);
        }
        else if (230 == variableId) {
            setCategory((String) variable);
        }
        else if (110 == variableId) {
            setFavourite((boolean) variable);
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
    public void setAccessibilityIds(@Nullable PlayerLiveAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.categoryText = Subtitle;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.titleText = Title;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setFavourite(boolean Favourite) {
        this.favouriteFlag = Favourite;
        synchronized(this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable String Duration) {
        this.channelText = Duration;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }
    /**
     * Stores into descriptionText and sets bit 32, which becomes buttonLabel's content description
     * under mask 288.
     */
    public void setForwardLabel(@Nullable String ForwardLabel) {
        this.descriptionText = ForwardLabel;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable String Channel) {
        this.subtitleText = Channel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable String Category) {
        this.durationText = Category;
        synchronized(this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and schedules another pass, so its update is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local takes the field named on its right, not the setter with the same name:
        // forwardLabel holds what setDuration wrote, and category holds what setForwardLabel
        // wrote.
        final java.lang.String title = this.titleText;
        final java.lang.String channel = this.subtitleText;
        final java.lang.String forwardLabel = this.channelText;
        final java.lang.String category = this.descriptionText;
        final java.lang.String duration = this.durationText;
        final boolean favourite = this.favouriteFlag;
        int favouriteViewGONEViewVISIBLE = 0;
        // 384 is 256 | 128, so visibility is recomputed on a full bind or a favourite change; true
        // hides the views and false shows them.
        if ((dirtyFlags & 384L) != 0) {
            if ((dirtyFlags & 384L) != 0) {
                if(favourite) {
                        dirtyFlags |= 1024L;
                } else {
                        dirtyFlags |= 512L;
                }
            }


                // read favourite ? View.GONE : View.VISIBLE
                favouriteViewGONEViewVISIBLE = ((favourite) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 384L) != 0) {
            this.rootLayout.setVisibility(favouriteViewGONEViewVISIBLE);
            this.controlsLayout.setVisibility(favouriteViewGONEViewVISIBLE);
            this.markedSeekBar.setVisibility(favouriteViewGONEViewVISIBLE);
            this.footerContainer.setVisibility(favouriteViewGONEViewVISIBLE);
        }
        // Each mask below is 256 plus one setter's bit, so a view is touched only on a full bind
        // or when its own variable changed.
        if ((dirtyFlags & 320L) != 0) {

            app.binding.TextBindingAdapter.setText(this.currentTimeView, duration);
        }
        if ((dirtyFlags & 257L) != 0) {

            app.binding.TextBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 258L) != 0) {

            app.binding.TextBindingAdapter.setText(this.totalTimeView, channel);
        }
        if ((dirtyFlags & 288L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.buttonLabel.setContentDescription(category);
            }
        }
        if ((dirtyFlags & 264L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.progressLabel.setContentDescription(forwardLabel);
            }
        }
    }

}
