/*
 * Binds the live TV player screen: a player area with a loading bar and settings control, on-now
 * and on-next schedule texts, a live label, a channel carousel and an included cast layout. Each
 * setter that affects views stores a value, sets one dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, then refreshes only the view
 * groups whose mask overlaps them. Every mask also contains bit 512, which invalidateAll sets, so
 * a full refresh updates every group. Texts go through TextBindingAdapter, and each text view is
 * shown only when its string is non-empty.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.TextBindingAdapter;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public class LiveTvPlayerBinding extends LiveTvPreviewVerticalBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout linearLayout;
    private final TextView castView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView descriptionView;
    private final TextView castInfoView;
    private final TextView nextTitleView;
    private final TextView liveLabelView;
    private final TextView nextDescriptionView;
    private long dirtyFlags;

    static {
        sIncludes = new IncludedLayouts(17);
        // The cast layout is included into the FrameLayout at index 1 and lands at index 10.
        // Indexes 11 to 16 are found by id, and 0 and 2 to 9 are tagged views taken in the
        // constructor.
        sIncludes.setIncludes(1, new String[]{"layout_cast"}, new int[]{10}, new int[]{R.layout.layout_cast});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_space_reserver_iv, 11);
        sViewsWithIds.put(R.id.player_view, 12);
        sViewsWithIds.put(R.id.player_loading_pb, 13);
        sViewsWithIds.put(R.id.settings_bt, 14);
        sViewsWithIds.put(R.id.expand_player_tv, 15);
        sViewsWithIds.put(R.id.channels_grid_carousel_widget, 16);
    }

    public LiveTvPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LiveTvPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (GuidelinesBinding) bindings[10]
                , (FrameLayout) bindings[1]
                , (GridCarousel) bindings[16]
                , (TextView) bindings[15]
                , (AspectRatioImageView) bindings[11]
                , (ProgressBar) bindings[13]
                , (MultiPlayerView) bindings[12]
                , (TextView) bindings[14]
        );
        this.dirtyFlags = -1;
        // Makes this binding the container of the included header, so the header's rebinds are
        // scheduled through this parent.
        setContainedBinding(this.headerBinding);
        this.container.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.castView = (TextView) bindings[2];
        this.castView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.descriptionView = (TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.castInfoView = (TextView) bindings[6];
        this.castInfoView.setTag(null);
        this.nextTitleView = (TextView) bindings[7];
        this.nextTitleView.setTag(null);
        this.liveLabelView = (TextView) bindings[8];
        this.liveLabelView.setTag(null);
        this.nextDescriptionView = (TextView) bindings[9];
        this.nextDescriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is the bit shared by every mask in executeBindings, so one call refreshes all
            // groups. The header is invalidated as well.
            this.dirtyFlags = 512;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeCastLayout(GuidelinesBinding guidelinesBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is in none of the masks checked in executeBindings, so this change runs no
            // local group. The header's own bindings still run at the end of the next pass.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCastLayout((GuidelinesBinding) object, fieldId);
            default :
                return false;
        }
    }

    // Variable ids are the generated BR constants of the layout.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids that match none of the eight listed return false, telling the caller the variable
        // was not taken.
        if (189 == variableId) {
            // setNextScheduling writes currentScheduling, which drives the title and description
            // views.
            setNextScheduling((Scheduling) variable);
        } else if (52 == variableId) {
            setContents((Contents) variable);
        } else if (91 == variableId) {
            setTitle((String) variable);
        } else if (188 == variableId) {
            // setScheduling writes nextScheduling, which feeds the next-program views.
            setScheduling((Scheduling) variable);
        } else if (166 == variableId) {
            setPosition((Integer) variable);
        } else if (237 == variableId) {
            setDescription((String) variable);
        } else if (162 == variableId) {
            setSectionModel((BasePresenter) variable);
        } else if (236 == variableId) {
            setSubtitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings does
     * not read it.
     */
    public void setContents(Contents contents) {
        this.contents = contents;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a setter that runs during this pass
            // sets a fresh bit and gets its own rebind rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Scheduling currentScheduling = this.currentScheduling;
        Scheduling nextScheduling = this.nextScheduling;
        String subtitle3 = this.subtitle3;
        BasePresenter sectionModel = this.viewModel;
        String liveLabel = this.liveLabel;
        String currentName;
        String currentDescription;
        int currentDescriptionVisibility;
        int currentNameVisibility;
        // 514 is 512 plus 2, so this runs on a full refresh or after setNextScheduling. With a
        // null schedule both strings become null and both views are hidden.
        if ((dirtyFlags & 514) != 0) {
            if (currentScheduling != null) {
                currentDescription = currentScheduling.getDescription();
                currentName = currentScheduling.getName();
            } else {
                currentName = null;
                currentDescription = null;
            }
            boolean hasCurrentDescription = !TextUtils.isEmpty(currentDescription);
            boolean hasCurrentName = !TextUtils.isEmpty(currentName);
            if ((dirtyFlags & 514) != 0) {
                dirtyFlags |= hasCurrentDescription ? 131072L : 65536L;
            }
            if ((dirtyFlags & 514) != 0) {
                dirtyFlags |= hasCurrentName ? 32768L : 16384L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a null or zero-length name gives 8 and
            // removes the title from the layout.
            currentDescriptionVisibility = hasCurrentDescription ? 0 : 8;
            currentNameVisibility = hasCurrentName ? 0 : 8;
        } else {
            currentDescriptionVisibility = 0;
            currentNameVisibility = 0;
            currentName = null;
            currentDescription = null;
        }
        String nextName;
        String nextDescription;
        int nextDescriptionVisibility;
        int nextNameVisibility;
        // 528 is 512 plus 16, the bit setScheduling sets, so the next-program name and description
        // are refreshed together.
        if ((dirtyFlags & 528) != 0) {
            if (nextScheduling != null) {
                nextDescription = nextScheduling.getDescription();
                nextName = nextScheduling.getName();
            } else {
                nextName = null;
                nextDescription = null;
            }
            boolean hasNextDescription = !TextUtils.isEmpty(nextDescription);
            boolean hasNextName = !TextUtils.isEmpty(nextName);
            if ((dirtyFlags & 528) != 0) {
                dirtyFlags |= hasNextDescription ? 524288L : 262144L;
            }
            if ((dirtyFlags & 528) != 0) {
                dirtyFlags |= hasNextName ? 2097152L : 1048576L;
            }
            nextDescriptionVisibility = hasNextDescription ? 0 : 8;
            nextNameVisibility = hasNextName ? 0 : 8;
        } else {
            nextDescriptionVisibility = 0;
            nextNameVisibility = 0;
            nextDescription = null;
            nextName = null;
        }
        int subtitleVisibility;
        // 576 is 512 plus 64 from setDescription, whose stored subtitle3 value drives
        // subtitleView.
        if ((dirtyFlags & 576) != 0) {
            boolean hasSubtitle = !TextUtils.isEmpty(subtitle3);
            if ((dirtyFlags & 576) != 0) {
                dirtyFlags |= hasSubtitle ? 2048L : 1024L;
            }
            subtitleVisibility = hasSubtitle ? 0 : 8;
        } else {
            subtitleVisibility = 0;
        }
        int liveLabelVisibility;
        // 768 is 512 plus 256 from setSubtitle, which stores liveLabel. The live label view is
        // hidden when that label is empty.
        if ((dirtyFlags & 768) != 0) {
            boolean hasLiveLabel = !TextUtils.isEmpty(liveLabel);
            if ((dirtyFlags & 768) != 0) {
                dirtyFlags |= hasLiveLabel ? 8192L : 4096L;
            }
            liveLabelVisibility = hasLiveLabel ? 0 : 8;
        } else {
            liveLabelVisibility = 0;
        }
        // 640 is 512 plus 128 from setSectionModel. Both views get their on-now/on-next text from
        // the presenter, castView with true and castInfoView with false.
        if ((dirtyFlags & 640) != 0) {
            LiveSchedulingUtils.setOnNowNextText(this.castView, true, sectionModel);
            LiveSchedulingUtils.setOnNowNextText(this.castInfoView, false, sectionModel);
        }
        // View writes come after all values are computed, each under the same mask as its
        // computation. A pass that sets only bit 64 therefore touches subtitleView alone.
        if ((dirtyFlags & 514) != 0) {
            TextBindingAdapter.setText(this.titleView, currentName);
            this.titleView.setVisibility(currentNameVisibility);
            TextBindingAdapter.setText(this.descriptionView, currentDescription);
            this.descriptionView.setVisibility(currentDescriptionVisibility);
        }
        if ((dirtyFlags & 576) != 0) {
            TextBindingAdapter.setText(this.subtitleView, subtitle3);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 528) != 0) {
            TextBindingAdapter.setText(this.nextTitleView, nextName);
            this.nextTitleView.setVisibility(nextNameVisibility);
            TextBindingAdapter.setText(this.nextDescriptionView, nextDescription);
            this.nextDescriptionView.setVisibility(nextDescriptionVisibility);
        }
        if ((dirtyFlags & 768) != 0) {
            TextBindingAdapter.setText(this.liveLabelView, liveLabel);
            this.liveLabelView.setVisibility(liveLabelVisibility);
        }
        // The header's pending bindings run last, after this layout's own views, in every pass
        // whichever bits were set.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void setTitle(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void setScheduling(Scheduling nextScheduling) {
        // Bit 16 selects the 528 group in executeBindings. The notified id 188 is the one
        // setVariable routes to this method.
        this.nextScheduling = nextScheduling;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String liveLabel) {
        // The value goes to liveLabel, and bit 256 selects the 768 group that updates
        // liveLabelView.
        this.liveLabel = liveLabel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    public void setSectionModel(BasePresenter viewModel) {
        // Bit 128 selects the 640 group, which passes this presenter to LiveSchedulingUtils for
        // both on-now/on-next views.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setNextScheduling(Scheduling currentScheduling) {
        // Stores into currentScheduling. Bit 2 selects the 514 group that fills titleView and
        // descriptionView.
        this.currentScheduling = currentScheduling;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public void setDescription(String subtitle3) {
        // Stores subtitle3. Bit 64 selects the 576 group that updates subtitleView.
        this.subtitle3 = subtitle3;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    @Override
    public void setPosition(int channelNumber) {
        this.channelNumber = channelNumber;
    }
}
