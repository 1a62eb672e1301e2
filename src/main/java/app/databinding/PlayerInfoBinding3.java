/*
 * Fills a player info card with a thumbnail, a title line, a secondary text line and a movie
 * duration, and sets accessibility IDs on those views. Setters for player content, accessibility
 * IDs, scheduling and subtitle store the value, mark a dirty bit and request a rebind.
 * executeBindings snapshots the bits, then adds a bit for each branch it takes: channel or not,
 * movie or not, episode or not, scheduling present or not, description shown or not. Later steps
 * then read only the values their branch needs. The progress, title and time setters only store
 * their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import app.utils.ImageLoader;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.utils.ImageUtils;

public class PlayerInfoBinding3 extends ChannelsGridLivePlayerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only these three views are found by id, in slots 5 to 7; slots 0 to 4 are the bound
        // views.
        sViewsWithIds.put(R.id.play_icon_rl, 5);
        sViewsWithIds.put(R.id.total_time_tv, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    /**
     * Input bits: 0x1 playerContent, 0x2 accessibilityIds, 0x10 scheduling, 0x40 subtitle, 0x80
     * (128) full invalidation. Bits from 0x100 up are set only inside executeBindings, on its
     * local copy, to record which branch was taken. The field starts at -1 so the first pass does
     * everything.
     */
    private long mDirtyFlags = -1L;

    public PlayerInfoBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PlayerInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[5], (ProgressBar) bindings[7], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[2]);
        this.container.setTag(null);
        this.timeView.setTag(null);
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit; every mask tested in executeBindings includes
            // 128, so all views are rewritten.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (160 == variableId) {
            setPlayerContent((uk.brinerix.template.models.custom.PlayerContent) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs) variable);
        } else if (217 == variableId) {
            setTime((String) variable);
        } else if (150 == variableId) {
            setTitle((String) variable);
        } else if (190 == variableId) {
            setScheduling((uk.brinerix.template.models.dto.Scheduling) variable);
        } else if (16 == variableId) {
            setProgress((Double) variable);
        } else if (58 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each input setter stores the field, ORs in its bit under the lock, notifies the id, then
     * requests a rebind. Bit 0x1 feeds every view except the accessibility descriptions.
     */
    @Override
    public void setPlayerContent(@Nullable uk.brinerix.template.models.custom.PlayerContent PlayerContent) {
        this.playerContent = PlayerContent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setAccessibilityIds(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setScheduling(@Nullable uk.brinerix.template.models.dto.Scheduling Scheduling) {
        this.scheduling = Scheduling;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * With a local field count of 0, no input is observed, so no field change can trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the value only: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads this field.
     */
    @Override
    public void setProgress(@Nullable Double Progress) {
        this.progress = Progress;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }

    @Override
    public void setTime(@Nullable String Time) {
        this.time = Time;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The derived bits added below go into this local copy only, so they never carry into
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerContent playerContent = this.playerContent;
        RelatedAccessibilityIDs accessibilityIds = this.accessibilityIds;
        Scheduling scheduling = this.scheduling;
        String subtitle = this.subtitle;
        ImageUtils.ImageResizeProperties thumbnailResizeProperties = null;
        Contents contents = null;
        boolean isNotChannel = false;
        boolean isMovie = false;
        int timeVisibility = 0;
        String relatedPosterAccessibilityID = null;
        String relatedTitleAccessibilityID = null;
        String relatedMetadataAccessibilityID = null;
        boolean isEpisode = false;
        String descriptionValue = null;
        boolean hasDescription = false;
        boolean isNullScheduling = false;
        Contents movieContents = null;
        boolean showDescription = false;
        String schedulingName = null;
        boolean hasScheduling = false;
        String episodeNumberAndName = null;
        String playerContentTitle = null;
        String contentTitle = null;
        String schedulingText = null;
        String sourceText = null;
        boolean hasSchedulingName = false;
        boolean showSchedulingName = false;
        String contentText = null;

        // Mask 209 (0xD1) means content, scheduling, subtitle or full. Contents is read whenever
        // it matches, because the channel test and the description logic both depend on it.
        if ((dirtyFlags & 209L) != 0) {
            if ((dirtyFlags & 129L) != 0) {
                if (playerContent != null) {
                    // read playerContent.thumbnailResizeProperties
                    thumbnailResizeProperties = playerContent.getThumbnailResizeProperties();
                }
            }
            if (playerContent != null) {
                // read playerContent.content
                contents = playerContent.getContent();
            }

            // read !playerContent.content.channel
            isNotChannel = !(contents != null ? contents.isChannel() : false);
            // A null content counts as not a channel. Channel-ness is recorded twice: 0x200/0x100
            // for the title line (mask 145) and 0x2000000/0x1000000 for the secondary line (mask
            // 209). A subtitle-only change (0x40) therefore sets only the latter pair.
            if ((dirtyFlags & 145L) != 0) {
                if (isNotChannel) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if ((dirtyFlags & 209L) != 0) {
                if (isNotChannel) {
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }
            if ((dirtyFlags & 129L) != 0) {
                if (contents != null) {
                    // read playerContent.content.movie
                    isMovie = contents.isMovie();
                }

                // Movies get bits 0x2000 and 0x20000, other content 0x1000 and 0x10000. isMovie
                // stays false for null content, so the duration view is hidden.
                if ((dirtyFlags & 129L) != 0) {
                    if (isMovie) {
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 4096L;
                        dirtyFlags |= 65536L;
                    }
                }
                // read playerContent.content.movie ? View.VISIBLE : View.GONE
                timeVisibility = isMovie ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 130L) != 0) {

            if (accessibilityIds != null) {
                // read accessibilityIds.relatedMetadata
                relatedMetadataAccessibilityID = accessibilityIds.getRelatedMetadata();
                // read accessibilityIds.relatedTitle
                relatedTitleAccessibilityID = accessibilityIds.getRelatedTitle();
                // read accessibilityIds.relatedPoster
                relatedPosterAccessibilityID = accessibilityIds.getRelatedPoster();
            }
        }

        if ((dirtyFlags & 33563136L) != 0) {

            if ((dirtyFlags & 8704L) != 0) {

                if (playerContent != null) {
                    // read playerContent.content
                    contents = playerContent.getContent();
                }
                // The episode test runs only for non-channel content (0x200). Episodes get 0x800,
                // other content 0x400, which chooses between the episode label and the plain
                // title.
                if ((dirtyFlags & 512L) != 0) {
                    if (contents != null) {
                        // read playerContent.content.episode
                        isEpisode = contents.isEpisode();
                    }
                    if ((dirtyFlags & 512L) != 0) {
                        if (isEpisode) {
                            dirtyFlags |= 2048L;
                        } else {
                            dirtyFlags |= 1024L;
                        }
                    }
                }
            }

            if ((dirtyFlags & 33554432L) != 0) {
                if (playerContent != null) {
                    // read playerContent.description
                    descriptionValue = playerContent.getDescription();
                }

                hasDescription = !(descriptionValue != null ? descriptionValue.isEmpty() : false);
            }
        }

        // For a channel (0x100), a missing scheduling sets 0x200000 and a present one 0x100000;
        // only the present case reads the name for the title.
        if ((dirtyFlags & 256L) != 0) {
            isNullScheduling = scheduling == null;
            if ((dirtyFlags & 256L) != 0) {
                if (isNullScheduling) {
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 1048576L;
                }
            }
        }

        if ((dirtyFlags & 129L) != 0) {
            movieContents = isMovie ? contents : null;
        }

        if ((dirtyFlags & 209L) != 0) {

            // The description is shown only for non-channel content where hasDescription holds.
            // Bit 0x800000 marks showing it; 0x400000 marks falling back to the scheduling name or
            // the subtitle.
            showDescription = isNotChannel ? hasDescription : false;

            if ((dirtyFlags & 209L) != 0) {
                if (showDescription) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
            }
        }

        // 5242880 is 0x400000 plus 0x100000, the two cases that need scheduling data. The
        // fallback's scheduling check sets 0x80000 when scheduling is present and 0x40000 when it
        // is absent.
        if ((dirtyFlags & 5242880L) != 0) {

            if ((dirtyFlags & 1048576L) != 0) {

                if (scheduling != null) {
                    // read scheduling.name
                    schedulingName = scheduling.getName();
                }
            }
            if ((dirtyFlags & 4194304L) != 0) {

                hasScheduling = scheduling != null;

                if ((dirtyFlags & 4194304L) != 0) {
                    if (hasScheduling) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
            }
        }
        if ((dirtyFlags & 8388608L) != 0) {
            if (playerContent != null) {
                // read playerContent.description
                descriptionValue = playerContent.getDescription();
            }
        }

        if ((dirtyFlags & 2048L) != 0) {
            if (contents != null) {
                // read playerContent.content.getEpisodeNumberAndName(". ")
                episodeNumberAndName = contents.getEpisodeNumberAndName(". ");
            }
        }
        if ((dirtyFlags & 1024L) != 0) {
            if (playerContent != null) {
                // read playerContent.title
                playerContentTitle = playerContent.getTitle();
            }
        }

        if ((dirtyFlags & 512L) != 0) {
            contentTitle = isEpisode ? episodeNumberAndName : playerContentTitle;
        }
        if ((dirtyFlags & 256L) != 0) {
            // A channel with no scheduling shows a single space as its title instead of a name.
            schedulingText = isNullScheduling ? " " : schedulingName;
        }
        if ((dirtyFlags & 145L) != 0) {
            // Example: a non-channel episode takes 0x200 and 0x800, so the title shows
            // getEpisodeNumberAndName with ". " as separator. A channel with scheduling takes
            // 0x100 and 0x100000 and shows the scheduling name.
            sourceText = isNotChannel ? contentTitle : schedulingText;
        }

        if ((dirtyFlags & 524288L) != 0) {
            if (scheduling != null) {
                // read scheduling.name
                schedulingName = scheduling.getName();
            }

            // read !scheduling.name.empty
            hasSchedulingName = !(schedulingName != null ? schedulingName.isEmpty() : false);
        }

        // The scheduling name becomes the fallback only when scheduling exists and
        // hasSchedulingName holds. Then 0x8000 reads the name; otherwise 0x4000 keeps the stored
        // subtitle.
        if ((dirtyFlags & 4194304L) != 0) {
            showSchedulingName = hasScheduling ? hasSchedulingName : false;
            if ((dirtyFlags & 4194304L) != 0) {
                if (showSchedulingName) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
        }

        if ((dirtyFlags & 32768L) != 0) {
            if (scheduling != null) {
                // read scheduling.name
                schedulingName = scheduling.getName();
            }
        }

        // If the fallback bit is set but the name is not shown, the stored subtitle is kept. If
        // the fallback bit is not set, the local copy becomes null, which is never used: either
        // the description is shown or the text line is not rewritten in this pass.
        if ((dirtyFlags & 4194304L) != 0) {
            if (showSchedulingName) {
                subtitle = schedulingName;
            }
        } else {
            subtitle = null;
        }

        if ((dirtyFlags & 209L) != 0) {
            // Example: a non-channel item with a description shows the description. A channel
            // whose scheduling is named News shows News; a channel without scheduling shows the
            // subtitle.
            contentText = showDescription ? descriptionValue : subtitle;
        }

        if ((dirtyFlags & 130L) != 0) {

            // The time and title views both receive the related-title ID; the poster ID goes to
            // the thumbnail and the metadata ID to the duration view.
            if (getBuildSdkInt() >= 4) {
                this.timeView.setContentDescription(relatedTitleAccessibilityID);
                this.thumbnail.setContentDescription(relatedPosterAccessibilityID);
                this.titleView.setContentDescription(relatedTitleAccessibilityID);
                this.durationView.setContentDescription(relatedMetadataAccessibilityID);
            }
        }
        if ((dirtyFlags & 209L) != 0) {
            TextBindingAdapter.setText(this.timeView, contentText);
        }
        if ((dirtyFlags & 129L) != 0) {
            // Runs only on content or full changes. The resize properties are null when content is
            // null, and the duration formatter gets content only for movies.
            ImageLoader.loadResized(thumbnail, thumbnailResizeProperties);
            this.durationView.setVisibility(timeVisibility);
            DetailsViewBindings.bindFormattedTimeInfo(durationView, movieContents, Boolean.TRUE);
        }
        if ((dirtyFlags & 145L) != 0) {
            TextBindingAdapter.setText(this.titleView, sourceText);
        }
    }
}
