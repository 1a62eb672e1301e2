/*
 * Binds a details-screen info layout. Each setter stores its value in a superclass field, sets one
 * bit in mDirtyFlags, notifies its property id and requests a rebind. executeBindings later copies
 * and clears those bits to decide which views to update. Contents supplies the actor and director
 * lists, the description text and the poster content description, and the handler goes with the
 * lists to the actor and director binders. The included rating bar binding gets the rating, liked
 * state, row index, touch listener and accessibility ids, and every pass ends by executing it.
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
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public class DetailsInfoBinding3 extends DetailsScreenBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout containerLayout;
    private final TextView infoTextView;
    /**
     * Bit 1 marks a change in the included rating bar binding; 2 is contents, 4 rating, 8
     * accessibility ids, 16 handler, 32 flag, 64 count, 128 touch listener, and 0x200 a full
     * refresh. Every mask in executeBindings ORs 0x200 with one variable bit, so a full refresh
     * passes every test.
     */
    private long mDirtyFlags;

    static {
        // Eight binding slots: layout_rating_bar is inflated inside the root view (slot 0) and
        // becomes slot 6, and slot 7 is the view looked up by the multiple_info_tv id.
        sIncludes =  new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_rating_bar"}, new int[]{6}, new int[]{tv.telequebec.R.layout.layout_rating_bar});
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.multiple_info_tv, 7);
    }

    public DetailsInfoBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root hierarchy once and returns the views indexed by slot; the
        // private constructor then casts each slot to the type the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DetailsInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (MultiItemClickableTextView) bindings[3]
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
                , (MultiItemClickableTextView) bindings[2]
                , (RatingBarLayoutBinding) bindings[6]
                , (TextView) bindings[7]
        );
        // -1 marks every bit dirty while construction is in progress; invalidateAll at the end
        // replaces it with the single full-refresh bit.
        this.mDirtyFlags =  -1;
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.subtitleView.setTag( null);
        this.posterImage.setTag( null);
        this.titleView.setTag( null);
        this.descriptionView.setTag( null);
        // Registers the included rating bar binding as a child of this one before any rebind is
        // requested.
        setContainedBinding( this.includedProgress);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag( null);
        this.infoTextView = (TextView) bindings[4];
        this.infoTextView.setTag( null);
        setRootTag( root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x200 alone satisfies every mask in
            // executeBindings, so any earlier single bits add nothing. The included binding is
            // invalidated separately because its values are refreshed only through its own flags.
            this.mDirtyFlags =  0x200L;
        }
        this.includedProgress.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRatingBarChanged(( RatingBarLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 of the included binding counts as a change. It sets bit 1, which no mask in
     * executeBindings tests, so a pass it leads to reaches the included binding only through
     * executeBindingsOn.
     */
    private boolean onRatingBarChanged(RatingBarLayoutBinding ratingBarLayoutBinding, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Contents contents = this.contents;
        int rating = this.rating;
        DetailsAccessibilityIDs accessibilityIDs = this.accessibilityIds;
        BasePresenter handler = this.handler;
        Boolean isSelected = this.flag;
        int selectedIndex = this.count;
        View.OnTouchListener touchListener = this.touchListener;
        boolean directorsHidden = true;
        List<String> actors;
        List<String> directors;
        boolean actorsNull;
        boolean directorsNull;
        boolean descriptionNull;
        String detailsDescription;
        String detailDescription;
        String name;
        // Bits from 0x400 upwards only record which null/empty branch was taken in this pass.
        if ((dirtyFlags & 0x212L) != 0) {
            // Contents is read when either contents (2) or handler (16) changed, because
            // bindActors and bindDirectors need the lists together with the new handler. With only
            // the handler dirty, the null flags stay false and no visibility is recomputed.
            if (contents != null) {
                actors = contents.getActors();
                directors = contents.getDirectors();
            } else {
                actors = null;
                directors = null;
            }
            if ((dirtyFlags & 0x202L) != 0) {
                actorsNull = actors == null;
                directorsNull = directors == null;
                if (actorsNull) {
                    dirtyFlags |=  0x800L;
                } else {
                    dirtyFlags |=  0x400L;
                }
                if ((dirtyFlags & 0x202L) != 0) {
                    if (directorsNull) {
                        dirtyFlags |=  0x200000L;
                    } else {
                        dirtyFlags |=  0x100000L;
                    }
                }
            } else {
                actorsNull = false;
                directorsNull = false;
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (contents != null) {
                    detailsDescription = contents.getDetailsDescription();
                    name = contents.getName();
                } else {
                    name = null;
                    detailsDescription = null;
                }
                descriptionNull = detailsDescription == null;
                // String.valueOf turns a null description into the text "null". That text is still
                // set on infoTextView, but descriptionNull then forces the view to GONE.
                detailDescription = String.valueOf(detailsDescription);
                if (descriptionNull) {
                    dirtyFlags |=  0x20000L;
                } else {
                    dirtyFlags |=  0x10000L;
                }
            } else {
                name = null;
                detailDescription = null;
                detailsDescription = null;
                descriptionNull = false;
            }
        } else {
            name = null;
            directors = null;
            detailDescription = null;
            actors = null;
            detailsDescription = null;
            actorsNull = false;
            directorsNull = false;
            descriptionNull = false;
        }
        String assetTitle;
        String description;
        if ((dirtyFlags & 0x208L) != 0 && accessibilityIDs != null) {
            assetTitle = accessibilityIDs.getAssetTitle();
            description = accessibilityIDs.getDescription();
        } else {
            assetTitle = null;
            description = null;
        }
        boolean descriptionEmpty;
        // isEmpty is called only when this pass recorded the non-null branch bit (0x10000, 0x400
        // or 0x100000), so a null list or description never reaches it.
        if ((dirtyFlags & 0x10000L) != 0 && detailsDescription != null) {
            descriptionEmpty = detailsDescription.isEmpty();
        } else {
            descriptionEmpty = false;
        }
        boolean actorsEmpty;
        if ((dirtyFlags & 0x400L) != 0 && actors != null) {
            actorsEmpty = actors.isEmpty();
        } else {
            actorsEmpty = false;
        }
        boolean directorsEmpty = (dirtyFlags & 0x100000L) != 0 && directors != null ? directors.isEmpty() : false;
        int actorsVisibility;
        int directorsVisibility;
        int descriptionVisibility;
        // Traced rule: actors null or empty gives GONE. Directors start hidden and become visible
        // only when they are non-null and non-empty. A null or empty description gives GONE.
        // Example: actors [], directors ["A"] and description "" give subtitle GONE, description
        // view VISIBLE and info GONE.
        if ((dirtyFlags & 0x202L) != 0) {
            if (actorsNull) {
                actorsEmpty = true;
            }
            if (descriptionNull) {
                descriptionEmpty = true;
            }
            if (!directorsNull) {
                directorsHidden = directorsEmpty;
            }
            dirtyFlags |= actorsEmpty ? 32768 : 16384;
            if ((dirtyFlags & 0x202L) != 0) {
                dirtyFlags |= descriptionEmpty ? 8192 : 4096;
            }
            if ((dirtyFlags & 0x202L) != 0) {
                dirtyFlags |= directorsHidden ? 524288 : 262144;
            }
            actorsVisibility = actorsEmpty ? View.GONE : View.VISIBLE;
            directorsVisibility = directorsHidden ? View.GONE : View.VISIBLE;
            descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These zeros equal View.VISIBLE but are never applied, because the view updates below
            // use the same 0x202 mask.
            descriptionVisibility = 0;
            directorsVisibility = 0;
            actorsVisibility = 0;
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // subtitleView carries the actors and descriptionView the directors, matching the
            // bindActors and bindDirectors calls below.
            this.subtitleView.setVisibility(actorsVisibility);
            this.descriptionView.setVisibility(directorsVisibility);
            TextBindingAdapter.setText( this.infoTextView, detailDescription);
            this.infoTextView.setVisibility(descriptionVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.posterImage.setContentDescription(name);
            }
        }
        if ((dirtyFlags & 0x212L) != 0) {
            DetailsViewBindings.bindActors(this.subtitleView, actors, handler);
            DetailsViewBindings.bindDirectors(this.descriptionView, directors, handler);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(assetTitle);
                this.infoTextView.setContentDescription(description);
            }
            this.includedProgress.setAccessibilityIds(accessibilityIDs);
        }
        // Each included-binding setter runs only for its own bit or for a full refresh. For
        // example, a lone setTouchListener sets 128, and only the 0x280 test matches.
        if ((dirtyFlags & 0x280L) != 0) {
            this.includedProgress.setTouchListener(touchListener);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.includedProgress.setRowCount(rating);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.includedProgress.setLiked(isSelected);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.includedProgress.setRowIndex(selectedIndex);
        }
        // Runs the included binding's pending work synchronously at the end of every pass,
        // whichever bits were dirty.
        ViewDataBinding.executeBindingsOn( this.includedProgress);
    }

    @Override
    public void setContents(@Nullable Contents contents) {
        this.contents =  contents;
        synchronized (this) {
            this.mDirtyFlags |=  2;
        }
        // The id notified here is the same one setVariable maps to this setter.
        notifyPropertyChanged( 52);
        super.requestRebind();
    }

    @Override
    public void setLayoutMode(int rating) {
        // Stored in rating, which executeBindings forwards to the included binding as its row
        // count.
        this.rating =  rating;
        synchronized (this) {
            this.mDirtyFlags |=  4;
        }
        notifyPropertyChanged( 169);
        super.requestRebind();
    }

    @Override
    public void setAccessibilityIds(@Nullable DetailsAccessibilityIDs accessibilityIDs) {
        this.accessibilityIds =  accessibilityIDs;
        synchronized (this) {
            this.mDirtyFlags |=  8;
        }
        notifyPropertyChanged( 2);
        super.requestRebind();
    }

    @Override
    public void setAssetScreen(@Nullable AssetScreen assetScreen) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads the field.
        this.assetScreen = assetScreen;
    }

    @Override
    public void setChannelItem(@Nullable BasePresenter channelItem) {
        // The presenter is stored in handler and is passed to the actor and director binders on
        // the next pass.
        this.handler =  channelItem;
        synchronized (this) {
            this.mDirtyFlags |=  16;
        }
        notifyPropertyChanged( 162);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(@Nullable Boolean isSelected) {
        this.flag =  isSelected;
        synchronized (this) {
            this.mDirtyFlags |=  32;
        }
        notifyPropertyChanged( 207);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.count =  selectedIndex;
        synchronized (this) {
            this.mDirtyFlags |=  64;
        }
        notifyPropertyChanged( 253);
        super.requestRebind();
    }

    @Override
    public void setTouchListener(@Nullable View.OnTouchListener touchListener) {
        this.touchListener =  touchListener;
        synchronized (this) {
            this.mDirtyFlags |=  128;
        }
        notifyPropertyChanged( 239);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                setAccessibilityIds(( DetailsAccessibilityIDs) variable);
                return true;
            case 52:
                setContents(( Contents) variable);
                return true;
            case 162:
                setChannelItem(( BasePresenter) variable);
                return true;
            case 169:
                setLayoutMode(((Integer) variable).intValue());
                return true;
            case 191:
                setAssetScreen(( AssetScreen) variable);
                return true;
            case 207:
                setIsSelected(( Boolean) variable);
                return true;
            case 239:
                setTouchListener(( View.OnTouchListener) variable);
                return true;
            case 253:
                setSelectedIndex(((Integer) variable).intValue());
                return true;
            default:
                return false;
        }
    }
}
