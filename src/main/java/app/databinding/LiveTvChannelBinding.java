/*
 * Binds a live TV channel layout from two schedulings, a genre string, a subtitle string and a
 * presenter. Each observed setter stores its value, sets one bit in mDirtyFlags, notifies its
 * property id and requests a rebind. executeBindings copies and clears the bits, then for each
 * dirty group sets the text and shows the view only when that text is non-empty. The presenter
 * drives the on-now and next labels through LiveSchedulingUtils, and the included cast binding,
 * titleLayout, is executed after every pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import app.binding.TextBindingAdapter;
import player.BasePresenter;
import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public class LiveTvChannelBinding extends LiveTvPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    private final TextView primaryLabel;
    private final TextView channelNameTv;
    private final TextView genreTv;
    private final TextView descriptionTv;
    private final TextView liveBadgeTv;
    private final TextView scheduleNameTv;
    private final TextView subtitleTv;
    private final TextView scheduleSubtitleTv;
    /**
     * Bit 1 marks the included cast binding; 2 is currentProgram, 16 nextProgram, 64 genre, 128
     * handler, 256 subtitle and 512 a full refresh. This class never sets bits 4, 8 or 32.
     */
    private long mDirtyFlags;

    static {
        // Seventeen slots: layout_cast is inflated into the view at slot 1 and becomes slot 10,
        // and slots 11 to 16 are views looked up by id and passed to the superclass.
        sIncludes =  new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"layout_cast"}, new int[]{10}, new int[]{tv.telequebec.R.layout.layout_cast});
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.image_space_reserver_iv, 11);
        sViewsWithIds.put(tv.telequebec.R.id.player_view, 12);
        sViewsWithIds.put(tv.telequebec.R.id.player_loading_pb, 13);
        sViewsWithIds.put(tv.telequebec.R.id.settings_bt, 14);
        sViewsWithIds.put(tv.telequebec.R.id.expand_player_tv, 15);
        sViewsWithIds.put(tv.telequebec.R.id.channels_grid_carousel_widget, 16);
    }

    public LiveTvChannelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the views indexed by slot, and the private constructor casts each
        // one to the type the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LiveTvChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included binding handled by onFieldChange case 0.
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
        // -1 marks every bit dirty during construction; invalidateAll at the end replaces it with
        // the full-refresh bit 512.
        this.mDirtyFlags =  -1;
        // Registers the included cast binding as a child before any rebind is requested, and each
        // following setTag(null) clears the marker mapBindings used to find that view.
        setContainedBinding( this.titleLayout);
        this.container.setTag( null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag( null);
        this.primaryLabel = (TextView) bindings[2];
        this.primaryLabel.setTag( null);
        this.channelNameTv = (TextView) bindings[3];
        this.channelNameTv.setTag( null);
        this.genreTv = (TextView) bindings[4];
        this.genreTv.setTag( null);
        this.descriptionTv = (TextView) bindings[5];
        this.descriptionTv.setTag( null);
        this.liveBadgeTv = (TextView) bindings[6];
        this.liveBadgeTv.setTag( null);
        this.scheduleNameTv = (TextView) bindings[7];
        this.scheduleNameTv.setTag( null);
        this.subtitleTv = (TextView) bindings[8];
        this.subtitleTv.setTag( null);
        this.scheduleSubtitleTv = (TextView) bindings[9];
        this.scheduleSubtitleTv.setTag( null);
        setRootTag( root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if a local bit is set or the included binding reports pending work; only
        // the flag read is locked.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 alone satisfies every mask below (514, 528, 576, 640 and 768), so it forces a
            // full refresh; the included binding is invalidated on its own.
            this.mDirtyFlags =  512;
        }
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCastLayoutChanged(( GuidelinesBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts. Bit 1 is in none of the masks below, so it changes no view of this
     * class directly.
     */
    private boolean onCastLayoutChanged(GuidelinesBinding layoutCastBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and clear happen under one lock, so setter calls made during the pass set bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Scheduling scheduling = this.currentProgram;
        Scheduling scheduling2 = this.nextProgram;
        String str = this.genre;
        BasePresenter channelItem = this.handler;
        String str2 = this.subtitle;
        // Bits from 0x400 upwards only record which empty/non-empty branch was taken in this pass.
        String name;
        String description;
        int nameVisibility;
        int descriptionVisibility;
        // 514 is 512|2, so this block runs on a full refresh or when currentProgram changes.
        // TextUtils.isEmpty treats null and "" alike, so a null scheduling hides both views.
        // Example: name "News" and description "" give channelNameTv VISIBLE and descriptionTv
        // GONE.
        if ((dirtyFlags & 514) != 0) {
            if (scheduling != null) {
                description = scheduling.getDescription();
                name = scheduling.getName();
            } else {
                name = null;
                description = null;
            }
            boolean hasDescription = !TextUtils.isEmpty(description);
            boolean hasName = !TextUtils.isEmpty(name);
            if (hasDescription) {
                dirtyFlags |=  131072;
            } else {
                dirtyFlags |=  65536;
            }
            if ((dirtyFlags & 514) != 0) {
                if (hasName) {
                    dirtyFlags |=  32768;
                } else {
                    dirtyFlags |=  16384;
                }
            }
            descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
            nameVisibility = hasName ? View.VISIBLE : View.GONE;
        } else {
            // Zero equals View.VISIBLE, but these defaults are never applied, since the matching
            // view updates test the same mask.
            descriptionVisibility = 0;
            nameVisibility = 0;
            name = null;
            description = null;
        }
        String scheduleName;
        String scheduleDescription;
        int scheduleDescriptionVisibility;
        int scheduleNameVisibility;
        // 528 is 512|16 and covers nextProgram, which setCurrentScheduling writes; its name and
        // description go to scheduleNameTv and scheduleSubtitleTv.
        if ((dirtyFlags & 528) != 0) {
            if (scheduling2 != null) {
                scheduleDescription = scheduling2.getDescription();
                scheduleName = scheduling2.getName();
            } else {
                scheduleName = null;
                scheduleDescription = null;
            }
            boolean hasDescription = !TextUtils.isEmpty(scheduleDescription);
            boolean hasName = !TextUtils.isEmpty(scheduleName);
            if (hasDescription) {
                dirtyFlags |=  524288;
            } else {
                dirtyFlags |=  262144;
            }
            if ((dirtyFlags & 528) != 0) {
                if (hasName) {
                    dirtyFlags |=  2097152;
                } else {
                    dirtyFlags |=  1048576;
                }
            }
            scheduleDescriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
            scheduleNameVisibility = hasName ? View.VISIBLE : View.GONE;
        } else {
            scheduleDescriptionVisibility = 0;
            scheduleNameVisibility = 0;
            scheduleDescription = null;
            scheduleName = null;
        }
        int genreVisibility;
        // 576 is 512|64 and covers genre, which setDescription writes and genreTv shows.
        if ((dirtyFlags & 576) != 0) {
            boolean hasGenre = !TextUtils.isEmpty(str);
            if (hasGenre) {
                dirtyFlags |=  2048;
            } else {
                dirtyFlags |=  1024;
            }
            genreVisibility = hasGenre ? View.VISIBLE : View.GONE;
        } else {
            genreVisibility = 0;
        }
        int subtitleVisibility;
        // 768 is 512|256 and covers the subtitle shown by subtitleTv; an empty or null subtitle
        // hides it.
        if ((dirtyFlags & 768) != 0) {
            boolean hasSubtitle = !TextUtils.isEmpty(str2);
            if (hasSubtitle) {
                dirtyFlags |=  8192;
            } else {
                dirtyFlags |=  4096;
            }
            subtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
        } else {
            subtitleVisibility = 0;
        }
        // 640 is 512|128, so a new presenter refreshes both labels; setOnNowNextText gets true for
        // primaryLabel and false for liveBadgeTv.
        if ((dirtyFlags & 640) != 0) {
            LiveSchedulingUtils.setOnNowNextText( this.primaryLabel, true, channelItem);
            LiveSchedulingUtils.setOnNowNextText( this.liveBadgeTv, false, channelItem);
        }
        if ((dirtyFlags & 514) != 0) {
            TextBindingAdapter.setText( this.channelNameTv, name);
            this.channelNameTv.setVisibility(nameVisibility);
            TextBindingAdapter.setText( this.descriptionTv, description);
            this.descriptionTv.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 576) != 0) {
            TextBindingAdapter.setText( this.genreTv, str);
            this.genreTv.setVisibility(genreVisibility);
        }
        if ((dirtyFlags & 528) != 0) {
            TextBindingAdapter.setText( this.scheduleNameTv, scheduleName);
            this.scheduleNameTv.setVisibility(scheduleNameVisibility);
            TextBindingAdapter.setText( this.scheduleSubtitleTv, scheduleDescription);
            this.scheduleSubtitleTv.setVisibility(scheduleDescriptionVisibility);
        }
        if ((dirtyFlags & 768) != 0) {
            TextBindingAdapter.setText( this.subtitleTv, str2);
            this.subtitleTv.setVisibility(subtitleVisibility);
        }
        // The included binding runs last, on every pass, whichever bits were dirty.
        ViewDataBinding.executeBindingsOn( this.titleLayout);
    }

    @Override
    public void setPosition(int position) {
        // setPosition, setContents and setTitle only store into fields. They set no bit and
        // request no rebind, and executeBindings reads none of those fields.
        this.ratingCount =  position;
    }

    public void setContents(Contents contents) {
        this.contents =  contents;
    }

    @Override
    public void setNextScheduling(@Nullable Scheduling nextScheduling) {
        // The value passed as nextScheduling is stored in currentProgram, which feeds
        // channelNameTv and descriptionTv under bit 2.
        this.currentProgram =  nextScheduling;
        synchronized (this) {
            this.mDirtyFlags |=  2;
        }
        notifyPropertyChanged( 189);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        // Stored in genre and shown by genreTv under bit 64.
        this.genre =  description;
        synchronized (this) {
            this.mDirtyFlags |=  64;
        }
        notifyPropertyChanged( 237);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle =  subtitle;
        synchronized (this) {
            this.mDirtyFlags |=  256;
        }
        notifyPropertyChanged( 236);
        super.requestRebind();
    }

    @Override
    public void setCurrentScheduling(Scheduling currentScheduling) {
        // The value passed as currentScheduling is stored in nextProgram, which feeds the schedule
        // views under bit 16.
        this.nextProgram =  currentScheduling;
        synchronized (this) {
            this.mDirtyFlags |=  16;
        }
        notifyPropertyChanged( 188);
        super.requestRebind();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.handler =  presenter;
        synchronized (this) {
            this.mDirtyFlags |=  128;
        }
        notifyPropertyChanged( 162);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.imageUrl =  title;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 52:
                setContents(( Contents) variable);
                return true;
            case 91:
                setTitle(( String) variable);
                return true;
            case 162:
                setPresenter(( BasePresenter) variable);
                return true;
            case 166:
                setPosition(((Integer) variable).intValue());
                return true;
            case 188:
                setCurrentScheduling(( Scheduling) variable);
                return true;
            case 189:
                setNextScheduling(( Scheduling) variable);
                return true;
            case 236:
                setSubtitle(( String) variable);
                return true;
            case 237:
                setDescription(( String) variable);
                return true;
            default:
                return false;
        }
    }
}
