/*
 * Binds a season list item. It takes accessibility ids, a presenter, visibility, selection,
 * favorite state and a Contents value, and pushes names, a description, actor and director lists,
 * a rating and visibilities onto the views. Each observed setter stores its value, sets a bit in
 * dirtyFlags under the object lock, notifies the property and requests a rebind. executeBindings
 * then takes and clears those bits and updates only the views whose inputs changed. The included
 * checkable item's pending work counts as this binding's, and it is rebound at the end of every
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.List;

import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public class DetailsBinding6 extends SeasonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * This is the view in slot 5, which contains the included download-status layout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView seasonTitleText;
    @NonNull
    private final TextView seasonSubtitleText;
    /**
     * Pending-change bits, guarded by this object's lock. The value starts at -1 so every bit is
     * set until the constructor's invalidateAll replaces it with 0x400.
     */
    private long dirtyFlags = -1;

    static {
        // There are fourteen binding slots in all. The view in slot 5 contains the included
        // download-status layout, whose binding is stored in slot 9.
        includes = new ViewDataBinding
                .IncludedLayouts(14);
        includes.setIncludes(5, new String[]{"layout_list_item_download_status"},
                new int[]{9}, new int[]{R.layout
                        .layout_list_item_download_status});
        // Views that have ids but no bound expressions are mapped to slots 10 to 13 so they can be
        // handed to the parent constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_info_container, 10);
        viewIds.put(R.id.season_image, 11);
        viewIds.put(R.id.seasons_border_bg_container, 12);
        viewIds.put(R.id.share_icon_tv, 13);
    }

    /**
     * Resolves the root's views into a fourteen-slot array and hands the array to the private
     * constructor.
     */
    public DetailsBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
                includes, viewIds));
    }

    private DetailsBinding6(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // There is one local observable field, the included checkable item. The slot indices used
        // in these casts must match the include and id tables above.
        super(bindingComponent, root, 1
                , (MultiItemClickableTextView) bindings[7]
                , (MultiItemClickableTextView) bindings[6]
                , (AbstractCheckableItemBinding) bindings[9]
                , (RelativeLayout) bindings[10]
                , (SimpleRatingBar) bindings[4]
                , (TextView) bindings[8]
                , (AspectRatioImageView) bindings[11]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (View) bindings[12]
                , (TextView) bindings[13]
        );
        // mapBindings used these views' tags to locate them; the tags are reset to null now that
        // the views are held in fields.
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        // Makes the included checkable item a child of this binding, so its rebinds are driven
        // through this one.
        setContainedBinding(this.checkableItem);
        this.seasonTitleText = (TextView) bindings[1];
        this.seasonTitleText.setTag(null);
        this.seasonSubtitleText = (TextView) bindings[2];
        this.seasonSubtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[5];
        this.rootLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.countView.setTag(null);
        this.infoLayout.setTag(null);
        this.watchedLayout.setTag(null);
        // Tags the root with this binding. invalidateAll then schedules a first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-object change (fieldId 0) marks bit 0x1 and returns true, which lets the base
     * class schedule a rebind. Any other field id is ignored and returns false.
     */
    private boolean onObservableChanged(AbstractCheckableItemBinding observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        }
        return true;
    }

    /**
     * Reports pending work while this binding has dirty bits or while the included checkable item
     * still has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (checkableItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. 0x400 is part of every mask tested in executeBindings, so
        // the next pass recomputes every view. The included item is invalidated too, because its
        // bindings run at the end of each pass.
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        checkableItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a binding variable id to its setter, casting the value to that setter's type. A
        // value of the wrong type throws ClassCastException, and an unknown id returns false
        // without changing anything.
        boolean variableSet = true;
        if (2 == variableId) {
            setAccessibilityIds((uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            setSeason((player.BasePresenter) variable);
        } else if (117 == variableId) {
            setLocked((java.lang.Boolean) variable);
        } else if (204 == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else if (137 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else if (115 == variableId) {
            setWatched((java.lang.Boolean) variable);
        } else if (52 == variableId) {
            setContents((uk.brinerix.template.models.dto.Contents) variable);
        } else if (195 == variableId) {
            setSeasonTitle((java.lang.String) variable);
        } else if (106 == variableId) {
            setFavorite((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccessibilityIds(@Nullable uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs AccessibilityIds) {
        // The steps run in order: store the value, set bit 0x2 under the lock, notify listeners of
        // property 2, then ask for a rebind. executeBindings later reads the field, not this
        // argument.
        this.accessibilityIds = AccessibilityIds;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setContents(@Nullable uk.brinerix.template.models.dto.Contents Contents) {
        // Bit 0x80 drives the name, description, actor, director and rating updates.
        this.contents = Contents;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setFavorite(@Nullable java.lang.Boolean Favorite) {
        // Bit 0x200 drives only the infoLayout visibility.
        this.favorite = Favorite;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    // Dirty flag bits: 0x2 accessibility ids, 0x4 presenter, 0x10 visible, 0x20 selected,
    // 0x80 contents, 0x200 favorite, 0x400 invalidate all.
    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits in one locked step, so setters called during this
        // pass set fresh bits for the next one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Snapshots the bound fields into locals so the whole pass works from one set of values.
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        float contentsRating = 0.0F;
        BasePresenter season = this.presenter;
        Boolean visible = this.visible;
        Boolean selected = this.selected;
        Contents contents = this.contents;
        Boolean favorite = this.favorite;
        List<String> contentsActors = null;
        List<String> contentsDirectors = null;
        String contentsDetailsDescription = null;
        String contentsDetailsDescriptionString = null;
        String contentsName = null;
        String accessibilityIdsSeasonTitle = null;
        String accessibilityIdsRatingStars = null;
        boolean descriptionNull = false;
        boolean actorsNull = false;
        boolean directorsNull = false;

        // This branch runs for 0x400, 0x80 or 0x2. The rating stars label is needed whenever the
        // rating is rebound, and the rating depends on both contents and accessibility ids. The
        // season title label needs only 0x400 or 0x2.
        if ((dirtyFlags & 0x482L) != 0L) {
            if (accessibilityIds != null) {
                accessibilityIdsRatingStars = accessibilityIds.getRatingStars();
            }
            if ((dirtyFlags & 0x402L) != 0L && accessibilityIds != null) {
                accessibilityIdsSeasonTitle = accessibilityIds.getSeasonTitle();
            }
        }

        boolean visibleValue = false;
        // safeUnbox turns a null visible into false. The bits set here lie above 0x400 and exist
        // only in this local copy; they steer later branches. For example, 0x4000000 and
        // 0x100000000 are set only when visible is true, and that is what lets selected be read
        // further down.
        if ((dirtyFlags & 0x430L) != 0L) {
            visibleValue = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x430L) != 0L) {
                if (visibleValue) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x80000000L;
                }
            }
        }

        if ((dirtyFlags & 0x486L) != 0L) {
            // Reads the name and description when contents changed or on a full invalidate. A null
            // Contents leaves both null.
            if ((dirtyFlags & 0x480L) != 0L) {
                if (contents != null) {
                    contentsName = contents.getName();
                    contentsDetailsDescription = contents.getDetailsDescription();
                }
                // String.valueOf turns a null description into the text "null". In that case
                // descriptionNull forces countView to GONE, so that text is hidden.
                contentsDetailsDescriptionString = String.valueOf(contentsDetailsDescription);
                descriptionNull = contentsDetailsDescription == null;
                if ((dirtyFlags & 0x480L) != 0L) {
                    if (descriptionNull) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            // The actor and director lists are also rebound when the presenter (0x4) changes,
            // because bindLabeledList takes the presenter. Their null checks only feed visibility,
            // so those checks run under 0x480 alone.
            if ((dirtyFlags & 0x484L) != 0L) {
                if (contents != null) {
                    contentsActors = contents.getActors();
                    contentsDirectors = contents.getDirectors();
                }
                if ((dirtyFlags & 0x480L) != 0L) {
                    actorsNull = contentsActors == null;
                    directorsNull = contentsDirectors == null;
                    if (actorsNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                    if (directorsNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x482L) != 0L) {
                // A null Contents gives a rating of 0.
                contentsRating = contents != null ? contents.getRating() : 0;
            }
        }

        int favoriteVisibility = 0;
        // A null favorite unboxes to false, so infoLayout is GONE unless favorite is true.
        if ((dirtyFlags & 0x600L) != 0L) {
            boolean favoriteValue = ViewDataBinding.safeUnbox(favorite);
            if ((dirtyFlags & 0x600L) != 0L) {
                dirtyFlags |= favoriteValue ? 0x10000L : 0x8000L;
            }
            favoriteVisibility = favoriteValue ? View.VISIBLE : View.GONE;
        }

        boolean actorsEmpty = false;
        // Bit 0x800 was set above only when actors is non-null, and the explicit null check guards
        // the isEmpty call as well.
        if ((dirtyFlags & 0x800L) != 0L && contentsActors != null) {
            actorsEmpty = contentsActors.isEmpty();
        }

        boolean selectedValue = false;
        boolean notSelected = false;
        // Selected is read only when visible was true in this pass. With visible false, both
        // selected and notSelected stay false.
        if ((dirtyFlags & 0x104000000L) != 0L) {
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x100000000L) != 0L) {
                notSelected = !selectedValue;
            }
        }

        boolean descriptionEmpty = false;
        if ((dirtyFlags & 0x20000L) != 0L && contentsDetailsDescription != null) {
            descriptionEmpty = contentsDetailsDescription.isEmpty();
        }
        boolean directorsEmpty = (dirtyFlags & 0x80000L) != 0L && contentsDirectors != null
                ? contentsDirectors.isEmpty() : false;

        int actorsVisibility = 0;
        int descriptionVisibility = 0;
        int directorsVisibility = 0;
        // A null value counts as empty, and a null or empty list or description hides its view.
        // Example: empty actors, description "Text" and null directors give actors GONE,
        // description VISIBLE and directors GONE.
        if ((dirtyFlags & 0x480L) != 0L) {
            if (actorsNull) {
                actorsEmpty = true;
            }
            if (descriptionNull) {
                descriptionEmpty = true;
            }
            boolean noDirectors = true;
            if (!directorsNull) {
                noDirectors = directorsEmpty;
            }
            dirtyFlags |= actorsEmpty ? 0x1000000L : 0x800000L;
            dirtyFlags |= descriptionEmpty ? 0x4000L : 0x2000L;
            dirtyFlags |= noDirectors ? 0x10000000L : 0x8000000L;
            actorsVisibility = actorsEmpty ? View.GONE : View.VISIBLE;
            descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            directorsVisibility = noDirectors ? View.GONE : View.VISIBLE;
        }

        int seasonTitleVisibility = 0;
        int seasonSubtitleVisibility = 0;
        if ((dirtyFlags & 0x430L) != 0L) {
            // Hiding the item overrides selection: with visible false, both season texts are GONE.
            // With visible true and selected false, the title is GONE and the subtitle VISIBLE;
            // with selected true it is the reverse.
            if (!visibleValue) {
                selectedValue = false;
                notSelected = false;
            }
            dirtyFlags |= selectedValue ? 0x40000000L : 0x20000000L;
            dirtyFlags |= notSelected ? 0x400000L : 0x200000L;
            seasonTitleVisibility = selectedValue ? View.VISIBLE : View.GONE;
            seasonSubtitleVisibility = notSelected ? View.VISIBLE : View.GONE;
        }

        // Both season text views receive the same contents name. Which one is visible is decided
        // by the selection logic above.
        if ((dirtyFlags & 0x480L) != 0L) {
            this.primaryTextView.setVisibility(actorsVisibility);
            this.secondaryTextView.setVisibility(directorsVisibility);
            TextBindingAdapter.setText(this.seasonTitleText, contentsName);
            TextBindingAdapter.setText(this.seasonSubtitleText, contentsName);
            TextBindingAdapter.setText(this.countView, contentsDetailsDescriptionString);
            this.countView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x484L) != 0L) {
            DetailsViewBindings.bindLabeledList(this.primaryTextView, contentsActors, R.string.actors_key, season);
            DetailsViewBindings.bindLabeledList(this.secondaryTextView, contentsDirectors, R.string.directors_key, season);
        }
        if ((dirtyFlags & 0x430L) != 0L) {
            this.seasonTitleText.setVisibility(seasonTitleVisibility);
            this.seasonSubtitleText.setVisibility(seasonSubtitleVisibility);
        }
        // Content descriptions are set only when the build SDK level is at least 4. Both season
        // texts get the same accessibility label.
        if ((dirtyFlags & 0x402L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.seasonTitleText.setContentDescription(accessibilityIdsSeasonTitle);
            this.seasonSubtitleText.setContentDescription(accessibilityIdsSeasonTitle);
        }
        if ((dirtyFlags & 0x482L) != 0L) {
            // A null accessibilityIds passes a null stars label along with the rating.
            DetailsViewBindings.bindRating(this.ratingBar, contentsRating, accessibilityIdsRatingStars);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            this.infoLayout.setVisibility(favoriteVisibility);
        }
        // Runs the included item's pending bindings after this binding's own views are updated.
        executeBindingsOn(checkableItem);
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void setSeason(@Nullable player.BasePresenter Season) {
        this.presenter = Season;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    public void setLocked(@Nullable java.lang.Boolean Locked) {
        // Only stores the value: there is no dirty bit, notification or rebind, and
        // executeBindings does not read this field.
        this.locked = Locked;
    }

    @Override
    public void setWatched(@Nullable java.lang.Boolean Watched) {
        this.watched = Watched;
    }

    @Override
    public void setSeasonTitle(@Nullable java.lang.String SeasonTitle) {
        // Like setLocked and setWatched, this only assigns the field.
        this.seasonTitle = SeasonTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included checkable item; every other id returns false.
        switch (localFieldId) {
            case 0:
                return onObservableChanged((AbstractCheckableItemBinding) object, fieldId);
        }
        return false;
    }
}
