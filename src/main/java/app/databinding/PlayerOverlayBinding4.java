/*
 * Binds a player overlay item by turning player content, accessibility IDs, scheduling and a title
 * string into view text, content descriptions, time visibility and a resized image. Each of the
 * four rebinding setters stores its value, sets a dirty bit and requests a rebind, and
 * executeBindings later applies all pending changes in one pass. That pass reads and clears the
 * dirty mask under the object's lock. It records which side of each choice applies (channel or
 * not, movie or not, episode or not, description or fallback) by setting higher bits, and it
 * updates only views whose inputs changed. The constructor clears view tags and calls
 * invalidateAll so the first pass binds everything, while progress, subtitle and duration are only
 * stored.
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
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.utils.ImageUtils;

public class PlayerOverlayBinding4 extends LivePlayerItemBinding2 {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry no binding tag to slots 5, 6 and 7 of the bindings array, so
     * mapBindings can find them by ID.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Pending-change bits are 1 for player content, 2 for status, 16 for scheduling, 64 for title
     * and 128 for everything; higher bits are set only inside executeBindings. The field starts at
     * -1, but the constructor's invalidateAll replaces it with 128 before any bind.
     */
    private long mDirtyFlags = -1;

    static {
        sViewIds.put(tv.telequebec.R.id.play_icon_rl, 5);
        sViewIds.put(tv.telequebec.R.id.total_time_tv, 6);
        sViewIds.put(tv.telequebec.R.id.progress_bar, 7);
    }

    public PlayerOverlayBinding4(DataBindingComponent dataBindingComponent, View view) {
        // Walks the view tree once and fills an array of 8 views: slots 0 to 4 come from binding
        // tags and slots 5 to 7 from sViewIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 makes every mask test in executeBindings (209, 145, 130, 129) pass, so the next
            // pass rewrites every bound view.
            this.mDirtyFlags = 128;
        }
        // Schedules a pass of executeBindings instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 128 right after construction, means executeBindings still has
            // work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its typed setter, and a wrong object type fails the cast with
        // ClassCastException. Ids 16, 150 and 217 reach setters that store the value without
        // scheduling a rebind.
        if (160 == variableId) {
            setPlayerContent((PlayerContent) variable);
        } else if (2 == variableId) {
            setStatus((RelatedAccessibilityIDs) variable);
        } else if (217 == variableId) {
            setDuration((String) variable);
        } else if (150 == variableId) {
            setSubtitle((String) variable);
        } else if (190 == variableId) {
            setScheduling((Scheduling) variable);
        } else if (16 == variableId) {
            setProgress((Double) variable);
        } else if (58 != variableId) {
            return false;
        } else {
            setTitle((String) variable);
        }
        return true;
    }

    @Override // app.databinding.LivePlayerItemBinding2
    public void setStatus(@Nullable RelatedAccessibilityIDs relatedAccessibilityIDs) {
        // The field is written before the flag so that the pass requested below reads the new
        // value.
        this.status = relatedAccessibilityIDs;
        synchronized (this) {
            // Bit 2 feeds only the content-description updates, which use mask 130.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // app.databinding.LivePlayerItemBinding2
    public void setTitle(@Nullable String title) {
        // The title string is kept in the duration field, and executeBindings uses it as the last
        // fallback text for channelName.
        this.duration = title;
        synchronized (this) {
            // Bit 64 is inside mask 209 but not 145, so a title change recomputes channelName text
            // and leaves titleView alone.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and resetting under the lock means setters that run during this
            // pass set fresh bits for another pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works from one consistent set of
        // inputs.
        PlayerContent playerContent = this.playerContent;
        RelatedAccessibilityIDs relatedAccessibilityIDs = this.status;
        Scheduling scheduling = this.scheduling;
        String duration = this.duration;
        String emptyText = null;
        boolean showSchedulingName = false;
        ImageUtils.ImageResizeProperties imageResizeProperties;
        boolean notChannel;
        boolean isMovie;
        int timeVisibility;
        Contents content;
        // Bits above 128 record which branch of each conditional expression is in use.
        if ((209 & dirtyFlags) != 0) {
            // The thumbnail resize settings serve only channelLogo, so they are fetched only when
            // player content changed (bit 1) or on a full rebind (bit 128).
            if ((dirtyFlags & 129) == 0 || playerContent == null) {
                imageResizeProperties = null;
            } else {
                imageResizeProperties = playerContent.getThumbnailResizeProperties();
            }
            if (playerContent != null) {
                content = playerContent.getContent();
            } else {
                content = null;
            }
            boolean isChannel;
            if (content != null) {
                isChannel = content.isChannel();
            } else {
                isChannel = false;
            }
            // A null player content or a null content counts as not a channel.
            notChannel = !isChannel;
            // Mask 145 covers the inputs of titleView; 512 marks the non-channel title branch and
            // 256 the channel branch.
            if ((145 & dirtyFlags) != 0) {
                if (notChannel) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // 33554432 (not a channel) and 16777216 (channel) choose the channelName branch, and
            // the description is read later only under 33554432.
            if ((209 & dirtyFlags) != 0) {
                if (notChannel) {
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 16777216;
                }
            }
            long movieDirty = dirtyFlags & 129;
            if (movieDirty != 0) {
                if (content != null) {
                    isMovie = content.isMovie();
                } else {
                    isMovie = false;
                }
                if (movieDirty != 0) {
                    if (isMovie) {
                        // A movie sets 8192 and 131072, and anything else sets 4096 and 65536.
                        dirtyFlags |= 8192 | 131072;
                    } else {
                        dirtyFlags |= 4096 | 65536;
                    }
                }
                // Visibility 0 is VISIBLE and 8 is GONE, so the time view shows only for movies.
                if (isMovie) {
                    timeVisibility = 0;
                } else {
                    timeVisibility = 8;
                }
            } else {
                // When player content did not change, these values stay unused because the time
                // view is not updated below.
                isMovie = false;
                timeVisibility = 0;
            }
        } else {
            imageResizeProperties = null;
            content = null;
            notChannel = false;
            isMovie = false;
            timeVisibility = 0;
        }
        String relatedPoster;
        String relatedMetadata;
        String relatedTitle;
        if ((130 & dirtyFlags) != 0 && relatedAccessibilityIDs != null) {
            relatedMetadata = relatedAccessibilityIDs.getRelatedMetadata();
            relatedTitle = relatedAccessibilityIDs.getRelatedTitle();
            relatedPoster = relatedAccessibilityIDs.getRelatedPoster();
        } else {
            relatedPoster = null;
            relatedMetadata = null;
            relatedTitle = null;
        }
        String description;
        boolean hasDescription;
        boolean isEpisode;
        // 33563136 is 33554432 + 8192 + 512, so this block runs only when the description or the
        // episode choice is needed.
        if ((dirtyFlags & 33563136) != 0) {
            // 8704 is 8192 + 512.
            if ((dirtyFlags & 8704) != 0) {
                if (playerContent != null) {
                    content = playerContent.getContent();
                }
                long episodeDirty = dirtyFlags & 512;
                if (episodeDirty != 0) {
                    if (content != null) {
                        isEpisode = content.isEpisode();
                    } else {
                        isEpisode = false;
                    }
                    if (episodeDirty != 0) {
                        // 2048 selects the episode title, and 1024 selects the plain content
                        // title.
                        if (isEpisode) {
                            dirtyFlags |= 2048;
                        } else {
                            dirtyFlags |= 1024;
                        }
                    }
                } else {
                    isEpisode = false;
                }
            } else {
                isEpisode = false;
            }
            if ((33554432 & dirtyFlags) != 0) {
                if (playerContent != null) {
                    description = playerContent.getDescription();
                } else {
                    description = null;
                }
                // Only an empty string clears the flag, because a null description makes the
                // ternary yield false and so also counts as present: "" gives false, while "News"
                // and null both give true.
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
        long schedulingDirty = dirtyFlags & 256;
        int noScheduling;
        if (schedulingDirty != 0) {
            // noScheduling is 1 when no scheduling is set; then 2097152 selects a single space as
            // the channel title, otherwise 1048576 selects the scheduling name.
            if (scheduling == null) {
                noScheduling = 1;
            } else {
                noScheduling = 0;
            }
            if (schedulingDirty != 0) {
                if (noScheduling != 0) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
        } else {
            noScheduling = 0;
        }
        Contents movieContent;
        if ((dirtyFlags & 129) != 0) {
            // Only movies pass their content to the time formatter, and every other kind passes
            // null.
            movieContent = isMovie ? content : null;
        } else {
            movieContent = null;
        }
        long descriptionDirty = dirtyFlags & 209;
        if (descriptionDirty != 0) {
            // Channels never show the description, so the flag is forced false for them and
            // channelName takes the name-or-title fallback (bit 4194304).
            if (!notChannel) {
                hasDescription = false;
            }
            if (descriptionDirty != 0) {
                if (hasDescription) {
                    dirtyFlags |= 8388608;
                } else {
                    dirtyFlags |= 4194304;
                }
            }
        } else {
            hasDescription = false;
        }
        String name;
        int hasScheduling;
        // 5242880 is 4194304 + 1048576, because the scheduling name is needed either for a channel
        // title or for the channelName fallback.
        if ((dirtyFlags & 5242880) != 0) {
            if ((dirtyFlags & 1048576) != 0 && scheduling != null) {
                name = scheduling.getName();
            } else {
                name = null;
            }
            long nameDirty = dirtyFlags & 4194304;
            if (nameDirty != 0) {
                // In the fallback branch, 524288 records that a scheduling exists so its name is
                // checked next, and 262144 records that none exists.
                if (scheduling != null) {
                    hasScheduling = 1;
                } else {
                    hasScheduling = 0;
                }
                if (nameDirty != 0) {
                    if (hasScheduling != 0) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
            } else {
                hasScheduling = 0;
            }
        } else {
            name = null;
            hasScheduling = 0;
        }
        if ((dirtyFlags & 8388608) != 0 && playerContent != null) {
            description = playerContent.getDescription();
        }
        // Episode titles join the episode number and name with ". ".
        String titleText = (dirtyFlags & 2048) != 0 && content != null ? content.getEpisodeNumberAndName(". ") : null;
        String contentTitle = (dirtyFlags & 1024) != 0 && playerContent != null ? playerContent.getTitle() : null;
        if ((dirtyFlags & 512) != 0) {
            if (!isEpisode) {
                titleText = contentTitle;
            }
        } else {
            titleText = null;
        }
        // A channel with no scheduling gets a single space rather than null; otherwise it gets the
        // scheduling name.
        String schedulingText = (dirtyFlags & 256) != 0 ? noScheduling != 0 ? " " : name : null;
        // For example, a channel whose scheduling name is "Live" shows "Live", a non-channel
        // episode shows its numbered episode name, and any other content shows its own title.
        if ((dirtyFlags & 145) != 0) {
            if (!notChannel) {
                titleText = schedulingText;
            }
        } else {
            titleText = null;
        }
        boolean hasName;
        if ((dirtyFlags & 524288) != 0) {
            if (scheduling != null) {
                name = scheduling.getName();
            }
            // This follows the same rule as the description, so a null name counts as present and
            // only "" does not.
            hasName = !(name != null ? name.isEmpty() : false);
        } else {
            hasName = false;
        }
        long showNameDirty = dirtyFlags & 4194304;
        if (showNameDirty != 0) {
            if (hasScheduling != 0) {
                showSchedulingName = hasName;
            }
            if (showNameDirty != 0) {
                if (showSchedulingName) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
        }
        if ((32768 & dirtyFlags) != 0 && scheduling != null) {
            name = scheduling.getName();
        }
        // The channelName fallback is the scheduling name when a scheduling exists and its name is
        // not empty; otherwise it is the string given to setTitle.
        if ((dirtyFlags & 4194304) != 0) {
            if (showSchedulingName) {
                duration = name;
            }
        } else {
            duration = null;
        }
        long channelTextDirty = 209 & dirtyFlags;
        // Examples: a non-channel with description "Recap" gives "Recap", a channel with
        // scheduling name "Noon" gives "Noon", and a channel with no scheduling gives the title
        // string. emptyText is used only when mask 209 is clear, and then channelName is not
        // updated at all.
        String channelNameText = channelTextDirty != 0 ? hasDescription ? description : duration : emptyText;
        // Accessibility labels come from the status object, and a null status sets all four to
        // null.
        if ((dirtyFlags & 130) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.channelName.setContentDescription(relatedTitle);
            this.channelLogo.setContentDescription(relatedPoster);
            this.titleView.setContentDescription(relatedTitle);
            this.timeView.setContentDescription(relatedMetadata);
        }
        if (channelTextDirty != 0) {
            TextBindingAdapter.setText(this.channelName, channelNameText);
        }
        if ((dirtyFlags & 129) != 0) {
            // The image, the time visibility and the time text all depend only on player content,
            // so they share mask 129.
            ImageLoader.loadResized(this.channelLogo, imageResizeProperties);
            this.timeView.setVisibility(timeVisibility);
            DetailsViewBindings.bindFormattedTimeInfo(this.timeView, movieContent, Boolean.TRUE);
        }
        if ((dirtyFlags & 145) != 0) {
            TextBindingAdapter.setText(this.titleView, titleText);
        }
    }

    @Override // app.databinding.LivePlayerItemBinding2
    public void setPlayerContent(@Nullable PlayerContent playerContent) {
        this.playerContent = playerContent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override // app.databinding.LivePlayerItemBinding2
    public void setScheduling(@Nullable Scheduling scheduling) {
        this.scheduling = scheduling;
        synchronized (this) {
            // Bit 16 is in masks 145 and 209, so scheduling affects the channel title and the
            // channelName fallback but not the image or the time view.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound (field count 0), so this never reports a change.
        return false;
    }

    private PlayerOverlayBinding4(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and the other slots are cast to the view types of
        // the parent constructor in its parameter order.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (TextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[5], (ProgressBar) bindings[7], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[2]);
        // Clears the tags that mapBindings used to locate these views.
        this.root.setTag(null);
        this.channelName.setTag(null);
        this.channelLogo.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(view);
        // Forces the first full bind.
        invalidateAll();
    }

    @Override // app.databinding.LivePlayerItemBinding2
    public void setProgress(@Nullable Double progress) {
        this.progress = progress;
    }

    @Override // app.databinding.LivePlayerItemBinding2
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    @Override // app.databinding.LivePlayerItemBinding2
    public void setDuration(@Nullable String durationValue) {
        this.durationValue = durationValue;
    }
}
