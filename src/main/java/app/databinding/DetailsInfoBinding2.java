/*
 * Binds the info panel of a details screen. The contents model, accessibility ids, presenter and
 * several row and state values are pushed into child views and into the included rating-bar
 * binding. Each setter stores its value in a field of DetailsScreenBinding5, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits in one step, repeats only the view updates whose masks hit a set bit, and then runs
 * the included binding. Bit 512 marks everything stale; invalidateAll sets it, and the constructor
 * calls invalidateAll so the first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.binding.TextBindingAdapter;
import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

/**
 * Concrete binding whose root is the LinearLayout in slot 0. The view fields inherited from
 * DetailsScreenBinding5 are filled from the mapped slot array.
 */
public class DetailsInfoBinding2 extends DetailsScreenBinding5 {

    /**
     * Describes the one included layout: under slot 0, layout_rating_bar is bound into slot 6. It
     * is set once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots, so mapBindings still stores those
     * views; here multiple_info_tv goes into slot 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final TextView detailsDescriptionText;
    /**
     * Pending-change bits, guarded by synchronized(this): 1 rating bar, 2 contents, 4
     * selectedIndex, 8 accessibilityIds, 16 channelItem, 32 isSelected, 64 layoutMode, 128
     * touchListener, 512 invalidate all. The value -1 lasts only until the constructor's
     * invalidateAll replaces it with 512.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout infoContainer;

    public DetailsInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array by tag and by
        // sViewsWithIds, creating the included binding for slot 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DetailsInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field id 0 for observing the included
        // RatingBarLayoutBinding. The slot indexes used here must match the static tables.
        super(bindingComponent, root, 1, (MultiItemClickableTextView) bindings[3], (ImageView) bindings[5], (TextView) bindings[1], (MultiItemClickableTextView) bindings[2], (RatingBarLayoutBinding) bindings[6], (TextView) bindings[7]);
        this.titleView.setTag(null);
        this.posterImage.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        // Registers the included binding as a child so that rebind scheduling and lifecycle reach
        // it through this binding.
        this.setContainedBinding(this.includedProgress);
        this.infoContainer = (LinearLayout) bindings[0];
        this.infoContainer.setTag(null);
        this.detailsDescriptionText = (TextView) bindings[4];
        this.detailsDescriptionText.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }

        // The included binding is invalidated too, because this binding's pass only pushes
        // variables into it and then executes it.
        this.includedProgress.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding also counts, so this can return true even when this
        // binding has no bits of its own.
        if (this.includedProgress.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the variable id; an unlisted id returns false so the caller knows this
        // layout has no such variable. The Integer casts for 169 and 253 are unboxed into the int
        // setters, so passing null for either id throws.
        if (52 == variableId) {
            this.setContents((Contents) variable);
        } else if (169 == variableId) {
            this.setSelectedIndex((Integer) variable);
        } else if (2 == variableId) {
            this.setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            this.setChannelItem((BasePresenter) variable);
        } else if (207 == variableId) {
            this.setIsSelected((Boolean) variable);
        } else if (253 == variableId) {
            this.setLayoutMode((Integer) variable);
        } else if (239 == variableId) {
            this.setTouchListener((View.OnTouchListener) variable);
        } else {
            if (191 != variableId) {
                return false;
            }

            this.setAssetScreen((AssetScreen) variable);
        }

        return true;
    }

    @Override
    public void setAccessibilityIds(@Nullable DetailsAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setContents(@Nullable Contents Contents) {
        this.contents = Contents;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setChannelItem(@Nullable BasePresenter ChannelItem) {
        this.channelItem = ChannelItem;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(int ItemPosition) {
        this.selectedIndex = ItemPosition;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.isSelected = IsSelected;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(207);
        super.requestRebind();
    }

    @Override
    public void setLayoutMode(int DisplayMode) {
        this.layoutMode = DisplayMode;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    public void setTouchListener(@Nullable View.OnTouchListener TouchListener) {
        this.touchListener = TouchListener;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(239);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeRatingBar((RatingBarLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRatingBar(RatingBarLayoutBinding RatingBar, int fieldId) {
        // Only field id 0 sets bit 1. No mask in executeBindings includes bit 1, so the change
        // forces a pass that rewrites none of this binding's own views while still executing the
        // included binding at the end.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step. A setter called during the pass
            // therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Variables are read into locals once, so the whole pass works from one consistent
        // snapshot.
        Contents contents = this.contents;
        int selectedIndex = this.selectedIndex;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        BasePresenter channelItem = this.channelItem;
        Boolean isSelected = this.isSelected;
        int layoutMode = this.layoutMode;
        View.OnTouchListener touchListener = this.touchListener;
        List<String> actorsList = null;
        boolean actorsEmpty = false;
        String name = null;
        String description1 = null;
        int directorsVisible = 0;
        boolean directorsEmpty = false;
        List<String> directorsList = null;
        boolean actorsIsNull = false;
        String accessibilityDescription = null;
        int actorsVisible = 0;
        String accessibilityTitle = null;
        boolean badgeAlphaEmpty = false;
        boolean directorsIsNull = false;
        int description2Visible = 0;
        String description2 = null;
        // Mask 530 is bits 512, 16 and 2. The actor and director lists are fetched when contents
        // or channelItem change, because bindActors and bindDirectors below need both.
        if ((dirtyFlags & 530L) != 0L) {
            if (contents != null) {
                actorsList = contents.getActors();
                directorsList = contents.getDirectors();
            }

            if ((dirtyFlags & 514L) != 0L) {
                // Bits 1024/2048 and 1048576/2097152 exist only in the local copy and record which
                // branch each null check took. The emptiness checks below run only for lists that
                // are not null.
                actorsIsNull = actorsList == null;
                directorsIsNull = directorsList == null;
                if ((dirtyFlags & 514L) != 0L) {
                    if (actorsIsNull) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                if ((dirtyFlags & 514L) != 0L) {
                    if (directorsIsNull) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
            }

            if ((dirtyFlags & 514L) != 0L) {
                if (contents != null) {
                    description1 = contents.getDetailsDescription();
                    name = contents.getName();
                }

                // badgeAlphaEmpty first holds whether the description is null. String.valueOf
                // turns a null description into the text "null", which is then hidden because the
                // flag stays true.
                badgeAlphaEmpty = description1 == null;
                description2 = String.valueOf(description1);
                if ((dirtyFlags & 514L) != 0L) {
                    if (badgeAlphaEmpty) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
            }
        }

        if ((dirtyFlags & 520L) != 0L && accessibilityIds != null) {
            accessibilityTitle = accessibilityIds.getAssetTitle();
            accessibilityDescription = accessibilityIds.getDescription();
        }

        // For a description that is not null, bit 65536 replaces the null flag with isEmpty(), so
        // an empty string also hides the text.
        if ((dirtyFlags & 65536L) != 0L && description1 != null) {
            badgeAlphaEmpty = description1.isEmpty();
        }

        if ((dirtyFlags & 1024L) != 0L && actorsList != null) {
            actorsEmpty = actorsList.isEmpty();
        }

        if ((dirtyFlags & 1048576L) != 0L) {
            if (directorsList != null) {
                directorsEmpty = directorsList.isEmpty();
            }
        }

        // Sections without content are hidden
        if ((dirtyFlags & 514L) != 0L) {
            // A null list counts the same as an empty one.
            if (actorsIsNull) {
                actorsEmpty = true;
            }

            if (badgeAlphaEmpty) {
                badgeAlphaEmpty = true;
            }

            if (directorsIsNull) {
                directorsEmpty = true;
            }

            if ((dirtyFlags & 514L) != 0L) {
                if (actorsEmpty) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }

            if ((dirtyFlags & 514L) != 0L) {
                if (badgeAlphaEmpty) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            if ((dirtyFlags & 514L) != 0L) {
                if (directorsEmpty) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }

            // Worked case: actors [] makes actorsEmpty true, directors null makes directorsEmpty
            // true, and description "" makes badgeAlphaEmpty true. All three visibilities become 8
            // (View.GONE); any section with content gets 0 (View.VISIBLE).
            actorsVisible = actorsEmpty ? 8 : 0;
            directorsVisible = directorsEmpty ? 8 : 0;
            description2Visible = badgeAlphaEmpty ? 8 : 0;
        }

        if ((dirtyFlags & 514L) != 0L) {
            // Actor visibility is applied to titleView and director visibility to descriptionView,
            // the same views that bindActors and bindDirectors fill below.
            this.titleView.setVisibility(actorsVisible);
            this.descriptionView.setVisibility(directorsVisible);
            TextBindingAdapter.setText(this.detailsDescriptionText, description2);
            this.detailsDescriptionText.setVisibility(description2Visible);
            // The SDK check guards setContentDescription. The poster's description is the contents
            // name, which is null when contents is null.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.posterImage.setContentDescription(name);
            }
        }

        // Runs on mask 530, so a channelItem change on its own rebinds both lists with the new
        // presenter.
        if ((dirtyFlags & 530L) != 0L) {
            DetailsViewBindings.bindActors(this.titleView, actorsList, channelItem);
            DetailsViewBindings.bindDirectors(this.descriptionView, directorsList, channelItem);
        }

        // Accessibility ids set the content descriptions of the subtitle and description views and
        // are forwarded to the included binding.
        if ((dirtyFlags & 520L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitleView.setContentDescription(accessibilityTitle);
                this.detailsDescriptionText.setContentDescription(accessibilityDescription);
            }

            this.includedProgress.setAccessibilityIds(accessibilityIds);
        }

        // Each remaining variable is forwarded only when its own bit or 512 is set: 640 = 512|128,
        // 516 = 512|4, 544 = 512|32, 576 = 512|64. selectedIndex goes to setRowCount, isSelected
        // to setLiked and layoutMode to setRowIndex.
        if ((dirtyFlags & 640L) != 0L) {
            this.includedProgress.setTouchListener(touchListener);
        }

        if ((dirtyFlags & 516L) != 0L) {
            this.includedProgress.setRowCount(selectedIndex);
        }

        if ((dirtyFlags & 544L) != 0L) {
            this.includedProgress.setLiked(isSelected);
        }

        if ((dirtyFlags & 576L) != 0L) {
            this.includedProgress.setRowIndex(layoutMode);
        }

        // Runs last so the included binding applies, within this same pass, the values just pushed
        // into it.
        ViewDataBinding.executeBindingsOn(this.includedProgress);
    }

    static {
        // Static tables that mapBindings reads in the constructor; they must agree with the slot
        // indexes used in the super call.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_rating_bar"}, new int[]{6}, new int[]{R.layout.layout_rating_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiple_info_tv, 7);
    }

    @Override
    public void setAssetScreen(AssetScreen assetScreen) {
        this.assetScreen = assetScreen;
    }
}
