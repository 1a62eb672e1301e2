/*
 * Binds a VOD player item: a thumbnail image, title, subtitle and duration label, plus
 * accessibility descriptions, computed from the player content, its scheduling and the related
 * accessibility ids. Each bound setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the mask, derives extra bits from the data (channel or
 * not, movie, episode, description present, scheduling name present) and updates only the views
 * whose bits are set. Setter bits are 1, 2, 0x10 and 0x40, and invalidateAll sets 0x80, which
 * forces a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class PlayerThumbnailBinding extends VodPlayerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 hold the play-icon layout and progress bar, which the constructor passes to
     * the superclass untouched by any binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starting at -1 sets every bit, so a new binding reports pending work even before the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // View ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.play_icon_rl, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    public PlayerThumbnailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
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
            // 0x80 appears in every setter-driven mask executeBindings tests (0xd1, 0x81, 0x82,
            // 0x91), so it alone refreshes all views.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean interceptBinding = false;
        // An id not listed here returns false, which tells the caller this layout has no such
        // variable. setStartEndTime, setSubtitle and setDuration only store their values and set
        // no dirty bit, so they change nothing on screen until another setter or invalidateAll
        // triggers a pass.
        if (160 == variableId) {
            setPlayerContent((PlayerContent) variable);
            interceptBinding = true;
        } else if (2 == variableId) {
            setAccessibilityIds((RelatedAccessibilityIDs) variable);
            interceptBinding = true;
        } else if (217 == variableId) {
            setStartEndTime((String) variable);
            interceptBinding = true;
        } else if (150 == variableId) {
            setSubtitle((String) variable);
            interceptBinding = true;
        } else if (190 == variableId) {
            setScheduling((Scheduling) variable);
            interceptBinding = true;
        } else if (16 == variableId) {
            setDuration((Double) variable);
            interceptBinding = true;
        } else if (58 == variableId) {
            setTitle((String) variable);
            interceptBinding = true;
        }
        return interceptBinding;
    }

    @Override
    public void setAccessibilityIds(RelatedAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
        synchronized (this) {
            // Bit 2 only reaches mask 0x82, which updates just the content descriptions.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(String startEndTime) {
        this.startEndTime = startEndTime;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Each dirty-flag bit marks a variable or derived value whose views must be rebound
        long dirtyFlags;
        // The mask is taken and cleared under the lock so a setter running during the pass marks
        // bits for the next pass instead of losing them; the fields are then copied to locals for
        // the same reason.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlayerContent playerContent = this.playerContent;
        RelatedAccessibilityIDs accessibilityIds = this.accessibilityIds;
        Scheduling scheduling = this.scheduling;
        String startEndTime = this.startEndTime;
        String noText = null;
        boolean useSchedulingName = false;
        ImageUtils.ImageResizeProperties thumbnailResizeProperties;
        boolean showContent;
        boolean isMovie;
        int durationVisibility;
        Contents content;
        // 0xd1 covers any change to content, scheduling or startEndTime, or a full refresh: all
        // the inputs that decide the title view.
        if ((dirtyFlags & 0xd1L) != 0L) {
            // Resize properties are read only when the content itself changed or on a full refresh
            // (0x81).
            thumbnailResizeProperties = (dirtyFlags & 0x81L) != 0L && playerContent != null
                    ? playerContent.getThumbnailResizeProperties() : null;
            if (playerContent != null) {
                content = playerContent.getContent();
            } else {
                content = null;
            }
            // Only a channel hides content text, and null content counts as non-channel, so
            // showContent is then true.
            showContent = !(content != null ? content.isChannel() : false);
            // 0x200 marks non-channel content and sends the subtitle down the episode-or-title
            // path; 0x100 sends it to the scheduling name.
            if ((dirtyFlags & 0x91L) != 0L) {
                if (showContent) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // 0x2000000 asks for the description check below; 0x1000000 means it is skipped.
            if ((dirtyFlags & 0xd1L) != 0L) {
                if (showContent) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            long movieFlags = dirtyFlags & 0x81L;
            if (movieFlags != 0L) {
                if (content != null) {
                    isMovie = content.isMovie();
                } else {
                    isMovie = false;
                }
                if (movieFlags != 0L) {
                    long flagsWithMovie;
                    long visibilityFlag;
                    if (isMovie) {
                        flagsWithMovie = dirtyFlags | 0x2000L;
                        visibilityFlag = 131072L;
                    } else {
                        flagsWithMovie = dirtyFlags | 0x1000L;
                        visibilityFlag = 65536L;
                    }
                    dirtyFlags = flagsWithMovie | visibilityFlag;
                }
                // For example, a movie gets VISIBLE here and later passes its content to the
                // duration details; anything else gets GONE and null content.
                durationVisibility = isMovie ? View.VISIBLE : View.GONE;
            } else {
                isMovie = false;
                durationVisibility = 0;
            }
        } else {
            thumbnailResizeProperties = null;
            content = null;
            showContent = false;
            isMovie = false;
            durationVisibility = 0;
        }
        String relatedPoster;
        String relatedMetadata;
        String relatedTitle;
        // Related ids are read only when they changed or on a full refresh; the descriptions are
        // set under the same mask below.
        if ((dirtyFlags & 0x82L) != 0L && accessibilityIds != null) {
            relatedMetadata = accessibilityIds.getRelatedMetadata();
            relatedTitle = accessibilityIds.getRelatedTitle();
            relatedPoster = accessibilityIds.getRelatedPoster();
        } else {
            relatedPoster = null;
            relatedMetadata = null;
            relatedTitle = null;
        }
        String description;
        boolean hasDescription;
        boolean isEpisode;
        if ((dirtyFlags & 0x2002200L) != 0L) {
            if ((dirtyFlags & 0x2200L) != 0L) {
                if (playerContent != null) {
                    content = playerContent.getContent();
                }
                // For non-channel content, 0x800 selects the episode number and name as the
                // subtitle, and 0x400 selects the content title.
                long episodeFlags = dirtyFlags & 0x200L;
                if (episodeFlags != 0L) {
                    if (content != null) {
                        isEpisode = content.isEpisode();
                    } else {
                        isEpisode = false;
                    }
                    if (episodeFlags != 0L) {
                        if (isEpisode) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    isEpisode = false;
                }
            } else {
                isEpisode = false;
            }
            if ((0x2000000L & dirtyFlags) != 0L) {
                if (playerContent != null) {
                    description = playerContent.getDescription();
                } else {
                    description = null;
                }
                // Only an empty string counts as missing here, so a null description still sets
                // hasDescription.
                hasDescription = !(description != null ? description.isEmpty() : false);
            } else {
                description = null;
                hasDescription = false;
            }
        } else {
            description = null;
            hasDescription = false;
            isEpisode = false;
        }
        // For a channel, 0x200000 means no scheduling exists and 0x100000 means its name will be
        // read.
        long channelFlags = dirtyFlags & 0x100L;
        boolean schedulingMissing;
        if (channelFlags != 0L) {
            if (scheduling == null) {
                schedulingMissing = true;
            } else {
                schedulingMissing = false;
            }
            if (channelFlags != 0L) {
                if (schedulingMissing) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            schedulingMissing = false;
        }
        Contents movieContent;
        if ((dirtyFlags & 0x81L) != 0L) {
            movieContent = isMovie ? content : null;
        } else {
            movieContent = null;
        }
        long descriptionFlags = dirtyFlags & 0xd1L;
        if (descriptionFlags != 0L) {
            // A channel never shows its description in the title, so hasDescription is forced
            // false. 0x800000 then picks the description and 0x400000 the scheduling-name
            // fallback.
            if (!showContent) {
                hasDescription = false;
            }
            if (descriptionFlags != 0L) {
                if (hasDescription) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            hasDescription = false;
        }
        String name;
        boolean hasScheduling;
        // The scheduling is consulted only on the scheduling-name and fallback paths.
        if ((dirtyFlags & 0x500000L) != 0L) {
            if ((dirtyFlags & 0x100000L) != 0L && scheduling != null) {
                name = scheduling.getName();
            } else {
                name = null;
            }
            long schedulingFlags = dirtyFlags & 0x400000L;
            if (schedulingFlags != 0L) {
                if (scheduling != null) {
                    hasScheduling = true;
                } else {
                    hasScheduling = false;
                }
                if (schedulingFlags != 0L) {
                    if (hasScheduling) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                hasScheduling = false;
            }
        } else {
            name = null;
            hasScheduling = false;
        }
        if ((dirtyFlags & 0x800000L) != 0L && playerContent != null) {
            description = playerContent.getDescription();
        }
        // For example, an episode gets content.getEpisodeNumberAndName(". "), while other
        // non-channel content gets playerContent.getTitle().
        String subtitleText = (dirtyFlags & 0x800L) != 0L && content != null
                ? content.getEpisodeNumberAndName(". ") : null;
        String contentTitle = (dirtyFlags & 0x400L) != 0L && playerContent != null ? playerContent.getTitle() : null;
        if ((dirtyFlags & 0x200L) != 0L) {
            if (!isEpisode) {
                subtitleText = contentTitle;
            }
        } else {
            subtitleText = null;
        }
        // A channel with no scheduling gets a single space rather than null.
        String schedulingText = (dirtyFlags & 0x100L) != 0L ? schedulingMissing ? " " : name : null;
        // For a channel, the scheduling text replaces the episode or title text chosen above.
        if ((dirtyFlags & 0x91L) != 0L) {
            if (!showContent) {
                subtitleText = schedulingText;
            }
        } else {
            subtitleText = null;
        }
        boolean hasName;
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (scheduling != null) {
                name = scheduling.getName();
            }
            // As with the description, only an empty name counts as missing.
            hasName = !(name != null ? name.isEmpty() : false);
        } else {
            hasName = false;
        }
        long nameFlags = dirtyFlags & 0x400000L;
        // On the fallback path the scheduling name wins only when a scheduling exists with a name
        // that is not empty; otherwise startEndTime keeps its stored value.
        if (nameFlags != 0L) {
            if (hasScheduling) {
                useSchedulingName = hasName;
            }
            if (nameFlags != 0L) {
                if (useSchedulingName) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((0x8000L & dirtyFlags) != 0L && scheduling != null) {
            name = scheduling.getName();
        }
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (useSchedulingName) {
                startEndTime = name;
            }
        } else {
            startEndTime = null;
        }
        long titleFlags = 0xd1L & dirtyFlags;
        // For example, non-channel content with description "A" shows "A", a channel whose
        // scheduling is named "B" shows "B", and a channel with no scheduling shows startEndTime.
        String titleText = titleFlags != 0L ? hasDescription ? description : startEndTime : noText;
        if ((dirtyFlags & 0x82L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            // The title and subtitle both take the related-title description; the thumbnail and
            // duration take the poster and metadata ones.
            titleTv.setContentDescription(relatedTitle);
            thumbnailIv.setContentDescription(relatedPoster);
            subtitleTv.setContentDescription(relatedTitle);
            durationTv.setContentDescription(relatedMetadata);
        }
        if (titleFlags != 0L) {
            TextBindingAdapter.setText(titleTv, titleText);
        }
        // The thumbnail, duration visibility and details change only when the content changed or
        // on a full refresh.
        if ((dirtyFlags & 0x81L) != 0L) {
            ImageLoader.loadImage(thumbnailIv, thumbnailResizeProperties);
            durationTv.setVisibility(durationVisibility);
            DetailsViewBindings.setContentDetails(durationTv, movieContent, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            TextBindingAdapter.setText(subtitleTv, subtitleText);
        }
    }

    @Override
    public void setPlayerContent(PlayerContent playerContent) {
        this.playerContent = playerContent;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setScheduling(Scheduling scheduling) {
        this.scheduling = scheduling;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    private PlayerThumbnailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Views are handed to the superclass by slot index; each cast must match the layout's view
        // type or construction throws ClassCastException.
        super(component, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[4],
                (ImageView) bindings[1], (ImageView) bindings[5], (ProgressBar) bindings[6],
                (TextView) bindings[3], (TextView) bindings[2]);
        // Clears the tags mapBindings used to find these views, then setRootTag marks the root
        // with this binding.
        rootLayout.setTag(null);
        titleTv.setTag(null);
        thumbnailIv.setTag(null);
        subtitleTv.setTag(null);
        durationTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view from whichever variables are
        // set before it runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDuration(Double duration) {
        this.duration = duration;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setStartEndTime(String startEndTime) {
        // Stores into title, which executeBindings does not read, and sets no dirty bit.
        this.title = startEndTime;
    }
}
