/*
 * Binds a details screen of 25 mapped views, two of them child bindings, to variables such as the
 * asset layout, contents, asset screen, account info and several listeners. Most setters store a
 * value, set one bit in mDirtyFlags under the object lock, notify the property id and schedule a
 * rebind, and setVariable routes generic ids to these setters. executeBindings takes and clears
 * the bits, derives visibilities, image URLs, button lists and blocks only for dirty masks, and
 * pushes them into views through DetailsViewBindings and the child bindings. It then runs the
 * children's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import app.binding.TextBindingAdapter;
import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
import tv.telequebec.R;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

import java.util.ArrayList;
import java.util.List;

import uk.brinerix.template.adapters.EpisodesAdapter;
import uk.brinerix.template.adapters.SeasonsAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountAssetInfoResponse;
import uk.brinerix.template.models.dto.AssetLayout;
import uk.brinerix.template.models.dto.AssetResponse;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.mvp.details.AssetLayoutListener;
import uk.brinerix.template.mvp.details.DetailsPresenter;
import uk.brinerix.template.mvp.details.DetailsViewBindings;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public class DetailsBinding2 extends DetailsBaseBinding {
  /**
   * There are 25 binding slots; the static block records which slots hold included layouts, and
   * the constructor casts those slots to child bindings.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(25);
  
  /**
   * Maps views located by resource id rather than by binding tag to their slot in the bindings
   * array.
   */
  private static final SparseIntArray viewIds;
  
  /**
   * There is one bit per tracked variable from 0x1 to 0x10000000, plus 0x20000000 for a full
   * refresh. It starts at all ones, so hasPendingBindings is true until the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  
  private final LinearLayout imageContainer;
  
  private final LinearLayout buttonsContainer;
  
  private final TextView seasonsTitle;
  
  private final LinearLayout seasonsHeader;
  
  private final TextView sectionTitle;
  
  private final LinearLayout sectionContainer;
  
  static {
    // The root in slot 0 includes background_layout into slot 21, and slot 10 includes
    // asset_details_multiple_info into slot 22; those two slots become the child bindings.
    includedLayouts.setIncludes(0, new String[] { "background_layout" }, new int[] { 21 }, new int[] { R.layout.background_layout });
    includedLayouts.setIncludes(10, new String[] { "asset_details_multiple_info" }, new int[] { 22 },
        new int[] { R.layout.asset_details_multiple_info });
    viewIds = new SparseIntArray();
    // Slots 20, 23 and 24 are filled by id and handed to the base as a plain View and two
    // TextViews.
    viewIds.put(R.id.castMiniControllerLayout, 20);
    viewIds.put(R.id.trailer_landscape_label_tv, 23);
    viewIds.put(R.id.trailer_label_tv, 24);
  }
  
  public DetailsBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated root once and returns the 25-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewIds));
  }
  
  private DetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves ids 0 and 1 for the two child bindings, which
    // onFieldChange tells apart by those ids.
    super(bindingComponent, root, 2, (BackgroundLayoutBinding) bindings[21], (LinearLayout) bindings[11], (View) bindings[20], (RelativeLayout) bindings[0],
        (RecyclerView) bindings[17], (LinearLayout) bindings[4], (RecyclerView) bindings[5], (RecyclerView) bindings[12],
        (AspectRatioImageView) bindings[2], (DetailsScreenBinding5) bindings[22], (AspectRatioImageView) bindings[8], (RelativeLayout) bindings[7],
        (GridCarousel) bindings[19], (RecyclerView) bindings[14], (Button) bindings[18], (LinearLayout) bindings[3],
        (LinearLayout) bindings[9], (TextView) bindings[24], (TextView) bindings[23]);
    // Registers each child binding with this one; both children are also invalidated and executed
    // from this class.
    setContainedBinding(this.scrollSection);
    // Clears the binding tags on the bound views once mapping is done.
    this.layout.setTag(null);
    this.sectionBlock.setTag(null);
    this.episodesList.setTag(null);
    this.seasonsContainer.setTag(null);
    this.seasonsList.setTag(null);
    this.extrasList.setTag(null);
    this.thumbnail.setTag(null);
    // Views that only this class reads are kept in private fields here, taken from their slots and
    // untagged the same way.
    this.imageContainer = (LinearLayout) bindings[1];
    this.imageContainer.setTag(null);
    this.buttonsContainer = (LinearLayout) bindings[10];
    this.buttonsContainer.setTag(null);
    this.seasonsTitle = (TextView) bindings[13];
    this.seasonsTitle.setTag(null);
    this.seasonsHeader = (LinearLayout) bindings[15];
    this.seasonsHeader.setTag(null);
    this.sectionTitle = (TextView) bindings[16];
    this.sectionTitle.setTag(null);
    this.sectionContainer = (LinearLayout) bindings[6];
    this.sectionContainer.setTag(null);
    setContainedBinding(this.priceSection);
    this.cover.setTag(null);
    this.mainSection.setTag(null);
    this.carousel.setTag(null);
    this.relatedList.setTag(null);
    this.playButton.setTag(null);
    this.infoContainer.setTag(null);
    this.actionsContainer.setTag(null);
    setRootTag(root);
    // Sets only the full-refresh bit and schedules the first binding pass.
    invalidateAll();
  }
  
  /**
   * Bit 0x10 feeds the poster content description, priceSection's ids, the carousel and the
   * seasons list. Setting the bit under the lock lets executeBindings take all bits atomically.
   */
  public void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds) {
    this.accessibilityIds = accessibilityIds;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  
  /**
   * Bit 0x800000 rebinds the episodes list and the seasons list, both of which take the account
   * info.
   */
  public void setAccountAssetInfo(AccountAssetInfoResponse accountAssetInfo) {
    this.accountAssetInfo = accountAssetInfo;
    synchronized (this) {
      this.mDirtyFlags |= 0x800000L;
    } 
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  /**
   * Bit 0x2000000 rebinds the episodes list and the grid carousel.
   */
  public void setAssetHandler(PlayerController assetHandler) {
    this.assetHandler = assetHandler;
    synchronized (this) {
      this.mDirtyFlags |= 0x2000000L;
    } 
    notifyPropertyChanged(257);
    super.requestRebind();
  }
  
  /**
   * Bit 0x100 drives only the seasons title and related list visibility through shouldHideSeasons.
   */
  public void setAssetResponse(AssetResponse assetResponse) {
    this.assetResponse = assetResponse;
    synchronized (this) {
      this.mDirtyFlags |= 0x100L;
    } 
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  
  /**
   * Bit 0x200000 changes blocks, so it rebinds the episodes list, both section titles and
   * paddings, priceSection's screen, the carousel and the seasons list.
   */
  public void setAssetScreen(AssetScreen assetScreen) {
    this.assetScreen = assetScreen;
    synchronized (this) {
      this.mDirtyFlags |= 0x200000L;
    } 
    notifyPropertyChanged(191);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The bits are read and cleared together, so a setter running during this pass leaves fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Fields are copied to locals once, so every view in this pass sees the same values even if a
    // setter changes a field meanwhile.
    Boolean loading = this.loading;
    SeasonsAdapter.SeasonsListener seasonListener = this.seasonListener;
    DetailsAccessibilityIDs accessibilityIds = this.accessibilityIds;
    DetailsPresenter detailsViewModel = this.detailsViewModel;
    AssetLayoutListener detailsPresenter = this.detailsPresenter;
    AssetResponse assetResponse = this.assetResponse;
    Boolean visible = this.visible;
    EpisodesAdapter.EpisodesListener episodeClickListener = this.episodeClickListener;
    View.OnClickListener clickListener = this.clickListener;
    String subtitle = this.subtitle;
    AssetLayout assetLayout = this.assetLayout;
    Contents contents = this.contents;
    BaseDetailsFragment imageLoader = this.imageLoader;
    String episodeCount = this.episodeCount;
    View.OnTouchListener touchListener = this.touchListener;
    AssetScreen assetScreen = this.assetScreen;
    WidgetPageListener title = this.title;
    AccountAssetInfoResponse accountAssetInfo = this.accountAssetInfo;
    Boolean favorite = this.favorite;
    PlayerController assetHandler = this.assetHandler;
    String pageTitle = this.pageTitle;
    WidgetContentsListener playerState = this.playerState;
    String seasonTitle = this.seasonTitle;
    List noBlocks = null;
    String posterDescription;
    // The first mask contains the second, so the poster description is read only when the ids bit
    // 0x10 or the full-refresh bit is set and the ids are non-null; otherwise it is null.
    if ((dirtyFlags & 0x3AEF0038L) != 0L && (dirtyFlags & 0x20000010L) != 0L && accessibilityIds != null) {
      posterDescription = accessibilityIds.getPoster();
    } else {
      posterDescription = null;
    } 
    long assetResponseDirty = dirtyFlags & 0x20000100L;
    // 8 is View.GONE; 0 below is View.VISIBLE and 4 is View.INVISIBLE.
    int goneVisibility = 8;
    int seasonsVisibility;
    // A null response counts as not hidden. Example: shouldHideSeasons() returning true gives 8,
    // so seasonsTitle and relatedList both leave the layout.
    if (assetResponseDirty != 0L) {
      boolean shouldHideSeasons;
      if (assetResponse != null) {
        shouldHideSeasons = assetResponse.shouldHideSeasons();
      } else {
        shouldHideSeasons = false;
      } 
      if (assetResponseDirty != 0L) {
        dirtyFlags |= shouldHideSeasons ? 34359738368L : 17179869184L;
      } 
      if (shouldHideSeasons) {
        seasonsVisibility = 8;
      } else {
        seasonsVisibility = 0;
      } 
    } else {
      seasonsVisibility = 0;
    } 
    boolean contentsMissing = true;
    String imageTemplate;
    float aspectRatio;
    ArrayList<AssetLayout.FullButton> fullButtons;
    int iconButtonsVisibility;
    ArrayList<AssetLayout.IconButton> iconButtons;
    int fullButtonsVisibility;
    String screenType;
    // Layout-derived values are computed only when a bit they depend on is set; otherwise they
    // fall back to null, 0 or 0.0f. Each write below checks a mask that is covered by the mask
    // that computed its value, so these fallbacks are not written to views.
    if ((dirtyFlags & 0x35AF047CL) != 0L) {
      if ((dirtyFlags & 0x21050444L) != 0L && assetLayout != null) {
        screenType = assetLayout.getScreenType();
      } else {
        screenType = null;
      } 
      if ((dirtyFlags & 0x24030000L) != 0L) {
        AssetLayout.Image image;
        if (assetLayout != null) {
          image = assetLayout.image;
        } else {
          image = null;
        } 
        imageTemplate = image != null ? image.imageTemplate : null;
        // aspectRatio is read only on a layout or full-refresh change. A contents-only change
        // still resolves imageTemplate but leaves aspectRatio at 0.0f, and the cover's ratio is
        // written only under that same layout mask.
        if ((dirtyFlags & 0x20010000L) != 0L && image != null) {
          aspectRatio = image.aspectRatio;
        } else {
          aspectRatio = 0.0F;
        } 
      } else {
        imageTemplate = null;
        aspectRatio = 0.0F;
      } 
      if ((dirtyFlags & 0x21050440L) != 0L) {
        AssetLayout.ButtonsPositioning buttonsPositioning;
        if (assetLayout != null) {
          buttonsPositioning = assetLayout.buttonsPositioning;
        } else {
          buttonsPositioning = null;
        } 
        if (buttonsPositioning != null) {
          fullButtons = buttonsPositioning.getFullButton();
        } else {
          fullButtons = null;
        } 
        long layoutDirty = dirtyFlags & 0x20010000L;
        if (layoutDirty != 0L) {
          // A null or empty full-button list counts as size 0. Example: two full buttons give 0,
          // so layout is visible; none give 8, so it is gone.
          boolean hasFullButtons = (fullButtons != null ? fullButtons.size() : 0) > 0;
          if (layoutDirty != 0L) {
            dirtyFlags |= hasFullButtons ? 2147483648L : 1073741824L;
          } 
          if (!hasFullButtons) {
            fullButtonsVisibility = 8;
          } else {
            fullButtonsVisibility = 0;
          } 
        } else {
          fullButtonsVisibility = 0;
        } 
        if ((dirtyFlags & 0x21050040L) != 0L) {
          if (buttonsPositioning != null) {
            iconButtons = buttonsPositioning.getIconButton();
          } else {
            iconButtons = null;
          } 
          long iconLayoutDirty = dirtyFlags & 0x20010000L;
          if (iconLayoutDirty != 0L) {
            // The same rule applies to icon buttons, and the result sets seasonsContainer's
            // visibility.
            boolean hasIconButtons = (iconButtons != null ? iconButtons.size() : 0) > 0;
            if (iconLayoutDirty != 0L) {
              dirtyFlags |= hasIconButtons ? 137438953472L : 68719476736L;
            } 
            iconButtonsVisibility = hasIconButtons ? 0 : goneVisibility;
          } else {
            iconButtonsVisibility = 0;
          } 
        } else {
          iconButtons = null;
          iconButtonsVisibility = 0;
        } 
      } else {
        iconButtons = null;
        fullButtons = null;
        fullButtonsVisibility = 0;
        iconButtonsVisibility = 0;
      } 
    } else {
      screenType = null;
      imageTemplate = null;
      iconButtons = null;
      fullButtons = null;
      iconButtonsVisibility = 0;
      fullButtonsVisibility = 0;
      aspectRatio = 0.0F;
    } 
    String type;
    int contentsVisibility;
    String imageByCode;
    if ((dirtyFlags & 0x3FEF0838L) != 0L) {
      if ((dirtyFlags & 0x24030000L) != 0L && contents != null) {
        // imageTemplate is null when the layout or its image is null, and is passed on as it
        // stands.
        imageByCode = contents.getImageByCode(imageTemplate);
      } else {
        imageByCode = null;
      } 
      long contentsDirty = dirtyFlags & 0x20020000L;
      // contentsMissing starts true and turns false only for non-null contents. Missing contents
      // hide imageContainer with 4 (INVISIBLE), which keeps its space, rather than with GONE.
      if (contentsDirty != 0L) {
        if (contents != null) {
          contentsMissing = false;
        } 
        if (contentsDirty != 0L) {
          dirtyFlags |= contentsMissing ? 8589934592L : 4294967296L;
        } 
        if (contentsMissing) {
          contentsVisibility = 4;
        } else {
          contentsVisibility = 0;
        } 
      } else {
        contentsVisibility = 0;
      } 
      if ((dirtyFlags & 0x3BEF0838L) != 0L && contents != null) {
        // type is shared by the episodes list, the carousel and the seasons list.
        type = contents.getType();
      } else {
        type = null;
      } 
    } else {
      imageByCode = null;
      type = null;
      contentsVisibility = 0;
    } 
    long touchListenerDirty = dirtyFlags & 0x20100000L;
    // blocks stays null unless assetScreen is non-null and a bit covered by both masks is set.
    List blocks = (dirtyFlags & 0x3BEF0838L) != 0L && (dirtyFlags & 0x33AF0838L) != 0L && assetScreen != null ? assetScreen.getBlocks() : noBlocks;
    long carouselDirty = dirtyFlags & 0x2A620010L;
    long episodesDirty = dirtyFlags & 0x23A70C40L;
    int episodesDirtySign = episodesDirty < 0L ? -1 : episodesDirty == 0L ? 0 : 1;
    long seasonsDirty = dirtyFlags & 0x2BE20810L;
    int seasonsDirtySign = seasonsDirty < 0L ? -1 : seasonsDirty == 0L ? 0 : 1;
    long imageDirty = dirtyFlags & 0x24030000L;
    // A layout change updates both button-row visibilities, the cover's aspect ratio and
    // mainSection's visibility from screenType.
    if ((dirtyFlags & 0x20010000L) != 0L) {
      this.layout.setVisibility(fullButtonsVisibility);
      this.seasonsContainer.setVisibility(iconButtonsVisibility);
      DetailsViewBindings.setAspectRatio(this.cover, aspectRatio);
      DetailsViewBindings.setVisibleUnlessDetailsPage(this.mainSection, screenType);
    } 
    // This mask covers full refresh, assetHandler, favorite, accountAssetInfo, assetScreen,
    // contents and the episodes listener; any one of them rebinds the episodes list.
    if ((0x23A20800L & dirtyFlags) != 0L)
      DetailsViewBindings.bindEpisodesList(this.episodesList, blocks, assetHandler, type, episodeClickListener, favorite, accountAssetInfo); 
    // Icon buttons rebind on favorite, imageLoader, layout or presenter changes; the full-button
    // list below also rebinds on visible (0x400).
    if ((dirtyFlags & 0x21050040L) != 0L)
      DetailsViewBindings.bindFabButtons(this.seasonsList, iconButtons, detailsPresenter, screenType, imageLoader, favorite); 
    if ((dirtyFlags & 0x21050440L) != 0L)
      DetailsViewBindings.bindButtonsForScreen(this.extrasList, fullButtons, detailsPresenter, screenType, imageLoader, favorite, visible); 
    if ((dirtyFlags & 0x20000010L) != 0L) {
      // setContentDescription needs API level 4.
      if (ViewDataBinding.getBuildSdkInt() >= 4)
        this.thumbnail.setContentDescription(posterDescription); 
      this.priceSection.setAccessibilityIds(accessibilityIds);
    } 
    // The thumbnail and the cover load the same imageByCode, so a pageTitle, contents or layout
    // change reloads both.
    if (imageDirty != 0L) {
      DetailsViewBindings.loadDefaultImage(this.thumbnail, imageByCode, pageTitle);
      DetailsViewBindings.loadImage(this.cover, imageByCode, 0, 270, pageTitle);
    } 
    // Contents changes set imageContainer's visibility and forward contents to priceSection, whose
    // own pass runs at the end.
    if ((dirtyFlags & 0x20020000L) != 0L) {
      this.imageContainer.setVisibility(contentsVisibility);
      this.priceSection.setContents(contents);
    } 
    // An assetScreen change re-derives both titles from blocks and reapplies spacing padding to
    // both header rows.
    if ((0x20200000L & dirtyFlags) != 0L) {
      DetailsViewBindings.bindPlaylistTitle(this.seasonsTitle, blocks);
      DetailsViewBindings.applyElementSpacingPadding(this.seasonsHeader, assetScreen);
      DetailsViewBindings.bindSectionTitle(this.sectionTitle, blocks);
      DetailsViewBindings.applyElementSpacingPadding(this.sectionContainer, assetScreen);
      this.priceSection.setAssetScreen(assetScreen);
    } 
    if ((dirtyFlags & 0x20000100L) != 0L) {
      this.seasonsTitle.setVisibility(seasonsVisibility);
      this.relatedList.setVisibility(seasonsVisibility);
    } 
    // The touch listener is forwarded only when bit 0x100000 or a full refresh is set.
    if (touchListenerDirty != 0L)
      this.priceSection.setTouchListener(touchListener); 
    if ((0x20000020L & dirtyFlags) != 0L)
      this.priceSection.setDetailsViewModel(detailsViewModel); 
    // The carousel mask covers the trailer listener, assetHandler, the loader listener,
    // assetScreen, contents and accessibility ids.
    if (carouselDirty != 0L)
      DetailsViewBindings.bindDefaultGridCarousel(this.carousel, assetScreen, assetHandler, accessibilityIds, type, playerState, title); 
    // The seasons list mask covers season title, accountAssetInfo, assetScreen, episodeCount,
    // imageLoader, contents, layout, the view model, accessibility ids and the seasons listener.
    if ((0x30AF0038L & dirtyFlags) != 0L)
      DetailsViewBindings.bindSeasonsDefault(this.relatedList, blocks, accessibilityIds, type, detailsViewModel, seasonListener, assetLayout, episodeCount, seasonTitle, imageLoader, accountAssetInfo); 
    if ((0x20008000L & dirtyFlags) != 0L)
      TextBindingAdapter.setText(this.playButton, subtitle); 
    // One click listener serves the play button and both trailer label containers.
    if ((0x20004000L & dirtyFlags) != 0L) {
      this.playButton.setOnClickListener(clickListener);
      DetailsViewBindings.setClickListener(this.infoContainer, clickListener);
      DetailsViewBindings.setClickListener(this.actionsContainer, clickListener);
    } 
    // Trailer visibility depends on both screenType from the layout and loading (0x4).
    if ((dirtyFlags & 0x20010004L) != 0L) {
      DetailsViewBindings.setTrailerVisibility(this.infoContainer, screenType, loading);
      DetailsViewBindings.setTrailerVisibility(this.actionsContainer, screenType, loading);
    } 
    // Children run last, so values handed to priceSection above are applied in this same pass.
    ViewDataBinding.executeBindingsOn(this.scrollSection);
    ViewDataBinding.executeBindingsOn(this.priceSection);
  }
  
  /**
   * Bit 0x4000 only reattaches the shared click listener.
   */
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x4000L;
    } 
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  
  /**
   * Bit 0x20000 reaches both images, imageContainer and priceSection, and through type also the
   * episodes list, the carousel and the seasons list.
   */
  public void setContents(Contents contents) {
    this.contents = contents;
    synchronized (this) {
      this.mDirtyFlags |= 0x20000L;
    } 
    notifyPropertyChanged(52);
    super.requestRebind();
  }
  
  /**
   * Bit 0x40 rebinds both button lists.
   */
  public void setDetailsPresenter(AssetLayoutListener detailsPresenter) {
    this.detailsPresenter = detailsPresenter;
    synchronized (this) {
      this.mDirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(48);
    super.requestRebind();
  }
  
  /**
   * Bit 0x20 forwards the value to priceSection and rebinds the seasons list.
   */
  public void setDetailsViewModel(DetailsPresenter detailsViewModel) {
    this.detailsViewModel = detailsViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(162);
    super.requestRebind();
  }
  
  /**
   * Bit 0x80000 rebinds only the seasons list.
   */
  public void setEpisodeCount(String episodeCount) {
    this.episodeCount = episodeCount;
    synchronized (this) {
      this.mDirtyFlags |= 0x80000L;
    } 
    notifyPropertyChanged(196);
    super.requestRebind();
  }
  
  /**
   * Bit 0x800 rebinds only the episodes list.
   */
  public void setEpisodesListener(EpisodesAdapter.EpisodesListener episodeClickListener) {
    this.episodeClickListener = episodeClickListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x800L;
    } 
    notifyPropertyChanged(83);
    super.requestRebind();
  }
  
  /**
   * Stored only: no dirty bit, no notification and no rebind, so no view reacts. The same holds
   * for setSelectedTab, setTitleText and setBackgroundUrl.
   */
  public void setExpanded(Boolean expanded) {
    this.expanded = expanded;
  }
  
  /**
   * Bit 0x1000000 rebinds the episodes list and both button lists.
   */
  public void setFavorite(Boolean favorite) {
    this.favorite = favorite;
    synchronized (this) {
      this.mDirtyFlags |= 0x1000000L;
    } 
    notifyPropertyChanged(105);
    super.requestRebind();
  }
  
  /**
   * Bit 0x40000 rebinds both button lists and the seasons list.
   */
  public void setImageLoader(BaseDetailsFragment imageLoader) {
    this.imageLoader = imageLoader;
    synchronized (this) {
      this.mDirtyFlags |= 0x40000L;
    } 
    notifyPropertyChanged(62);
    super.requestRebind();
  }
  
  /**
   * Bit 0x10000 reaches the most outputs after a full refresh, because screenType, the image and
   * both button lists all come from the layout.
   */
  public void setLayout(AssetLayout assetLayout) {
    this.assetLayout = assetLayout;
    synchronized (this) {
      this.mDirtyFlags |= 0x10000L;
    } 
    notifyPropertyChanged(125);
    super.requestRebind();
  }
  
  /**
   * The value is stored in the field named title; bit 0x400000 rebinds only the carousel.
   */
  public void setLoaderListener(WidgetPageListener title) {
    this.title = title;
    synchronized (this) {
      this.mDirtyFlags |= 0x400000L;
    } 
    notifyPropertyChanged(175);
    super.requestRebind();
  }
  
  /**
   * Bit 0x4 affects only the trailer containers' visibility.
   */
  public void setLoading(Boolean loading) {
    this.loading = loading;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(97);
    super.requestRebind();
  }
  
  /**
   * Bit 0x4000000 reloads the thumbnail and cover images.
   */
  public void setPageTitle(String pageTitle) {
    this.pageTitle = pageTitle;
    synchronized (this) {
      this.mDirtyFlags |= 0x4000000L;
    } 
    notifyPropertyChanged(186);
    super.requestRebind();
  }
  
  public void setSelectedTab(int selectedTab) {
    this.selectedTab = selectedTab;
  }
  
  /**
   * Bit 0x10000000 rebinds only the seasons list.
   */
  public void setSeasonTitle(String seasonTitle) {
    this.seasonTitle = seasonTitle;
    synchronized (this) {
      this.mDirtyFlags |= 0x10000000L;
    } 
    notifyPropertyChanged(192);
    super.requestRebind();
  }
  
  /**
   * Bit 0x8 rebinds only the seasons list.
   */
  public void setSeasonsListener(SeasonsAdapter.SeasonsListener seasonListener) {
    this.seasonListener = seasonListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(193);
    super.requestRebind();
  }
  
  /**
   * Bit 0x8000 rewrites only the play button's text.
   */
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      this.mDirtyFlags |= 0x8000L;
    } 
    notifyPropertyChanged(200);
    super.requestRebind();
  }
  
  public void setTitleText(String titleText) {
    this.titleText = titleText;
  }
  
  public void setBackgroundUrl(String backgroundUrl) {
    this.backgroundUrl = backgroundUrl;
  }
  
  /**
   * Bit 0x100000 only forwards the listener to priceSection.
   */
  public void setTouchListener(View.OnTouchListener touchListener) {
    this.touchListener = touchListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x100000L;
    } 
    notifyPropertyChanged(239);
    super.requestRebind();
  }
  
  /**
   * Bit 0x8000000 rebinds only the carousel.
   */
  public void setTrailerListener(WidgetContentsListener playerState) {
    this.playerState = playerState;
    synchronized (this) {
      this.mDirtyFlags |= 0x8000000L;
    } 
    notifyPropertyChanged(174);
    super.requestRebind();
  }
  
  /**
   * Bit 0x400 rebinds only the full-button list.
   */
  public void setVisible(Boolean visible) {
    this.visible = visible;
    synchronized (this) {
      this.mDirtyFlags |= 0x400L;
    } 
    notifyPropertyChanged(98);
    super.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this binding or either child still has unapplied changes.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.scrollSection.hasPendingBindings())
      return true; 
    if (this.priceSection.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20000000 is part of every binding mask, so this rebinds everything
      this.mDirtyFlags = 536870912L;
    } 
    // Children are invalidated first, so the scheduled pass, which ends by executing them,
    // refreshes them fully too.
    this.scrollSection.invalidateAll();
    this.priceSection.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the background child and 1 the asset-details child; any other id is
    // ignored.
    if (localFieldId != 0) {
      if (localFieldId != 1)
        return false; 
      return onChangeAssetDetails((DetailsScreenBinding5)object, fieldId);
    } 
    return onChangeBackground((BackgroundLayoutBinding)object, fieldId);
  }
  
  @Override
  public boolean setVariable(int variableId, Object value) {
    // Each id maps to one setter and returns true, and an unknown id returns false. A value of the
    // wrong type throws ClassCastException, and a null value for id 253 throws
    // NullPointerException when unboxed.
    if (97 == variableId) {
      setLoading((Boolean)value);
      return true;
    } 
    if (193 == variableId) {
      setSeasonsListener((SeasonsAdapter.SeasonsListener)value);
      return true;
    } 
    if (2 == variableId) {
      setAccessibilityIds((DetailsAccessibilityIDs)value);
      return true;
    } 
    if (162 == variableId) {
      setDetailsViewModel((DetailsPresenter)value);
      return true;
    } 
    if (48 == variableId) {
      setDetailsPresenter((AssetLayoutListener)value);
      return true;
    } 
    if (207 == variableId) {
      setExpanded((Boolean)value);
      return true;
    } 
    if (18 == variableId) {
      setAssetResponse((AssetResponse)value);
      return true;
    } 
    if (253 == variableId) {
      setSelectedTab((Integer)value);
      return true;
    } 
    if (98 == variableId) {
      setVisible((Boolean)value);
      return true;
    } 
    if (83 == variableId) {
      setEpisodesListener((EpisodesAdapter.EpisodesListener)value);
      return true;
    } 
    if (66 == variableId) {
      setTitleText((String)value);
      return true;
    } 
    if (7 == variableId) {
      setBackgroundUrl((String)value);
      return true;
    } 
    if (44 == variableId) {
      setClickListener((View.OnClickListener)value);
      return true;
    } 
    if (200 == variableId) {
      setSubtitle((String)value);
      return true;
    } 
    if (125 == variableId) {
      setLayout((AssetLayout)value);
      return true;
    } 
    if (52 == variableId) {
      setContents((Contents)value);
      return true;
    } 
    if (62 == variableId) {
      setImageLoader((BaseDetailsFragment)value);
      return true;
    } 
    if (196 == variableId) {
      setEpisodeCount((String)value);
      return true;
    } 
    if (239 == variableId) {
      setTouchListener((View.OnTouchListener)value);
      return true;
    } 
    if (191 == variableId) {
      setAssetScreen((AssetScreen)value);
      return true;
    } 
    if (175 == variableId) {
      setLoaderListener((WidgetPageListener)value);
      return true;
    } 
    if (4 == variableId) {
      setAccountAssetInfo((AccountAssetInfoResponse)value);
      return true;
    } 
    if (105 == variableId) {
      setFavorite((Boolean)value);
      return true;
    } 
    if (257 == variableId) {
      setAssetHandler((PlayerController)value);
      return true;
    } 
    if (186 == variableId) {
      setPageTitle((String)value);
      return true;
    } 
    if (174 == variableId) {
      setTrailerListener((WidgetContentsListener)value);
      return true;
    } 
    if (192 == variableId) {
      setSeasonTitle((String)value);
      return true;
    } 
    return false;
  }
  
  private boolean onChangeAssetDetails(DetailsScreenBinding5 assetDetails, int fieldId) {
    // Only fieldId 0 counts: it sets bit 0x2 and returns true so a rebind follows, while any other
    // field id is ignored.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeBackground(BackgroundLayoutBinding background, int fieldId) {
    // The same rule applies to the background child, using bit 0x1.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
}
