/*
 * Binds an asset details screen by pushing layout, contents, screen blocks, listeners and flags
 * into the details layout's views and into two included layouts. Each setter stores its value,
 * sets one bit in mDirtyFlags, notifies observers and requests a rebind. executeBindings later
 * takes a snapshot of the bits, clears them, and reruns only the view updates whose mask shares a
 * set bit. Bit 0x4000000, set by invalidateAll, is part of every mask, so a full invalidation
 * refreshes everything. Derived values such as visibilities, scale type and image URLs are
 * computed first and applied afterwards. The included bindings execute last, so they see the
 * values passed to them in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

import app.binding.TextBindingAdapter;
import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
import tv.telequebec.R;
import uk.brinerix.template.adapters.EpisodesAdapter;
import uk.brinerix.template.adapters.SeasonsAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountAssetInfoResponse;
import uk.brinerix.template.models.dto.AssetLayout;
import uk.brinerix.template.models.dto.AssetResponse;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Blocks;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.AssetLayoutListener;
import uk.brinerix.template.mvp.details.DetailsPresenter;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

public class AssetDetailsBinding2 extends DetailsScreenBinding9 {

    /**
     * Describes the two included layouts: binding slot 15 sits inside the view in slot 0, and slot
     * 16 inside the view in slot 1, each tied to its own layout resource.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 17 to 20 so mapBindings can
     * locate them for the superclass's fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 21 is the total slot count and must match the array size that the public constructor
        // asks mapBindings for.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"background_layout"}, new int[]{15}, new int[]{R.layout.background_layout});
        sIncludes.setIncludes(1, new String[]{"asset_details_multiple_info"}, new int[]{16}, new int[]{R.layout.asset_details_multiple_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.image_toolbar, 19);
        sViewsWithIds.put(R.id.trailer_label_tv, 20);
    }

    /**
     * Views reached only by this class: the info layout (slot 1) and two text views (slots 11 and
     * 9) that take their text from the screen blocks; slot 9 also takes the seasons visibility.
     */
    private final LinearLayout mBoundInfoLayout;
    private final TextView mBoundTitle;
    private final TextView mBoundDuration;

    /**
     * One bit per variable that triggers a rebind, plus 0x4000000 for full invalidation. The field
     * starts with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x4000000.
     */
    private long mDirtyFlags = -1L;

    public AssetDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 21-slot array with views and included bindings, and
        // the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AssetDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, which onFieldChange reports as ids 0 and 1 for
        // the two included bindings. The slot order passed here must match the order of the
        // superclass parameters.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[17]
                , (BackgroundLayoutBinding) bindings[15]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[12]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[8]
                , (ImageView) bindings[19]
                , (AspectRatioImageView) bindings[2]
                , (DetailsScreenBinding5) bindings[16]
                , (AspectRatioImageView) bindings[4]
                , (GridCarousel) bindings[14]
                , (RecyclerView) bindings[10]
                , (Button) bindings[13]
                , (Toolbar) bindings[18]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[20]
        );
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.includedHeader);
        // The tags that mapBindings used to find the views are cleared once each view has been
        // captured.
        this.headerContainer.setTag(null);
        this.contentContainer.setTag(null);
        this.episodesList.setTag(null);
        this.actionsContainer.setTag(null);
        this.seasonsList.setTag(null);
        this.castList.setTag(null);
        this.backdropImage.setTag(null);
        this.mBoundInfoLayout = (LinearLayout) bindings[1];
        this.mBoundInfoLayout.setTag(null);
        this.mBoundTitle = (TextView) bindings[11];
        this.mBoundTitle.setTag(null);
        this.mBoundDuration = (TextView) bindings[9];
        this.mBoundDuration.setTag(null);
        this.setContainedBinding(this.includedPlayer);
        this.thumbnailImage.setTag(null);
        this.carousel.setTag(null);
        this.relatedList.setTag(null);
        this.playButton.setTag(null);
        this.footerContainer.setTag(null);
        // Links root to this binding so the binding can be looked up from the view.
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the read of the flags is locked. The included bindings are checked outside the
        // lock, after this binding's own flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the whole screen.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags, because the all bit alone is enough: every mask
            // in executeBindings includes it.
            mDirtyFlags = 0x4000000L;
        }
        // The children are invalidated as well, so their own views refresh on the next pass and
        // not only the values this binding passes into them.
        includedHeader.invalidateAll();
        includedPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed-field index: 0 for the background include and 1 for the
        // info include. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBackground((BackgroundLayoutBinding) object, fieldId);
            case 1:
                return onChangeInfo((DetailsScreenBinding5) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBackground(BackgroundLayoutBinding Background, int fieldId) {
        // Only fieldId 0, the id for a change to the whole object, sets bit 0x1. Returning true
        // tells the base class the change was handled, so it schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfo(DetailsScreenBinding5 Info, int fieldId) {
        // Same rule as onChangeBackground, but sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps numeric variable ids to setters, and an unknown id returns false so the caller can
        // tell the variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at its cast. Id 169 needs a non-null Integer because setPosition
        // takes an int.
        boolean variableSet = true;
        if (97 == variableId) {
            setHidden((Boolean) variable);
        } else if (193 == variableId) {
            setSeasonsListener((SeasonsAdapter.SeasonsListener) variable);
        } else if (169 == variableId) {
            setPosition((Integer) variable);
        } else if (2 == variableId) {
            setAccessibilityIds((DetailsAccessibilityIDs) variable);
        } else if (162 == variableId) {
            setDetailsNavigator((DetailsPresenter) variable);
        } else if (48 == variableId) {
            setDetailsPresenter((AssetLayoutListener) variable);
        } else if (18 == variableId) {
            setAsset((AssetResponse) variable);
        } else if (98 == variableId) {
            setAvailable((Boolean) variable);
        } else if (83 == variableId) {
            setEpisodesListener((EpisodesAdapter.EpisodesListener) variable);
        } else if (44 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (200 == variableId) {
            setDescription((String) variable);
        } else if (125 == variableId) {
            setLayout((AssetLayout) variable);
        } else if (52 == variableId) {
            setContents((Contents) variable);
        } else if (62 == variableId) {
            setPlaybackModel((BaseDetailsFragment) variable);
        } else if (196 == variableId) {
            setName((String) variable);
        } else if (239 == variableId) {
            setTouchListener((View.OnTouchListener) variable);
        } else if (191 == variableId) {
            setScreen((AssetScreen) variable);
        } else if (175 == variableId) {
            setMetaData((WidgetPageListener) variable);
        } else if (4 == variableId) {
            setAccountAssetInfo((AccountAssetInfoResponse) variable);
        } else if (105 == variableId) {
            setTrailerAvailable((Boolean) variable);
        } else if (257 == variableId) {
            setItemModel((PlayerController) variable);
        } else if (186 == variableId) {
            setTitle((String) variable);
        } else if (174 == variableId) {
            setPlayerState((WidgetContentsListener) variable);
        } else if (192 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows this order: store the field, set its dirty bit under the lock, notify
     * observers with the same id that setVariable uses, then request a rebind. Here bit 0x20
     * reruns the poster description, the included ids, the carousel and the seasons list.
     */
    public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 feeds both the episodes list and the seasons list.
     */
    public void setAccountAssetInfo(AccountAssetInfoResponse accountAssetInfo) {
        this.accountAssetInfo = accountAssetInfo;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x100 only drives the seasons visibility on the slot 9 text view and on relatedList.
     */
    public void setAsset(AssetResponse asset) {
        this.asset = asset;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }


    /**
     * Bit 0x800 rebinds the play button's and the footer's click handlers together.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    // Applies every binding whose dirty bit is set; bit 0x4000000 marks a full invalidation.
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter called while the views are
        // updating therefore sets bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each field is read once into a local, so every branch of this pass works on one
        // consistent snapshot.
        SeasonsAdapter.SeasonsListener seasonsListener = this.seasonsListener;
        int position = this.position;
        DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
        DetailsPresenter detailsNavigator = this.detailsNavigator;
        AssetLayoutListener detailsPresenter = this.detailsPresenter;
        AssetResponse asset = this.asset;
        Boolean available = this.available;
        EpisodesAdapter.EpisodesListener episodesListener = this.episodesListener;
        View.OnClickListener clickListener = this.clickListener;
        String description = this.description;
        AssetLayout layout = this.layout;
        Contents contents = this.contents;
        BaseDetailsFragment playbackModel = this.playbackModel;
        String name = this.name;
        View.OnTouchListener touchListener = this.touchListener;
        AssetScreen screen = this.screen;
        WidgetPageListener metaData = this.metaData;
        AccountAssetInfoResponse accountAssetInfo = this.accountAssetInfo;
        Boolean trailerAvailable = this.trailerAvailable;
        PlayerController itemModel = this.itemModel;
        String title = this.title;
        WidgetContentsListener playerState = this.playerState;
        String subtitle = this.subtitle;

        String videoPoster;
        // The poster text comes from the accessibility ids only when they changed (bit 0x20) or on
        // full invalidation, and is null otherwise. It is applied only under mask 0x4000020, which
        // always falls inside this condition.
        if ((dirtyFlags & 0x75de068L) != 0L && (dirtyFlags & 0x4000020L) != 0L && accessibilityIds != null) {
            videoPoster = accessibilityIds.getPoster();
        } else {
            videoPoster = null;
        }
        // Example: setAsset sets 0x100. If shouldHideSeasons returns true the visibility becomes
        // GONE. A null asset counts as not hidden, which gives VISIBLE.
        long assetDirtyFlags = dirtyFlags & 0x4000100L;
        // Defaults to GONE and becomes VISIBLE only when the icon button list has items, or when
        // the layout bits are clean and the value is not applied this pass.
        int layoutButtonsPositioningIconButtonVisibility = View.GONE;
        int assetShouldHideSeasonsVisibility;
        if (assetDirtyFlags != 0L) {
            boolean assetShouldHideSeasons;
            if (asset != null) {
                assetShouldHideSeasons = asset.shouldHideSeasons();
            } else {
                assetShouldHideSeasons = false;
            }
            if (assetDirtyFlags != 0L) {
                dirtyFlags |= assetShouldHideSeasons ? 0x400000000L : 0x200000000L;
            }
            if (assetShouldHideSeasons) {
                assetShouldHideSeasonsVisibility = View.GONE;
            } else {
                assetShouldHideSeasonsVisibility = View.VISIBLE;
            }
        } else {
            assetShouldHideSeasonsVisibility = View.VISIBLE;
        }
        boolean contentsIsNull = true;
        ArrayList<AssetLayout.FullButton> layoutButtonsPositioningFullButton;
        ArrayList<AssetLayout.IconButton> layoutButtonsPositioningIconButton;
        String layoutImageImageTemplate;
        String layoutBackgroundImageTemplate;
        ImageView.ScaleType layoutImageScaleType;
        int layoutButtonsPositioningFullButtonVisibility;
        String layoutScreenType;
        float layoutImageAspectRatio;
        // Layout-derived values are computed only when a bit used by one of their consumers is
        // dirty. The else branches supply placeholders that the apply steps below do not use.
        if ((dirtyFlags & 0x6b5e2e8L) != 0L) {
            if ((dirtyFlags & 0x420a280L) != 0L) {
                AssetLayout.ButtonsPositioning layoutButtonsPositioning;
                if (layout != null) {
                    // A null layout yields a null screen type and null button lists.
                    layoutScreenType = layout.getScreenType();
                    layoutButtonsPositioning = layout.buttonsPositioning;
                } else {
                    layoutButtonsPositioning = null;
                    layoutScreenType = null;
                }
                if (layoutButtonsPositioning != null) {
                    layoutButtonsPositioningFullButton = layoutButtonsPositioning.getFullButton();
                } else {
                    layoutButtonsPositioningFullButton = null;
                }
                long layoutFullButtonFlags = dirtyFlags & 0x4002000L;
                if (layoutFullButtonFlags != 0L) {
                    // Null and empty full-button lists both count as size 0, which makes
                    // headerContainer GONE. For example, two full buttons give VISIBLE.
                    boolean layoutButtonsPositioningFullButtonSize =
                            (layoutButtonsPositioningFullButton != null ? layoutButtonsPositioningFullButton.size() : 0) > 0;
                    if (layoutFullButtonFlags != 0L) {
                        dirtyFlags |= layoutButtonsPositioningFullButtonSize ? 0x10000000L : 0x8000000L;
                    }
                    if (!layoutButtonsPositioningFullButtonSize) {
                        layoutButtonsPositioningFullButtonVisibility = View.GONE;
                    } else {
                        layoutButtonsPositioningFullButtonVisibility = View.VISIBLE;
                    }
                } else {
                    layoutButtonsPositioningFullButtonVisibility = View.VISIBLE;
                }
                if ((dirtyFlags & 0x420a080L) != 0L) {
                    if (layoutButtonsPositioning != null) {
                        layoutButtonsPositioningIconButton = layoutButtonsPositioning.getIconButton();
                    } else {
                        layoutButtonsPositioningIconButton = null;
                    }
                    // The icon buttons go through the same size test, and the result is applied to
                    // actionsContainer.
                    long layoutIconButtonFlags = dirtyFlags & 0x4002000L;
                    if (layoutIconButtonFlags != 0L) {
                        boolean layoutButtonsPositioningIconButtonSize =
                                (layoutButtonsPositioningIconButton != null ? layoutButtonsPositioningIconButton.size() : 0) > 0;
                        if (layoutIconButtonFlags != 0L) {
                            dirtyFlags |= layoutButtonsPositioningIconButtonSize ? 0x1000000000L : 0x800000000L;
                        }
                        if (layoutButtonsPositioningIconButtonSize) {
                            layoutButtonsPositioningIconButtonVisibility = View.VISIBLE;
                        }
                    } else {
                        layoutButtonsPositioningIconButtonVisibility = View.VISIBLE;
                    }
                } else {
                    layoutButtonsPositioningIconButton = null;
                    layoutButtonsPositioningIconButtonVisibility = View.VISIBLE;
                }
            } else {
                layoutButtonsPositioningIconButton = null;
                layoutScreenType = null;
                layoutButtonsPositioningFullButton = null;
                layoutButtonsPositioningIconButtonVisibility = View.VISIBLE;
                layoutButtonsPositioningFullButtonVisibility = View.VISIBLE;
            }
            // Image values are needed when the layout, the contents or the title changed, because
            // all three feed the image loads below.
            if ((dirtyFlags & 0x4806000L) != 0L) {
                AssetLayout.Background background;
                AssetLayout.Image image;
                if (layout != null) {
                    image = layout.image;
                    background = layout.background;
                } else {
                    background = null;
                    image = null;
                }
                if (image != null) {
                    layoutImageImageTemplate = image.imageTemplate;
                    layoutImageAspectRatio = image.aspectRatio;
                } else {
                    layoutImageImageTemplate = null;
                    // A missing image gives an aspect ratio of 0.0F, which is then passed to
                    // setAspectRatio and to both image loaders.
                    layoutImageAspectRatio = 0.0F;
                }
                if (background != null) {
                    layoutBackgroundImageTemplate = background.imageTemplate;
                } else {
                    layoutBackgroundImageTemplate = null;
                }
                long layoutImageFlags = dirtyFlags & 0x4002000L;
                if (layoutImageFlags != 0L) {
                    boolean videoRatioEqualsIgnoreCaseBanner;
                    if (layoutImageImageTemplate != null) {
                        // A template named banner in any case, for example BANNER, selects FIT_XY
                        // so the backdrop stretches. Any other name, or none, selects FIT_CENTER.
                        videoRatioEqualsIgnoreCaseBanner = layoutImageImageTemplate.equalsIgnoreCase("banner");
                    } else {
                        videoRatioEqualsIgnoreCaseBanner = false;
                    }
                    if (layoutImageFlags != 0L) {
                        dirtyFlags |= videoRatioEqualsIgnoreCaseBanner ? 0x40000000L : 0x20000000L;
                    }
                    layoutImageScaleType = videoRatioEqualsIgnoreCaseBanner ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER;
                } else {
                    layoutImageScaleType = null;
                }
            } else {
                layoutBackgroundImageTemplate = null;
                layoutImageScaleType = null;
                layoutImageImageTemplate = null;
                layoutImageAspectRatio = 0.0F;
            }
        } else {
            layoutScreenType = null;
            layoutBackgroundImageTemplate = null;
            layoutImageScaleType = null;
            layoutImageImageTemplate = null;
            layoutButtonsPositioningFullButton = null;
            layoutButtonsPositioningIconButton = null;
            layoutButtonsPositioningFullButtonVisibility = View.VISIBLE;
            layoutButtonsPositioningIconButtonVisibility = View.VISIBLE;
            layoutImageAspectRatio = 0.0F;
        }
        String contentsType;
        int contentsInfoVisibility;
        String contentsGetImageByCodeImageTemplate;
        String contentsGetImageByCodeBackgroundImageTemplate;
        if ((dirtyFlags & 0x7fde468L) != 0L) {
            // The template names are codes resolved through contents. With null contents both URLs
            // stay null, and the loaders receive null.
            if ((dirtyFlags & 0x4806000L) != 0L && contents != null) {
                contentsGetImageByCodeImageTemplate = contents.getImageByCode(layoutImageImageTemplate);
                contentsGetImageByCodeBackgroundImageTemplate = contents.getImageByCode(layoutBackgroundImageTemplate);
            } else {
                contentsGetImageByCodeBackgroundImageTemplate = null;
                contentsGetImageByCodeImageTemplate = null;
            }
            // Example: setContents(null) sets 0x4000, so contentsIsNull stays true and the info
            // layout becomes INVISIBLE. INVISIBLE keeps its space in the layout, unlike GONE.
            long contentsFlags = dirtyFlags & 0x4004000L;
            if (contentsFlags != 0L) {
                if (contents != null) {
                    contentsIsNull = false;
                }
                if (contentsFlags != 0L) {
                    dirtyFlags |= contentsIsNull ? 0x100000000L : 0x80000000L;
                }
                if (contentsIsNull) {
                    contentsInfoVisibility = View.INVISIBLE;
                } else {
                    contentsInfoVisibility = View.VISIBLE;
                }
            } else {
                contentsInfoVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x77de468L) != 0L && contents != null) {
                contentsType = contents.getType();
            } else {
                contentsType = null;
            }
        } else {
            contentsGetImageByCodeImageTemplate = null;
            contentsGetImageByCodeBackgroundImageTemplate = null;
            contentsType = null;
            contentsInfoVisibility = View.VISIBLE;
        }
        long touchListenerFlags = dirtyFlags & 0x4020000L;
        List<Blocks> screenGetBlocks;
        // The blocks are taken from the screen only when one of their consumers is dirty. A null
        // screen gives null blocks.
        if ((dirtyFlags & 0x77de468L) != 0L && (dirtyFlags & 0x675e468L) != 0L && screen != null) {
            screenGetBlocks = screen.getBlocks();
        } else {
            screenGetBlocks = null;
        }
        // The carousel mask covers the screen, item model, player state, metadata, contents and
        // accessibility ids.
        long carouselFlags = dirtyFlags & 0x54c4020L;
        long imageFlags = dirtyFlags & 0x4806000L;

        // Only a layout change or a full invalidation reaches this block. The scale type and
        // aspect ratio come from layout.image, and the screen type from the layout itself.
        if ((dirtyFlags & 0x4002000L) != 0L) {
            this.headerContainer.setVisibility(layoutButtonsPositioningFullButtonVisibility);
            this.actionsContainer.setVisibility(layoutButtonsPositioningIconButtonVisibility);
            this.backdropImage.setScaleType(layoutImageScaleType);
            DetailsViewBindings.setAspectRatio(this.thumbnailImage, layoutImageAspectRatio);
            DetailsViewBindings.setScreenType(this.thumbnailImage, layoutScreenType);
        }

        // The episodes list rebinds when the screen, item model, contents, episodes listener,
        // trailer flag or account info changes.
        if ((dirtyFlags & 0x4744400L) != 0L) {
            DetailsViewBindings.bindEpisodesList(this.episodesList, screenGetBlocks, itemModel, contentsType, episodesListener, trailerAvailable, accountAssetInfo);
        }

        // The icon buttons go to seasonsList and the full buttons to castList. The full-button
        // call also receives available, which is why bit 0x200 is in its mask.
        if ((dirtyFlags & 0x420a080L) != 0L) {
            DetailsViewBindings.bindFabButtons(this.seasonsList, layoutButtonsPositioningIconButton, detailsPresenter, layoutScreenType, playbackModel, trailerAvailable);
        }

        if ((dirtyFlags & 0x420a280L) != 0L) {
            DetailsViewBindings.bindButtonsForScreen(this.castList, layoutButtonsPositioningFullButton, detailsPresenter, layoutScreenType, playbackModel, trailerAvailable, available);
        }

        if ((dirtyFlags & 0x4000020L) != 0L) {
            // View.setContentDescription needs API level 4, so the call is guarded by the build
            // version.
            if (getBuildSdkInt() >= 4) {
                this.backdropImage.setContentDescription(videoPoster);
            }
            // The same ids are forwarded into the included binding, which applies them in its own
            // pass at the end.
            this.includedPlayer.setAccessibilityIds(accessibilityIds);
        }

        // The backdrop loads the background template and the thumbnail loads the image template.
        // Both receive title, so a title change reloads both.
        if (imageFlags != 0L) {
            DetailsViewBindings.loadBackgroundImage(this.backdropImage, contentsGetImageByCodeBackgroundImageTemplate, title, layoutImageAspectRatio);
            DetailsViewBindings.loadImage(this.thumbnailImage, contentsGetImageByCodeImageTemplate, 0, 200, title);
        }

        if ((dirtyFlags & 0x4004000L) != 0L) {
            // The info layout and the included binding both follow contents, so they share bit
            // 0x4000.
            this.mBoundInfoLayout.setVisibility(contentsInfoVisibility);
            this.includedPlayer.setContents(contents);
        }

        // Both text views take their text from the blocks, and the same screen is passed into the
        // included binding.
        if ((dirtyFlags & 0x4040000L) != 0L) {
            DetailsViewBindings.bindSectionTitle(this.mBoundTitle, screenGetBlocks);
            DetailsViewBindings.bindPlaylistTitle(this.mBoundDuration, screenGetBlocks);
            this.includedPlayer.setAssetScreen(screen);
        }

        if ((dirtyFlags & 0x4000100L) != 0L) {
            this.mBoundDuration.setVisibility(assetShouldHideSeasonsVisibility);
            this.relatedList.setVisibility(assetShouldHideSeasonsVisibility);
        }

        if (touchListenerFlags != 0L) {
            this.includedPlayer.setTouchListener(touchListener);
        }

        if ((dirtyFlags & 0x4000040L) != 0L) {
            this.includedPlayer.setChannelItem(detailsNavigator);
        }

        if ((dirtyFlags & 0x4000010L) != 0L) {
            this.includedPlayer.setLayoutMode(position);
        }

        // Uses the raw screen rather than the blocks, so it still runs when the screen is null.
        if (carouselFlags != 0L) {
            DetailsViewBindings.bindDefaultGridCarousel(this.carousel, screen, itemModel, accessibilityIds, contentsType, playerState, metaData);
        }

        // The seasons list has the widest mask: blocks, ids, content type, navigator, seasons
        // listener, layout, name, subtitle, playback model and account info.
        if ((dirtyFlags & 0x615e068L) != 0L) {
            DetailsViewBindings.bindSeasonsDefault(this.relatedList, screenGetBlocks, accessibilityIds, contentsType, detailsNavigator, seasonsListener, layout, name, subtitle, playbackModel, accountAssetInfo);
        }

        if ((dirtyFlags & 0x4001000L) != 0L) {
            // The description is set as the play button's text.
            TextBindingAdapter.setText(this.playButton, description);
        }

        if ((dirtyFlags & 0x4000800L) != 0L) {
            this.playButton.setOnClickListener(clickListener);
            DetailsViewBindings.setClickListener(this.footerContainer, clickListener);
        }
        // The included bindings run last so that the values pushed into them above are in place
        // when they bind.
        executeBindingsOn(this.includedHeader);
        executeBindingsOn(this.includedPlayer);
    }

    /**
     * Bit 0x10000 is used only by the seasons list.
     */
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    /**
     * Bit 0x80 rebinds both button rows.
     */
    public void setDetailsPresenter(AssetLayoutListener detailsPresenter) {
        this.detailsPresenter = detailsPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Bit 0x2000000 is used only by the seasons list.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    /**
     * Bit 0x800000 reloads both the backdrop image and the thumbnail image.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    /**
     * Bit 0x40000 recomputes the blocks and rebinds every view built from them, as well as the
     * carousel and the included screen.
     */
    public void setScreen(AssetScreen screen) {
        this.screen = screen;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 only updates the play button's text.
     */
    public void setDescription(String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    public void setEpisodesListener(EpisodesAdapter.EpisodesListener episodesListener) {
        this.episodesListener = episodesListener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Bit 0x200 reaches only the full-button row.
     */
    public void setAvailable(Boolean available) {
        this.available = available;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 drives the info visibility, both images, the content type used by the lists, the
     * carousel and the included binding.
     */
    public void setContents(Contents contents) {
        this.contents = contents;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Bit 0x200000 rebinds the episodes list and both button rows.
     */
    public void setTrailerAvailable(Boolean trailerAvailable) {
        this.trailerAvailable = trailerAvailable;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Bit 0x400000 rebinds the episodes list and the carousel.
     */
    public void setItemModel(PlayerController itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 recomputes the visibilities, scale type, aspect ratio, both button rows, the
     * images and the seasons list.
     */
    public void setLayout(AssetLayout layout) {
        this.layout = layout;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 rebinds both button rows and the seasons list.
     */
    public void setPlaybackModel(BaseDetailsFragment playbackModel) {
        this.playbackModel = playbackModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Bit 0x1000000 is used only by the carousel.
     */
    public void setPlayerState(WidgetContentsListener playerState) {
        this.playerState = playerState;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    /**
     * Bit 0x80000 is used only by the carousel.
     */
    public void setMetaData(WidgetPageListener metaData) {
        this.metaData = metaData;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * Bit 0x40 forwards the navigator through setChannelItem and also rebinds the seasons list.
     */
    public void setDetailsNavigator(DetailsPresenter detailsNavigator) {
        this.detailsNavigator = detailsNavigator;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    /**
     * Bit 0x10 forwards the int to the included binding's setLayoutMode.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is used only by the seasons list.
     */
    public void setSeasonsListener(SeasonsAdapter.SeasonsListener seasonsListener) {
        this.seasonsListener = seasonsListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 forwards the listener to the included binding only.
     */
    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
}
