/*
 * Binds a Playlist's Contents into carousel cells for a RecyclerView, with an optional view-all
 * cell at the start or the end. Cell size comes from two places. itemWidth and itemHeight are
 * derived in init and in updateSettings from the width of the list's fourth ancestor, or the
 * screen, divided by the column count, and derived again after the first layout pass.
 * onBindViewHolder then sets each cell's outer size from containerWidth, which onCreateViewHolder
 * sets, using a repeating pattern of five cells. bindItem fills each cell: menu items get a menu
 * tile plus a header logo and search icon in the view passed to setRootView, and other items get
 * an image, a badge, titles, a rating and bookmark progress.
 */
package uk.brinerix.template.widgets.widgets.adapters

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselItemViewHolder
import app.carousel.ViewAllViewHolder
import app.extensions.DisplayUtils
import app.repository.UserRepositoryImpl
import app.ui.ProgressBarTinter
import app.ui.RatingFormatter
import com.squareup.picasso.Picasso
import config.AppConfig
import app.player2.PlayerController as VideoFeaturesView
import com.squareup.picasso.Callback
import java.util.Date
import kotlin.math.roundToInt
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder
import uk.brinerix.template.widgets.utils.ImageUtils
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel

/**
 * Most constructor values are kept as mutable properties so updateSettings can replace them later;
 * the base adapter receives a Playlist built from the argument together with the player view.
 */
internal class MultiItemAdapter(
    context: Context,
    playlist: Playlist,
    ralbeVanView: VideoFeaturesView?,
    private var layout: Int,
    private var placeholder: Int,
    viewAllPosition: Int,
    private var viewAllTextColor: Int,
    private var insideTitleTextColor: Int,
    private var insideSubtitleTextColor: Int,
    private var viewAllTextSize: Float,
    private var insideTitleTextSize: Float,
    private var viewAllText: String?,
    private var bookMarkHeight: Float,
    private var orientation: Int,
    private var columns: Float,
    private var imageRatio: Float,
    private var onItemClickedListener: CarouselItemViewHolder.CarouselItemListener,
    private var onViewAllClickedListener: ViewAllViewHolder.ViewAllListener,
    private var horizontalSpacing: Int,
    private var insideTitleBackground: Int,
    private var bookmarkColor: Int,
    private var displayImageLoader: Boolean,
    private var viewAllBackgroudColor: Int,
    private var displayBookmarks: Boolean,
    private var displayAssetTitle: Boolean,
    private var displayAssetRating: Boolean,
    private var displayMetadataBellow: Boolean,
    private var scaleType: String?,
    private var recyclerView: RecyclerView?,
    private var multiItemLayoutType: Int,
    private var widgetAccessibilityIDs: WidgetAccessibilityIDs
) : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, RecyclerViewHolder<Contents>>(
    Playlist(playlist),
    ralbeVanView,
    false
) {
    /**
     * Overrides the base adapter's context so updateSettings can swap it; every resource lookup in
     * bindItem goes through it.
     */
    override var context: Context = context
    /**
     * Screen root supplied by setRootView; bindItem only touches the logo, search and gradient
     * views when this is the view with id grid_carousel, so while it is null those steps are
     * skipped.
     */
    private var rootView: View? = null
    /**
     * One extra slot is counted for the view-all cell unless viewAllPosition is -1, so 6 items
     * with viewAllPosition 2 give 7 positions.
     */
    override fun getItemCount(): Int = if (viewAllPosition == -1) getItems().size else getItems().size + 1
    /**
     * On tablets onCreateViewHolder halves the container width.
     */
    private val dualPane: Boolean = App.isTablet
    /**
     * -2 means nothing is selected; bindItem highlights the cell whose adapter position equals
     * this value.
     */
    private var selectedPosition: Int = -2
    /**
     * A constructor value of 3 is stored as -1, meaning no view-all cell; 1 puts the cell at
     * position 0 and shifts item indexes by one, and 2 puts it after the last item. updateSettings
     * applies the same mapping.
     */
    private var viewAllPosition: Int = if (viewAllPosition == 3) -1 else viewAllPosition
    /**
     * Loaded here and again in updateSettings only, so progress bars show bookmarks as of the last
     * load.
     */
    private var bookmarks: List<Bookmark?>? = UserRepositoryImpl().getAllBookmarks()

    /**
     * The parent's width per column minus horizontalSpacing; it sizes the menu tile and the card
     * background height, and it is public for callers.
     */
    var itemWidth: Int = 0
    /**
     * itemWidth divided by imageRatio; it also sizes the header logo and the search box.
     */
    private var itemHeight: Int = 0
    /**
     * Set in onCreateViewHolder from the parent's measured width and read by every size
     * calculation in onBindViewHolder; it stays 0 until the first holder is created.
     */
    private var containerWidth = 0

    /**
     * Sizes are estimated now from whatever is already measured, then recomputed once after the
     * first layout pass. Example: a screen 1080 px wide, horizontal orientation, columns 2.5
     * rounded to 3, spacing 16 and ratio 1.78 give 1080 / 3 = 360, so itemWidth is 344 and
     * itemHeight is 193. Vertical orientation keeps 2.5, which gives 432 - 16 = 416.
     */
    init {
        val wm = this.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // Null when the window service is not a WindowManager; the screen fallback then leaves
        // itemWidth unchanged.
        val screenSize = wm?.let { DisplayUtils.getScreenWidth(it) }

        // Only the list's fourth ancestor is consulted; when the list is not attached that deep
        // yet, this step is skipped and both sizes keep their current values.
        if (recyclerView?.parent?.parent?.parent?.parent != null) {
            val parentGroup = this.recyclerView?.parent?.parent?.parent?.parent as? ViewGroup
            // A GridCarousel's measured width is used only once its measured height is non-zero;
            // any other ancestor falls back to the screen width.
            var parentWidth = if (parentGroup is GridCarousel && parentGroup.measuredHeight > 0) {
                parentGroup.measuredWidth
            } else {
                screenSize
            }
            // Horizontal lists round the column count to whole cells, while vertical lists keep
            // the fractional value.
            val parentGrid = if (orientation == RecyclerView.VERTICAL) columns else columns.roundToInt().toFloat()
            if (parentWidth != null) parentWidth = (parentWidth / parentGrid).toInt()
            val subtractWidth = horizontalSpacing
            if (parentWidth != null) itemWidth = parentWidth - subtractWidth
            itemHeight = (itemWidth / imageRatio).toInt()
        }

        // The listener runs once because it unregisters itself first. It repeats the calculation
        // against the laid-out parent, then calls notifyDataSetChanged so cells already bound are
        // rebound with the new sizes.
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (recyclerView!!.parent?.parent?.parent?.parent != null) {
                    val parentGroup = recyclerView!!.parent.parent.parent.parent as? ViewGroup
                    var parentWidth = if (parentGroup is GridCarousel && parentGroup.measuredHeight > 0) {
                        parentGroup.measuredWidth
                    } else {
                        screenSize
                    }
                    val parentGrid = if (orientation == RecyclerView.VERTICAL) columns else columns.roundToInt().toFloat()
                    if (parentWidth != null) parentWidth = (parentWidth / parentGrid).toInt()
                    val subtractWidth = horizontalSpacing
                    if (parentWidth != null) itemWidth = parentWidth - subtractWidth
                    itemHeight = (itemWidth / imageRatio).toInt()

                    notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Returns the stored bookmark of the first non-null entry whose assetId matches, converted
     * with toInt. It returns 0 when bookmarks is null or nothing matches, and bindItem hides the
     * progress bar for 0.
     */
    private fun getBookmarkPosition(itemId: Int): Int {
        bookmarks?.forEach {
            if (it != null && it.assetId == itemId)
                return it.bookmark.toInt()
        }
        return 0
    }

    /**
     * Fills a holder that onBindViewHolder has already sized. Only CarouselItemViewHolder and
     * ViewAllViewHolder are handled; any other holder is left untouched.
     */
    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CarouselItemViewHolder) {
            // The item layout may lack relative_layout, so the lookup is null-checked; a
            // headerBackgroundColor of -1 selects the app_background color resource instead.
            if (holder.itemView.findViewById<View>(R.id.relative_layout) != null) {
                holder.itemView.findViewById<View>(R.id.relative_layout).setBackgroundColor(
                    if(AppConfig.headerBackgroundColor == -1){context?.resources?.getColor(R.color.app_background, null)!!}else {AppConfig.headerBackgroundColor}
                )
            }

            // With the view-all cell at position 0, adapter position 1 maps to item 0; with
            // viewAllPosition 2 the last position never reaches here, because getItemViewType
            // makes it the view-all cell.
            val item = getItems()[if (viewAllPosition == 1) position - 1 else position]

            // Menu entries are drawn as a menu tile instead of a content card; the comparison
            // ignores case, and a null item or type counts as not a menu.
            if (item?.type.equals("menu", true)) {
                // The logo and search header exist only in the grid_carousel root, and they are
                // set up only while search is enabled in AppConfig.
                if (AppConfig.searchEnabled && rootView?.id == R.id.grid_carousel) {
                    val imageView: ImageView? = rootView?.findViewById(R.id.logo_image)
                    val searchContainer: RelativeLayout? = rootView?.findViewById(R.id.search_icon_container)
                    imageView?.visibility = View.VISIBLE
                    searchContainer?.visibility = View.VISIBLE
                    // Apply layout params
                    imageView?.layoutParams?.height = itemHeight
                    // The logo is 2.97 times as wide as it is tall, so an itemHeight of 193 gives
                    // a width of 573 px.
                    imageView?.layoutParams?.width = (itemHeight * 2.97f).toInt()
                    imageView?.setBackgroundColor(context?.resources?.getColor(R.color.topMenuLogoBGColor, null)!!)

                    // After the next layout the logo height follows the list's measured height,
                    // while its width stays derived from itemHeight; the listener removes itself
                    // so it runs once.
                    imageView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            recyclerView?.let {
                                imageView.layoutParams.height = it.measuredHeight
                                imageView.layoutParams.width = (itemHeight * 2.97f).toInt()
                            }
                        }
                    })

                    // The search box likewise takes the list's measured height once and keeps
                    // itemHeight as its width.
                    searchContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            searchContainer.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            searchContainer.layoutParams?.height = recyclerView!!.measuredHeight
                            searchContainer.layoutParams?.width = itemHeight
                        }
                    })

                    // Logo Image load
                    val logo = AppConfig.logoUrl
                    // When no logo URL is configured, a fixed non-empty string is passed instead,
                    // because Picasso refuses an empty path; error() shows the placeholder if the
                    // load fails. The target view is looked up again from rootView.
                    ImageUtils.resolveResizeUrl(imageView, if (!logo.isNullOrEmpty()) logo!! else "not empty") { resizeUrl ->
                        Picasso.get()
                            .load(resizeUrl)
                            .placeholder(placeholder)
                            .error(placeholder)
                            .into(rootView?.findViewById<View>(R.id.logo_image) as? ImageView)
                    }

                    // Search Icon Load
                    val searchIcon: ImageView? = rootView?.findViewById(R.id.search_icon_iv)
                    // These sizes apply at once; the layout listener above later replaces the
                    // height with the list's measured height.
                    searchContainer?.layoutParams?.height = itemHeight
                    searchContainer?.layoutParams?.width = itemHeight
                    searchContainer?.setBackgroundColor(context?.resources?.getColor(R.color.topMenuColor, null)!!)
                    searchIcon?.setImageResource(AppConfig.searchIconRes)

                    // Tapping the search icon is reported to the item listener as a header click.
                    searchIcon?.setOnClickListener {
                        onItemClickedListener.onHeaderClick()
                    }

                    val gradientView: View? = rootView?.findViewById(R.id.search_gradient)
                    gradientView?.visibility = View.VISIBLE

                    // Resize and reload the logo once the list has been laid out
                    recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        // Unlike the two listeners above, this one reapplies the logo width and
                        // color and reloads the image on the next layout, and it unregisters
                        // itself only at the end.
                        override fun onGlobalLayout() {
                            val logoView: ImageView? = rootView?.findViewById(R.id.logo_image)
                            logoView?.layoutParams?.width = (itemHeight * 2.97f).toInt()
                            logoView?.setBackgroundColor(context.resources.getColor(R.color.topMenuLogoBGColor, null))
                            logoView?.requestLayout()
                            val logoUrl = AppConfig.logoUrl
                            ImageUtils.resolveResizeUrl(imageView, if (!logoUrl.isNullOrEmpty()) logoUrl!! else "not empty") { resizeUrl ->
                                Picasso.get()
                                    .load(resizeUrl)
                                    .placeholder(placeholder)
                                    .error(placeholder)
                                    .into(logoView)
                            }
                            recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    })
                }

                // A menu cell hides the content container and shows the menu container at
                // itemWidth by itemHeight, whatever size onBindViewHolder gave the cell.
                holder.itemContainer.visibility = View.GONE

                holder.menuContainer.layoutParams.width = itemWidth
                holder.menuContainer.layoutParams.height = itemHeight
                holder.menuContainer.visibility = View.VISIBLE

                holder.menuName.text = item?.name
                holder.menuName.setTextColor(context?.resources?.getColor(R.color.text_color_primary, null)!!)

                // The whole list takes the top menu color while a menu item is bound; binding a
                // content item sets it back to transparent, so the color follows the last item
                // bound.
                recyclerView?.setBackgroundColor(context?.resources?.getColor(R.color.topMenuColor, null)!!)

                // A missing image URL is replaced by a non-empty string for the same reason as the
                // logo; the loader is hidden on success and on error.
                ImageUtils.resolveResizeUrl(holder.menuImage, Uri.parse(item?.image?.imageUrl ?: "not empty").toString()) {
                    Picasso.get()
                        .load(it)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(holder.menuImage, object : Callback {
                            override fun onSuccess() {
                                (holder).imageLoader.visibility = View.GONE
                            }

                            override fun onError(e: Exception) {
                                (holder).imageLoader.visibility = View.GONE
                            }
                        })
                }
            } else {
                // Content cells reverse the menu branch: content is shown, the menu is hidden, the
                // list background is transparent and, in the grid_carousel root, the logo, search
                // box and gradient are hidden.
                holder.itemContainer.visibility = View.VISIBLE
                holder.menuContainer.visibility = View.GONE

                recyclerView?.setBackgroundColor(context?.resources?.getColor(R.color.transparent, null)!!)

                if (rootView?.id == R.id.grid_carousel) {
                    rootView?.findViewById<View>(R.id.logo_image)?.visibility = View.GONE
                    rootView?.findViewById<View>(R.id.search_icon_container)?.visibility = View.GONE
                    rootView?.findViewById<View>(R.id.search_gradient)?.visibility = View.GONE
                }
            }

            // The item name becomes the accessibility description of both the image and its
            // container.
            holder.image.contentDescription = item?.name
            holder.itemContainerLayout.contentDescription = item?.name

            // Badge time windows in milliseconds
            val newBadgeDisplayMinTimeMs = AppConfig.newBadgeSeconds * 1000L
            // The config values are in seconds; multiplying by 1000L gives milliseconds as a Long,
            // so 86400 seconds becomes 86400000 ms.
            val expiringBadgeMaxTimeMs = AppConfig.expiringBadgeSeconds * 1000L

            if (item != null) {
                val startDate = Date(0L).time
                val expiresDate = Date(0L).time
                val currentDate = Date().time

                // The badge is hidden first so a recycled holder does not keep the badge of its
                // previous item.
                holder.badgeImage.visibility = View.GONE

                // Badges are considered only when both windows are positive. The new badge wins
                // when now is at or after startDate and within the new-badge window of it;
                // otherwise the expiring badge shows when expiresDate is ahead of now by no more
                // than the expiring window.
                if (newBadgeDisplayMinTimeMs > 0 && expiringBadgeMaxTimeMs > 0) {
                    if (currentDate >= startDate && currentDate - startDate <= newBadgeDisplayMinTimeMs) {
                        holder.badgeImage.setImageResource(AppConfig.newBadgeRes)
                        holder.badgeImage.visibility = View.VISIBLE
                    } else if (expiresDate >= currentDate && expiresDate - currentDate <= expiringBadgeMaxTimeMs) {
                        holder.badgeImage.setImageResource(AppConfig.expiringBadgeRes)
                        holder.badgeImage.visibility = View.VISIBLE
                    }
                }
            }

            // Compares the raw adapter position, including any view-all offset, with the value
            // given to setSelectedPosition.
            holder.itemContainerLayout.setBackgroundColor(context?.resources!!.getColor(
                if (position == selectedPosition) R.color.colorPrimary else R.color.transparent, null
            ))

            // The loader starts visible when enabled; the Picasso callbacks below hide it whether
            // the load succeeds or fails.
            holder.imageLoader.visibility = if (displayImageLoader) View.VISIBLE else View.GONE

            val urlRoute = item?.image?.imageUrl
            var scaledImage: String

            // Download items resolve their URL through resolveResizeUrl, whose callback starts the
            // load. Other items build a resize URL at once from the image view's current width and
            // height and scaleType.
            if(item?.type != null && item.type.equals("downloads", true)){
                ImageUtils.resolveResizeUrl(holder.image, Uri.parse(urlRoute ?: "not empty").toString()) {
                Picasso.get()
                    .load(it)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .fit()
                    .into(holder.image, object : Callback {
                        override fun onSuccess() {
                            (holder).imageLoader.visibility = View.GONE
                        }

                        override fun onError(e: Exception) {
                            (holder).imageLoader.visibility = View.GONE
                        }
                    })
                }
            }else {
                scaledImage = ImageUtils.buildResizeUrl(urlRoute, holder.image.width, holder.image.height, scaleType)
                // An empty resize URL is replaced because Picasso refuses an empty path; the error
                // placeholder then covers the cell.
                if (scaledImage.isEmpty()) scaledImage = "not empty"

                Picasso.get()
                    .load(scaledImage)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .fit()
                    .into(holder.image, object : Callback {
                        override fun onSuccess() {
                            (holder).imageLoader.visibility = View.GONE
                        }

                        override fun onError(e: Exception) {
                            (holder).imageLoader.visibility = View.GONE
                        }
                    })
            }

            // With a card background resource, the metadata container's parent gets that drawable
            // and half the image height: itemWidth 344 and ratio 1.78 give 193 / 2 = 96 px.
            // Otherwise only the container itself gets the solid insideTitleBackground color.
            if (AppConfig.cardBackgroundRes > 0) {
                (holder.metadataContainer.parent as? View)?.layoutParams?.height = (itemWidth / imageRatio).toInt() / 2
                (holder.metadataContainer.parent as? View)?.background = ContextCompat.getDrawable(holder.metadataContainer.context, AppConfig.cardBackgroundRes)
            } else {
                holder.metadataContainer.setBackgroundColor(insideTitleBackground)
            }

            // Both the inside and the below title views are filled, and the end of bindItem
            // decides which container shows. A positive textAppearanceRes is applied after the
            // explicit color and size, so any color or size that style defines wins.
            holder.insideTitle.visibility = if (displayAssetTitle) View.VISIBLE else View.GONE
            holder.insideTitle.setTextColor(insideTitleTextColor)
            holder.insideTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
            holder.insideTitle.text = item?.name
            if (AppConfig.textAppearanceRes > 0) holder.insideTitle.setTextAppearance(AppConfig.textAppearanceRes)

            holder.bellowTitle.visibility = if (displayAssetTitle) View.VISIBLE else View.GONE
            holder.bellowTitle.setTextColor(insideTitleTextColor)
            holder.bellowTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
            holder.bellowTitle.text = item?.name
            if (AppConfig.textAppearanceRes > 0) holder.bellowTitle.setTextAppearance(AppConfig.textAppearanceRes)
            // A bellowTitleBackgroundColor of -1 means insideTitleBackground is used.
            holder.bellowTitleContainer.setBackgroundColor(AppConfig.bellowTitleBackgroundColor.takeUnless { it == -1 } ?: insideTitleBackground)

            // The subtitle is blank when AppConfig.showSubtitle is off or the item has none, and
            // both subtitle views are then hidden; they use the title text size.
            val itemSubtitle: CharSequence = item?.subtitle.orEmpty().takeIf { AppConfig.showSubtitle } ?: ""
            holder.insideSubtitle.visibility = if (itemSubtitle.isNotEmpty() && displayAssetTitle) View.VISIBLE else View.GONE
            holder.insideSubtitle.setTextColor(insideSubtitleTextColor)
            holder.insideSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
            holder.insideSubtitle.text = itemSubtitle
            if (AppConfig.textAppearanceRes > 0) holder.insideSubtitle.setTextAppearance(AppConfig.textAppearanceRes)

            holder.bellowSubtitle.visibility = if (itemSubtitle.isNotEmpty() && displayAssetTitle) View.VISIBLE else View.GONE
            holder.bellowSubtitle.setTextColor(insideSubtitleTextColor)
            holder.bellowSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
            holder.bellowSubtitle.text = itemSubtitle
            if (AppConfig.textAppearanceRes > 0) holder.bellowSubtitle.setTextAppearance(AppConfig.textAppearanceRes)

            val itemRating = item?.rating?.toFloat()
            // Hidden for a rating of exactly 0 or when ratings are disabled; the text is replaced
            // only when the item has a rating.
            holder.rating.visibility = if (itemRating != 0f && displayAssetRating) View.VISIBLE else View.GONE
            holder.rating.setTextColor(insideTitleTextColor)
            holder.rating.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
            itemRating?.let {
                holder.rating.text = RatingFormatter.formatRating(it)
            }
            if (AppConfig.textAppearanceRes > 0) holder.rating.setTextAppearance(AppConfig.textAppearanceRes)

            if (item != null) {
                // The bar height and tint are applied on every bind; the bar shows only when
                // bookmarks are enabled and the progress is above 0.
                val progress: Int = getBookmarkPosition(item.id)
                holder.bookmark.progress = (progress)
                holder.bookmark.minimumHeight = bookMarkHeight.toInt()
                ProgressBarTinter.tintProgressBar(bookmarkColor, holder.bookmark)
                holder.bookmark.visibility = if (displayBookmarks && progress > 0) View.VISIBLE else View.GONE
            }

            // With titles enabled, exactly one metadata area is visible: below the image when
            // displayMetadataBellow is set, overlaid otherwise. With titles disabled, both
            // containers keep whatever visibility they had.
            if (displayAssetTitle) {
                if (displayMetadataBellow) {
                    (holder).bellowTitleContainer.visibility = View.VISIBLE
                    (holder).metadataContainer.visibility = View.GONE
                } else {
                    (holder).bellowTitleContainer.visibility = View.GONE
                    (holder).metadataContainer.visibility = View.VISIBLE
                }
            }
        } else if (holder is ViewAllViewHolder) {
            // The view-all cell gets only its text, colors and background here; like every other
            // cell, it takes its size from onBindViewHolder.
            holder.titleView2.setTextColor(viewAllTextColor)
            (holder).titleView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewAllTextSize)
            (holder).titleView2.text = viewAllText
            if (AppConfig.textAppearanceRes > 0) (holder).titleView2.setTextAppearance(AppConfig.textAppearanceRes)
            holder.itemView.setBackgroundColor(viewAllBackgroudColor)
        }
    }

    /**
     * Lays cells out in repeating groups of five: one full-width cell and four half-width cells.
     * The base binding runs first, then the width and height go into the layout params of the item
     * view and of the image, and bindItem fills the content last.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder<Contents>, position: Int) {
        super.onBindViewHolder(holder, position)

        val newWidth: Int
        var newHeight: Int
        // Type 2 puts the full-width cell last in each group, at positions 4, 9 and 14. With
        // containerWidth 1000, spacing 10 and ratio 1.5, half cells are (1000 - 40) / 2 = 480 wide
        // and 320 tall, and the full cell is 1000 - 20 = 980 wide.
        if(multiItemLayoutType == 2){
            val actualPosition = position + 1
            val typeItem = actualPosition % 5
            val columnSpacing = if(typeItem == 0){2}else{4}
            val itemsPerRow = if(typeItem == 0){1}else{2}

            newWidth = (containerWidth - ((columnSpacing * horizontalSpacing))) / itemsPerRow

            newHeight = (newWidth / imageRatio).toInt()
            // The full-width cell is made as tall as two half-cell images plus two spacings. Here
            // position % 5 is 4, so the half-width formula applies: 480 / 1.5 * 2 = 640, and
            // adding 20 gives 660.
            if (typeItem == 0) {
                val actualPositionLG = position % 5
                val columnSpacingLG = if (actualPositionLG == 0) 2 else 4
                val itemsPerRowLG = (if (actualPositionLG == 0) 1 else 2)
                val imageWidth = (containerWidth - ((columnSpacingLG * horizontalSpacing))) / itemsPerRowLG
                val imageHeight = (imageWidth / imageRatio) * 2
                newHeight = ((horizontalSpacing * 2) + imageHeight).toInt()
            }
        } else{
            // Other layout types put the full-width cell first, at positions 0, 5 and 10; with the
            // same numbers it is 980 wide and 980 / 1.5 = 653 tall.
            val actualPosition = position % 5
            val columnSpacing = if(actualPosition == 0){2}else{4}
            val itemsPerRow = if(actualPosition == 0){1}else{2}

            newWidth = (containerWidth - ((columnSpacing * horizontalSpacing))) / itemsPerRow

            newHeight = (newWidth / imageRatio).toInt()
            // Half cells are sized from the full-width image: (653.3 - 20) / 2 gives 316, so two
            // stacked half cells plus spacing roughly match the full cell.
            if(actualPosition != 0){
                val imageWidth = ((containerWidth - (horizontalSpacing * 2))/ 1)
                val imageHeight = (imageWidth / imageRatio)
                newHeight = ((imageHeight - (horizontalSpacing * 2)) / 2).toInt()
            }
        }

        holder.itemView.layoutParams.width = newWidth
        holder.itemView.layoutParams.height = newHeight
        // Only content holders have an image view to resize; the view-all cell gets only its outer
        // size.
        if (holder is CarouselItemViewHolder) {
            holder.image.layoutParams.width = newWidth
            holder.image.layoutParams.height = newHeight
        }

        bindItem(holder, position)
    }

    /**
     * containerWidth is refreshed here from the parent's measured width and halved on tablets, so
     * 1600 px becomes 800. TYPE_ITEM inflates the configured layout and any other type inflates
     * the view-all layout. An unknown type throws after inflation, before the base adapter wraps
     * the holder through newHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<Contents> {
        containerWidth = parent.measuredWidth / (if(dualPane) 2 else 1)
        val itemView = LayoutInflater.from(parent.context).inflate(
            if (viewType == TYPE_ITEM) layout else R.layout.list_item_carousel_view_all, parent, false
        )

        val viewHolder = when (viewType) {
            TYPE_ITEM -> CarouselItemViewHolder(itemView, onItemClickedListener, viewAllPosition)
            TYPE_VIEW_ALL -> ViewAllViewHolder(itemView, onViewAllClickedListener)
            else -> throw RuntimeException("there is no type that matches the type $viewType. Make sure you are using types correctly")
        }

        return super.newHolder(parent, viewType, viewHolder)
    }

    /**
     * Rebinds the previously selected cell, if there was one, and the new one, so only the new
     * cell keeps the highlight.
     */
    fun setSelectedPosition(position: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = position

        if (oldSelectedPosition >= 0) notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    /**
     * Builds a Playlist from the argument, which may be null, and hands it to the base adapter's
     * replaceAllItems.
     */
    fun updatePlaylist(playlist: Playlist?) = replaceAllItems(Playlist(playlist))

    /**
     * The header logo and search box are handled only after this is set; bindItem reads it on
     * every bind.
     */
    fun setRootView(rootView: View?){
        this.rootView = rootView
    }

    /**
     * With 5 items, viewAllPosition 1 makes position 0 the view-all cell and 2 makes position 5
     * the view-all cell; with -1 every position is an item.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((viewAllPosition == 1 && position == 0) || (viewAllPosition == 2 && position == getItems().size)) {
            TYPE_VIEW_ALL
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Re-applies every constructor setting to an existing adapter. subtitleTextColor becomes
     * insideTitleTextColor, subtitleTextSize becomes insideTitleTextSize and
     * subtitleBackgroundColor becomes insideTitleBackground. Bookmarks are reloaded, and sizes are
     * recomputed by the same ancestor-width rule as init: once immediately, and once more after
     * the next layout pass, which then calls notifyDataSetChanged.
     */
    fun updateSettings(
        context: Context,
        playlist: Playlist,
        ralbeVanView: VideoFeaturesView?,
        layout: Int,
        placeholder: Int,
        viewAllPosition: Int,
        viewAllTextColor: Int,
        subtitleTextColor: Int,
        insideSubtitleTextColor: Int,
        viewAllTextSize: Float,
        subtitleTextSize: Float,
        viewAllText: String?,
        bookmarkHeight: Float,
        orientation: Int,
        columns: Float,
        imageRatio: Float,
        onItemClickedListener: CarouselItemViewHolder.CarouselItemListener,
        onViewAllClickedListener: ViewAllViewHolder.ViewAllListener,
        horizontalSpacing: Int,
        subtitleBackgroundColor: Int,
        bookmarkColor: Int,
        displayImageLoader: Boolean,
        viewAllBackgroundColor: Int,
        displayBookmarks: Boolean,
        displayAssetTitle: Boolean,
        displayAssetRating: Boolean,
        displayMetadataBellow: Boolean,
        scaleType: String?,
        recyclerView: RecyclerView?,
        multiItemLayoutType: Int,
        widgetAccessibilityIDs: WidgetAccessibilityIDs
    ){
        this.context = context
        // The player view goes to the base adapter before the new playlist replaces the items.
        setRalbeVanView(ralbeVanView)
        updatePlaylist(playlist)
        this.layout = layout
        this.placeholder = placeholder
        // Same mapping as the constructor: 3 becomes -1, which means no view-all cell.
        this.viewAllPosition = if (viewAllPosition == 3) -1 else viewAllPosition
        this.viewAllTextColor = viewAllTextColor
        this.insideTitleTextColor = subtitleTextColor
        this.insideSubtitleTextColor = insideSubtitleTextColor
        this.viewAllTextSize = viewAllTextSize
        this.insideTitleTextSize = subtitleTextSize
        this.viewAllText = viewAllText
        this.bookMarkHeight = bookmarkHeight
        this.orientation = orientation
        this.columns = columns
        this.imageRatio = imageRatio
        this.onItemClickedListener = onItemClickedListener
        this.onViewAllClickedListener = onViewAllClickedListener
        this.horizontalSpacing = horizontalSpacing
        this.insideTitleBackground = subtitleBackgroundColor
        this.bookmarkColor = bookmarkColor
        this.displayImageLoader = displayImageLoader
        this.viewAllBackgroudColor = viewAllBackgroundColor
        this.displayBookmarks = displayBookmarks
        this.displayAssetTitle = displayAssetTitle
        this.displayAssetRating = displayAssetRating
        this.displayMetadataBellow = displayMetadataBellow
        this.scaleType = scaleType
        this.recyclerView = recyclerView
        this.multiItemLayoutType = multiItemLayoutType
        this.widgetAccessibilityIDs = widgetAccessibilityIDs

        this.bookmarks = UserRepositoryImpl().getAllBookmarks()

        // The screen width now comes from the window service of the new context.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val screenSize = wm?.let { DisplayUtils.getScreenWidth(it) }

        if(recyclerView?.parent?.parent?.parent?.parent != null){
            val parentGroup = recyclerView.parent?.parent?.parent?.parent as? ViewGroup
            var parentWidth = if(parentGroup is GridCarousel && parentGroup.measuredHeight > 0){
                parentGroup.measuredWidth
            } else{
                screenSize
            }
            val parentGrid = if(orientation == RecyclerView.VERTICAL) columns else columns.roundToInt().toFloat()
            if(parentWidth != null) parentWidth = (parentWidth / parentGrid).toInt()
            val subtractWidth = horizontalSpacing
            if(parentWidth != null) itemWidth = parentWidth - subtractWidth
            itemHeight = (itemWidth / imageRatio).toInt()
        }

        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if(recyclerView.parent.parent.parent.parent != null){
                    val parentGroup = recyclerView.parent.parent.parent.parent as ViewGroup
                    var parentWidth = if(parentGroup is GridCarousel && parentGroup.measuredHeight > 0){
                        parentGroup.measuredWidth
                    } else{
                        screenSize
                    }
                    val parentGrid = if(orientation == RecyclerView.VERTICAL) columns else columns.roundToInt().toFloat()
                    if(parentWidth != null) parentWidth = (parentWidth / parentGrid).toInt()
                    val subtractWidth = horizontalSpacing
                    if(parentWidth != null) itemWidth = parentWidth - subtractWidth
                    itemHeight = (itemWidth / imageRatio).toInt()

                    notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_VIEW_ALL = 1
    }
}
