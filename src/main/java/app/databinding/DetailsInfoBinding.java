/*
 * Binds a Contents item to a details block. Actors and directors go into clickable text views
 * through DetailsViewBindings, the details description goes into a label, and the item name
 * becomes an image's content description; a list or text that is null or empty hides its view.
 * Accessibility ids, the touch listener, the favorite flag, the placeholder and the value stored
 * in position are forwarded to the included RatingBarLayoutBinding in loadingContainer. Most
 * setters store a value, set one dirty bit and request a rebind. executeBindings then updates only
 * the views whose inputs changed and runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.binding.TextBindingAdapter;
import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public class DetailsInfoBinding extends ClickableTextBaseBinding {

    /**
     * Declares one include under the root (index 0); mapBindings creates the rating bar binding in
     * slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts includeBindingInfo;

    private static final SparseIntArray viewIdToIndex;
    private long pendingFlags = -1L;

    private final LinearLayout detailsLayout;

    private final TextView durationLabel;
    static {
        includeBindingInfo = new ViewDataBinding.IncludedLayouts(8);
        includeBindingInfo.setIncludes(0
            , new String[] {"layout_rating_bar"}
            , new int[] {6}
            , new int[] {tv.telequebec.R.layout.layout_rating_bar});

        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(tv.telequebec.R.id.multiple_info_tv, 7);
    }
    public DetailsInfoBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includeBindingInfo, viewIdToIndex));
    }
    /**
     * Reached through onFieldChange for slot 0 when the included rating bar binding reports a
     * change. Field id 0 sets bit 0x1 and returns true so the library schedules a rebind; any
     * other field id is ignored.
     */
    private boolean onRatingBarChanged(RatingBarLayoutBinding RatingBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        pendingFlags |= 1 << 0;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (loadingContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask tested in executeBindings (0x202, 0x212, 0x208, 0x204,
            // 0x220, 0x240, 0x280), so the next pass rebinds everything.
            pendingFlags = 512;
        }
        loadingContainer.invalidateAll();
        requestRebind();
    }
    /**
     * Returns false only for ids not listed here. A wrong type throws ClassCastException, and a
     * null passed for tint color or placeholder throws NullPointerException when the Integer is
     * unboxed for the int setter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setContents((Contents) variable);
        } else if (169 == variableId) {
            setTintColor((Integer) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            setImageLoader((BasePresenter) variable);
        } else if (207 == variableId) {
            setFavorite((Boolean) variable);
        } else if (253 == variableId) {
            setPlaceholder((Integer) variable);
        } else if (239 == variableId) {
            setTouchListener((View.OnTouchListener) variable);
        } else if (191 == variableId) {
            setAssetScreen((AssetScreen) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 selects the accessibility step (mask 0x208). notifyPropertyChanged informs this
     * binding's observers, then requestRebind schedules the pass.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs AccessibilityIds) {
        this.accessibilityIds = AccessibilityIds;
        synchronized(this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAssetScreen(AssetScreen AssetScreen) {
        this.assetScreen = AssetScreen;
    }
    /**
     * Bit 0x2 drives the visibility, text and name updates (mask 0x202). Together with 0x10 it
     * also drives the actors and directors binding (mask 0x212).
     */
    public void setContents(Contents Contents) {
        this.contents = Contents;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * The value is stored in channel and passed to bindActors and bindDirectors. Bit 0x10 reruns
     * only those two calls and leaves visibility untouched.
     */
    public void setImageLoader(BasePresenter ImageLoader) {
        this.channel = ImageLoader;
        synchronized(this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    /**
     * The value is stored in position. Bit 0x4 forwards it to the rating bar binding's
     * setRowCount.
     */
    public void setTintColor(int TintColor) {
        this.position = TintColor;
        synchronized(this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass sets
        // fresh bits and causes another pass, so its change is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        Contents contents = this.contents;
        int tintColor = this.position;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        BasePresenter channel = this.channel;
        Boolean favorite = this.favorite;
        int placeholder = this.placeholder;
        View.OnTouchListener touchListener = this.touchListener;
        boolean directorsHidden = true;
        List<String> contentsActors;
        List<String> contentsDirectors;
        boolean actorsNull;
        boolean directorsNull;
        boolean detailsDescriptionNull;
        String contentsDetailsDescription;
        String contentsName;
        String detailsDescriptionText;

        // Actors and directors are fetched when contents (0x2), the image loader (0x10) or a full
        // rebind (0x200) is dirty. A null contents yields null for both.
        if ((dirtyFlags & 0x212L) != 0L) {
            if (contents != null) {
                contentsActors = contents.getActors();
                contentsDirectors = contents.getDirectors();
            } else {
                contentsActors = null;
                contentsDirectors = null;
            }

            // Bits above 0x200 are set only on the local copy and record derived states: 0x800 or
            // 0x400 for actors null or not, and 0x200000 or 0x100000 for directors. 0x20000 or
            // 0x10000 below does the same for the description, and these bits decide whether
            // isEmpty may be called.
            if ((dirtyFlags & 0x202L) != 0L) {
                actorsNull = contentsActors == null;
                directorsNull = contentsDirectors == null;
                if ((dirtyFlags & 0x202L) != 0L) {
                    if (actorsNull) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x202L) != 0L) {
                    if (directorsNull) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                actorsNull = false;
                directorsNull = false;
            }

            if ((dirtyFlags & 0x202L) != 0L) {
                if (contents != null) {
                    contentsDetailsDescription = contents.getDetailsDescription();
                    contentsName = contents.getName();
                } else {
                    contentsName = null;
                    contentsDetailsDescription = null;
                }
                detailsDescriptionNull = contentsDetailsDescription == null;
                // For a null description String.valueOf gives the text "null". That label is
                // hidden anyway, because a null description counts as empty.
                detailsDescriptionText = String.valueOf(contentsDetailsDescription);
                if ((dirtyFlags & 0x202L) != 0L) {
                    if (detailsDescriptionNull) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                contentsName = null;
                detailsDescriptionText = null;
                contentsDetailsDescription = null;
                detailsDescriptionNull = false;
            }
        } else {
            contentsName = null;
            contentsDirectors = null;
            detailsDescriptionText = null;
            contentsActors = null;
            contentsDetailsDescription = null;
            actorsNull = false;
            directorsNull = false;
            detailsDescriptionNull = false;
        }

        String assetTitleId;
        String descriptionId;
        // Accessibility strings are read only when the ids object is dirty (0x8 or 0x200) and
        // present; otherwise both stay null.
        if ((dirtyFlags & 0x208L) != 0L && accessibilityIds != null) {
            assetTitleId = accessibilityIds.getAssetTitle();
            descriptionId = accessibilityIds.getDescription();
        } else {
            assetTitleId = null;
            descriptionId = null;
        }

        // emptiness is only read for values that are not null
        boolean detailsDescriptionEmpty = (dirtyFlags & 0x10000L) != 0L && contentsDetailsDescription != null
                ? contentsDetailsDescription.isEmpty() : false;
        boolean actorsEmpty = (dirtyFlags & 0x400L) != 0L && contentsActors != null
                ? contentsActors.isEmpty() : false;
        boolean directorsEmpty = (dirtyFlags & 0x100000L) != 0L && contentsDirectors != null
                ? contentsDirectors.isEmpty() : false;

        int actorsVisibility;
        int directorsVisibility;
        int detailsDescriptionVisibility;
        // Worked case: actors is an empty list, directors is null and the description is "".
        // Actors are not null, so 0x400 is set and isEmpty gives true. Directors are null, so
        // directorsHidden keeps its initial true. The description is not null, so isEmpty gives
        // true. All three views get View.GONE.
        if ((dirtyFlags & 0x202L) != 0L) {
            // a missing value counts as empty
            if (actorsNull) {
                actorsEmpty = true;
            }
            if (detailsDescriptionNull) {
                detailsDescriptionEmpty = true;
            }
            if (!directorsNull) {
                directorsHidden = directorsEmpty;
            }
            if ((dirtyFlags & 0x202L) != 0L) {
                dirtyFlags |= actorsEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x202L) != 0L) {
                dirtyFlags |= detailsDescriptionEmpty ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x202L) != 0L) {
                dirtyFlags |= directorsHidden ? 0x80000L : 0x40000L;
            }
            actorsVisibility = actorsEmpty ? View.GONE : View.VISIBLE;
            directorsVisibility = directorsHidden ? View.GONE : View.VISIBLE;
            detailsDescriptionVisibility = detailsDescriptionEmpty ? View.GONE : View.VISIBLE;
        } else {
            detailsDescriptionVisibility = 0;
            directorsVisibility = 0;
            actorsVisibility = 0;
        }

        if ((dirtyFlags & 0x202L) != 0L) {
            // Actor visibility goes to titleText and director visibility goes to descriptionText.
            // The description text and its visibility both go to durationLabel.
            this.titleText.setVisibility(actorsVisibility);
            this.descriptionText.setVisibility(directorsVisibility);
            TextBindingAdapter.setText(this.durationLabel, detailsDescriptionText);
            this.durationLabel.setVisibility(detailsDescriptionVisibility);
            // setContentDescription exists from API level 4, hence the build check.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(contentsName);
            }
        }
        if ((dirtyFlags & 0x212L) != 0L) {
            // Both lists are passed as they are, including null, together with the image loader
            // held in channel.
            DetailsViewBindings.bindActors(this.titleText, contentsActors, channel);
            DetailsViewBindings.bindDirectors(this.descriptionText, contentsDirectors, channel);
        }
        if ((dirtyFlags & 0x208L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitleView.setContentDescription(assetTitleId);
                this.durationLabel.setContentDescription(descriptionId);
            }
            this.loadingContainer.setAccessibilityIds(accessibilityIds);
        }
        // The touch listener (0x80), position as row count (0x4), favorite as liked (0x20) and
        // placeholder as row index (0x40) reach the screen only through the included rating bar
        // binding.
        if ((dirtyFlags & 0x280L) != 0L) {
            this.loadingContainer.setTouchListener(touchListener);
        }
        if ((dirtyFlags & 0x204L) != 0L) {
            this.loadingContainer.setRowCount(tintColor);
        }
        if ((dirtyFlags & 0x220L) != 0L) {
            this.loadingContainer.setLiked(favorite);
        }
        if ((dirtyFlags & 0x240L) != 0L) {
            this.loadingContainer.setRowIndex(placeholder);
        }
        // Runs the included binding's pending pass now, so it is updated in the same frame as this
        // one.
        executeBindingsOn(loadingContainer);
    }

    public void setFavorite(Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }
    public void setTouchListener(View.OnTouchListener TouchListener) {
        this.touchListener = TouchListener;
        synchronized(this) {
            pendingFlags |= 0x80L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    public void setPlaceholder(int Placeholder) {
        this.placeholder = Placeholder;
        synchronized(this) {
            pendingFlags |= 0x40L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }    private DetailsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is kept for observing the included rating bar binding. The
        // setTag(null) calls remove the binding tags mapBindings used to find these views, and
        // setContainedBinding makes this binding the parent of the included one.
        super(bindingComponent, root, 1
        	, (MultiItemClickableTextView) bindings[3]
        	, (ImageView) bindings[5]
        	, (TextView) bindings[1]
        	, (MultiItemClickableTextView) bindings[2]
        	, (RatingBarLayoutBinding) bindings[6]
        	, (TextView) bindings[7]
        	);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionText.setTag(null);
        this.setContainedBinding(this.loadingContainer);
        this.detailsLayout = (LinearLayout) bindings[0];
        this.detailsLayout.setTag(null);
        this.durationLabel = (TextView) bindings[4];
        this.durationLabel.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRatingBarChanged((RatingBarLayoutBinding) object, fieldId);
        }
        return false;
    }
}
