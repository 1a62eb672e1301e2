/*
 * Shows a playlist's Contents as image cards in a horizontal carousel, a grid or a pager, with an
 * optional header row and an optional view-all cell. Card size is computed up front and again
 * after layout. The width is the measured GridCarousel ancestor's width, or the real screen width,
 * divided by the column count and less the spacing, and the height follows the image ratio.
 * getItemCount and getItemViewType lay out the rows, and onCreateViewHolder inflates and sizes
 * them. onBindViewHolder maps each position back to a list index and fills the card. Items typed
 * "menu" switch the row, the list background and the header view from setHeaderView into a
 * top-menu look.
 */
package uk.brinerix.template.widgets.widgets.adapters

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselItemViewHolder
import app.carousel.CarouselItemViewHolder.CarouselItemListener
import app.carousel.ViewAllViewHolder
import app.carousel.ViewAllViewHolder.ViewAllListener
import com.facebook.FacebookSdk
import com.squareup.picasso.Picasso
import config.AppConfig
import app.extensions.doOnGlobalLayout
import com.squareup.picasso.Callback
import kotlin.math.roundToInt
import app.player2.PlayerController
import player.BasePresenter
import tv.telequebec.R
import app.ui.RatingFormatter
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import uk.brinerix.template.widgets.utils.ImageUtils
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel

/**
 * Constructor arguments are copied into mutable fields so configure() can later replace them on
 * the same instance. The base adapter gets a new Playlist built from the given one. When
 * recyclerView is null, the ancestor lookup yields null and no layout callback is registered, so
 * sizes come from the screen width alone and are not recomputed.
 */
class GridCarouselAdapter(
    context: Context,
    playlist: Playlist?,
    ralbeVanView: PlayerController,
    @LayoutRes layout: Int,
    @DrawableRes placeholder: Int,
    viewAllPosition: Int,
    @ColorInt viewAllTextColor: Int,
    @ColorInt insideTitleTextColor: Int,
    @ColorInt insideSubtitleTextColor: Int,
    viewAllTextSize: Float,
    insideTitleTextSize: Float,
    viewAllText: String,
    bookMarkHeight: Float,
    orientation: Int,
    columns: Float,
    imageRatio: Float,
    onItemClickedListener: CarouselItemListener,
    onViewAllClickedListener: ViewAllListener,
    horizontalSpacing: Int,
    @ColorInt insideTitleBackground: Int,
    @ColorInt bellowTitleBackground: Int,
    @ColorInt bookmarkColor: Int,
    displayImageLoader: Boolean,
    @ColorInt viewAllBackgroudColor: Int,
    displayBookmarks: Boolean,
    displayAssetTitle: Boolean,
    displayAssetRating: Boolean,
    displayMetadataBellow: Boolean,
    addMarginsOnFirstLastItems: Boolean,
    scaleType: String,
    recyclerView: RecyclerView?,
    isPager: Boolean,
    isInfinite: Boolean,
    @ColorInt itemBackgroundColor: Int,
    widgetAccessibilityIDs: WidgetAccessibilityIDs?,
    addHeader: Boolean
) : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>>(Playlist(playlist), ralbeVanView, false) {

    companion object {
        private val TAG = GridCarouselAdapter::class.java.simpleName
    }

    /**
     * Overrides the base adapter's context. configure() replaces it, and every later resource and
     * WindowManager lookup uses the new one.
     */
    override var context: Context = context
    @LayoutRes
    private var layoutRes: Int = layout

    /**
     * Starts as the default banner. init then passes the constructor's placeholder through
     * setPlaceholderRes, which keeps it only if it is a drawable of this app.
     */
    private var placeholderRes: Int = R.drawable.placeholder_banner
    @ColorInt
    private var viewAllTextColor: Int = viewAllTextColor

    @ColorInt
    private var insideTitleTextColor: Int = insideTitleTextColor

    @ColorInt
    private var insideSubtitleTextColor: Int = insideSubtitleTextColor

    /**
     * Only compared with LinearLayoutManager.VERTICAL. In vertical mode columns is used as a
     * fraction, and in any other mode it is rounded before it divides the width.
     */
    private var orientation: Int = orientation
    private var viewAllTextSize: Float = viewAllTextSize

    private var insideTitleTextSize: Float = insideTitleTextSize

    /**
     * Applied as the bookmark bar's minimum height, truncated to whole pixels.
     */
    private var bookmarkHeight: Float = bookMarkHeight

    private var columns: Float = columns

    private var viewAllText: String = viewAllText

    /**
     * Width divided by height of a card: itemHeight = itemWidth / imageRatio. With width 348 and
     * ratio 1.7778 the height is 195. A ratio of 0 gives Float infinity, which toInt turns into
     * Int.MAX_VALUE.
     */
    private var imageRatio: Float = imageRatio

    private var onItemClickedListener: CarouselItemListener = onItemClickedListener

    private var onViewAllClickedListener: ViewAllListener = onViewAllClickedListener
    /**
     * Subtracted once from every computed item width. Margin items subtract it twice more from
     * their centering margin.
     */
    private var horizontalSpacing: Int = horizontalSpacing

    @ColorInt
    private var insideTitleBackground: Int = insideTitleBackground

    @ColorInt
    private var bellowTitleBackground: Int = bellowTitleBackground

    @ColorInt
    private var bookmarkColor: Int = bookmarkColor

    /**
     * When true, each card's loader is shown at bind time and hidden by the Picasso callback on
     * success or error.
     */
    private var displayImageLoader: Boolean = displayImageLoader

    @ColorInt
    private var viewAllBackgroundColor: Int = viewAllBackgroudColor

    private var displayBookmarks: Boolean = displayBookmarks
    private var displayAssetTitle: Boolean = displayAssetTitle
    private var displayAssetRating: Boolean = displayAssetRating
    private var displayMetadataBellow: Boolean = displayMetadataBellow
    /**
     * Read by getItemViewType to give the first and last positions their own view types. Those
     * types get side margins in onCreateViewHolder.
     */
    private var addMarginsOnFirstLastItems: Boolean = addMarginsOnFirstLastItems

    /**
     * Passed to ImageUtils.buildResizeUrl for every item except those typed "downloads".
     */
    private var scaleType: String = scaleType

    /**
     * Positions -1 and 3 both mean no view-all cell, and so does any position in a pager, whose
     * count holds only its items. getItemViewType places it first (after any header) for 1 and
     * after the last item for 2.
     */
    private var viewAllPosition: Int =

        if (viewAllPosition == -1 || viewAllPosition == 3 || isPager) {
            -1
        } else {
            viewAllPosition
        }

    /**
     * Written by every size computation: init, the layout callbacks, configure. onCreateViewHolder
     * and onBindViewHolder read it. The setter is public, unlike itemHeight's, so outside code can
     * also change it.
     */
    var itemWidth: Int = 0

    var itemHeight: Int = 0
        private set

    /**
     * -2 matches no adapter position, so no row starts selected. setSelectedPosition only rebinds
     * a previous value that is 0 or more.
     */
    private var selectedPosition: Int = -2
    /**
     * Used for the ancestor size lookup and for layout callbacks. Binding also recolours its
     * background for menu and non-menu rows.
     */
    private var recyclerView: RecyclerView? = recyclerView
    /**
     * Only used during binding when its id is R.id.grid_carousel. Menu rows then show a logo and
     * search icon in it, and other rows hide them again.
     */
    private var headerView: View? = null
    /**
     * Holds the last real-screen metrics read by any sizing path. configure()'s layout callback
     * reads this field rather than a local, so it sees whatever was stored last, including by
     * onCreateViewHolder.
     */
    private var displayMetrics: DisplayMetrics? = null
    private val pagerEnabled: Boolean = isPager
    private val infiniteScroll: Boolean = isInfinite
    private val itemBackgroundColor: Int = itemBackgroundColor
    /**
     * When non-null, its assetTitle becomes the content description of both title views.
     */
    private var accessibilityIds: WidgetAccessibilityIDs? = widgetAccessibilityIDs
    /**
     * Reserves adapter position 0 for a HeaderViewHolder and shifts every item and view-all
     * position by one.
     */
    private val addHeader: Boolean = addHeader

    /**
     * The placeholder is validated before sizing. Pagers and non-pagers differ only in where the
     * width comes from and in how the rebind after layout is scheduled.
     */
    init {
        setPlaceholderRes(placeholder)
        if (isPager) {
            updateSizesPager()
        } else {
            updateSizesNonPager()
        }
    }

    // Climbs at most parentDegreeLimit levels up and returns the last ViewGroup reached.
    private fun findAncestorGroup(
        viewGroup: ViewGroup?,
        currentParentDegree: Int,
        parentDegreeLimit: Int
    ): ViewGroup? {
        // A null start, or a parent that is not a ViewGroup (the cast gives null), makes the whole
        // lookup return null instead of the last group reached.
        if (viewGroup == null) return null
        if (viewGroup.parent != null && currentParentDegree < parentDegreeLimit) {
            return findAncestorGroup(
                viewGroup.parent as? ViewGroup,
                currentParentDegree + 1,
                parentDegreeLimit
            )
        }
        return viewGroup
    }

    /**
     * Returns the group four levels above the list, or the topmost group if the root comes first.
     * Callers accept it only if it is a GridCarousel that has been measured (measuredHeight > 0),
     * so a carousel at any other depth is ignored.
     */
    private fun findGridCarouselAncestor(viewGroup: ViewGroup?): ViewGroup? =
        findAncestorGroup(viewGroup, 0, 4)

    private fun updateSizesNonPager() {
        val recyclerView = this.recyclerView
        // getRealMetrics fills the metrics with the full display size, system bars included. If
        // the service is not a WindowManager, the metrics stay at their defaults.
        val displayMetrics = DisplayMetrics()
        this.displayMetrics = displayMetrics
        ((context.getSystemService(Context.WINDOW_SERVICE)) as? WindowManager)?.defaultDisplay?.getRealMetrics(
            displayMetrics
        )
        val ancestorGridCarousel = findGridCarouselAncestor(recyclerView)

        // A measured carousel gives the true available width. Otherwise the full screen width is
        // used, e.g. 1080 px.
        val ws = if (ancestorGridCarousel is GridCarousel &&
            ancestorGridCarousel.measuredHeight > 0
        ) {
            ancestorGridCarousel.measuredWidth
        } else {
            displayMetrics.widthPixels
        }
        // Rounding applies only outside vertical mode: columns 2.4 becomes 2 and 2.5 becomes 3,
        // while in vertical mode 2.4 is used as is.
        val finalColumns = if (orientation == LinearLayoutManager.VERTICAL) {
            columns
        } else {
            columns.roundToInt().toFloat()
        }
        // Int divided by Float and then truncated. Width 1080, 3 columns and spacing 12 give 360 -
        // 12 = 348, and with ratio 1.7778 the height is 195.
        itemWidth = ((ws / finalColumns).toInt()) - horizontalSpacing

        itemHeight = (itemWidth / imageRatio).toInt()

        // The first sizes come from the screen width because the ancestor may not be measured yet.
        // After layout they are recomputed from the measured carousel, and every bound row is
        // refreshed once the list has finished its layout pass.
        recyclerView?.doOnGlobalLayout {
            val ancestorGridCarousel = findGridCarouselAncestor(recyclerView)
            val ws = if (ancestorGridCarousel is GridCarousel &&
                ancestorGridCarousel.measuredHeight > 0
            ) {
                ancestorGridCarousel.measuredWidth
            } else {
                displayMetrics.widthPixels
            }
            val finalColumns = if (orientation == LinearLayoutManager.VERTICAL) {
                columns
            } else {
                columns.roundToInt().toFloat()
            }
            itemWidth = ((ws / finalColumns).toInt()) - horizontalSpacing
            itemHeight = (itemWidth / imageRatio).toInt()
            // Posting defers the full rebind to a later turn of the main thread's message loop
            // instead of running it inside the layout callback.
            recyclerView.post { notifyDataSetChanged() }
        }
    }

    /**
     * Called only from init when isPager is true, so pagerEnabled is true here and ws is always
     * the real screen width. For example, 1080 px with 1 column and spacing 16 gives itemWidth
     * 1064. Unlike the non-pager path, the later rebind runs directly inside the layout callback.
     */
    private fun updateSizesPager() {
        val displayMetrics = DisplayMetrics()
        this.displayMetrics = displayMetrics
        ((context.getSystemService(Context.WINDOW_SERVICE)) as? WindowManager)?.defaultDisplay?.getRealMetrics(
            displayMetrics
        )
        val ws = if (!pagerEnabled) {
            val ancestorGridCarousel = findGridCarouselAncestor(recyclerView)
            if (ancestorGridCarousel is GridCarousel && ancestorGridCarousel.measuredHeight > 0) {
                ancestorGridCarousel.measuredWidth
            } else {
                displayMetrics.widthPixels
            }
        } else {
            displayMetrics.widthPixels
        }
        val finalColumns = if (orientation == LinearLayoutManager.VERTICAL) {
            columns
        } else {
            columns.roundToInt().toFloat()
        }
        itemWidth = ((ws / finalColumns).toInt()) - horizontalSpacing
        itemHeight = (itemWidth / imageRatio).toInt()

        recyclerView?.doOnGlobalLayout {
            val ws = if (!pagerEnabled) {
                val ancestorGridCarousel = findGridCarouselAncestor(recyclerView)
                if (ancestorGridCarousel is GridCarousel &&
                    ancestorGridCarousel.measuredHeight > 0
                ) {
                    ancestorGridCarousel.measuredWidth
                } else {
                    displayMetrics.widthPixels
                }
            } else {
                displayMetrics.widthPixels
            }
            val finalColumns = if (orientation == LinearLayoutManager.VERTICAL) {
                columns
            } else {
                columns.roundToInt().toFloat()
            }
            itemWidth = ((ws / finalColumns).toInt()) - horizontalSpacing
            itemHeight = (itemWidth / imageRatio).toInt()
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps the given resource only if its full name contains this app's package followed by
     * ":drawable/", with the package taken from FacebookSdk's application context. A resource of
     * another type or package falls back to placeholder_banner. So does an id that does not
     * resolve, whose NotFoundException is printed.
     */
    private fun setPlaceholderRes(placeholderRes: Int) {
        var resourceTypeName: String? = null
        try {
            resourceTypeName = context.resources.getResourceName(placeholderRes)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        this.placeholderRes =
            if (resourceTypeName != null && resourceTypeName.contains(
                    FacebookSdk.getApplicationContext()
                        .packageName + ":drawable/"
                )
            ) {
                placeholderRes
            } else {
                R.drawable.placeholder_banner
            }
    }

    /**
     * Has no binding of its own. onBindViewHolder skips it completely, so the header shows its
     * inflated layout plus whatever binding of other rows does to headerView.
     */
    private class HeaderViewHolder(view: View) :
        AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(view) {
    }

    /**
     * Payloads are ignored, so every bind repaints the whole row. The base bind runs first, and
     * then this method overwrites the card's views.
     */
    override fun onBindViewHolder(
        holder: AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position)
        val headerView = this.headerView
        val recyclerView = this.recyclerView
        if (holder !is HeaderViewHolder) {
            // The click tag removes only the header offset, not a leading view-all cell. With a
            // header, position 3 is tagged 2.
            val positionWithoutAddHeader = if (addHeader) position - 1 else position
            holder.itemView.setTag(
                R.string.grid_carousal_click_tag,
                positionWithoutAddHeader
            );
            if (holder is CarouselItemViewHolder) {
                // The row background is AppConfig.menuBackgroundColor, then itemBackgroundColor,
                // then color_no_5, skipping each value equal to -1. Because -1 is also opaque
                // white (0xFFFFFFFF), pure white cannot be chosen through either setting.
                if (holder.itemView.findViewById<View>(R.id.relative_layout) != null) {
                    var relLay = holder.itemView.findViewById<View>(R.id.relative_layout)
                    var color: Int = AppConfig.menuBackgroundColor
                    if (color == -1) {
                        if (itemBackgroundColor != -1) {
                            color = itemBackgroundColor
                        } else {
                            color = context.getResources().getColor(R.color.color_no_5)
                        }
                    }
                    relLay.setBackgroundColor(color)
                }
                // Maps the adapter position to an index in the items list. View-all at position 1
                // and a header each put an extra row before the items, so one is subtracted for
                // each. The
                // remainder wraps positions of an infinite pager back onto the list: with 5 items,
                // position 12 gives index 2. An empty item list makes this Int remainder throw
                // ArithmeticException.
                val positionWithoutAddHeader = if (viewAllPosition != 1 && !addHeader) {
                    position % getItems().size
                } else if (viewAllPosition == 1 && addHeader) {
                    (position - 2) % getItems().size
                } else {
                    (position - 1) % getItems().size
                }
                if (positionWithoutAddHeader >= getItems().size) {
                    return
                }
                // A null entry in the list is bound as an empty Contents instead of being skipped.
                val items = getItems()[positionWithoutAddHeader] ?: Contents()
                holder.bind(items)
                if (items.type.equals("menu", true)) {
                    // The logo width is fixed at 2.97 times the item height, e.g. 297 px for a
                    // height of 100. After layout, the logo and icon heights are reset to the
                    // list's measured height, or 0 with no list.
                    if (AppConfig.showLogo && headerView != null && headerView.id == R.id.grid_carousel) {
                        val logoImage = headerView.findViewById<ImageView>(R.id.logo_image)
                        val iconContainer =
                            headerView.findViewById<RelativeLayout>(R.id.search_icon_container)
                        logoImage.setVisibility(View.VISIBLE)
                        iconContainer.setVisibility(View.VISIBLE)
                        logoImage.layoutParams.height = itemHeight
                        logoImage.layoutParams.width = (itemHeight * 2.97f).toInt()
                        logoImage.setBackgroundColor(
                            context.getResources().getColor(R.color.topMenuLogoBGColor)
                        )
                        logoImage.doOnGlobalLayout {
                            logoImage.layoutParams.height = recyclerView?.measuredHeight ?: 0
                            logoImage.layoutParams.width = (itemHeight * 2.97f).toInt()
                        }
                        iconContainer.doOnGlobalLayout {
                            iconContainer.layoutParams.height = recyclerView?.measuredHeight ?: 0
                            iconContainer.layoutParams.width = itemHeight
                        }
                        // Picasso rejects an empty path, so a fixed non-empty text replaces a null
                        // or empty logo URL before it goes to ImageUtils. A failed load then shows
                        // placeholderRes as the error image.
                        val url = AppConfig.logoUrl
                        ImageUtils.resolveResizeUrl(
                            logoImage,
                            if (url != null && url.isNotEmpty()) {
                                url
                            } else {
                                "not empty"
                            }
                        ) { resizedURL: String? ->
                            Picasso.get()
                                .load(resizedURL)
                                .resize(itemWidth, itemHeight)
                                .placeholder(placeholderRes)
                                .error(placeholderRes)
                                .into(headerView.findViewById<View>(R.id.logo_image) as? ImageView)
                        }
                        val searchIcon = headerView.findViewById<ImageView>(R.id.search_icon_iv)

                        // These square sizes apply until the layout callbacks above replace the
                        // height with the list's measured height.
                        iconContainer.layoutParams.height = itemHeight
                        iconContainer.layoutParams.width = itemHeight

                        iconContainer.setBackgroundColor(
                            context.getResources().getColor(R.color.topMenuColor)
                        )

                        searchIcon.setImageResource(AppConfig.searchIconRes)

                        // A tap on the search icon goes to the item listener's onHeaderClick, not
                        // to a row click.
                        searchIcon.setOnClickListener {
                            onItemClickedListener.onHeaderClick()
                        }

                        headerView.findViewById<View>(R.id.search_gradient).visibility =
                            View.VISIBLE
                        // After the list lays out, the logo is fetched again with the sizes
                        // current at that time.
                        if (recyclerView !== null) {
                            recyclerView.doOnGlobalLayout {
                                val currentLogoImage = headerView.findViewById<ImageView>(R.id.logo_image)
                                currentLogoImage.layoutParams.width = (itemHeight * 2.97f).toInt()
                                currentLogoImage.setBackgroundColor(
                                    context.getResources().getColor(R.color.topMenuLogoBGColor)
                                )
                                currentLogoImage.requestLayout()
                                val currentUrl = AppConfig.logoUrl
                                ImageUtils.resolveResizeUrl(
                                    logoImage,
                                    if (currentUrl != null && currentUrl.isNotEmpty()) {
                                        currentUrl
                                    } else {
                                        "not empty"
                                    }
                                ) { resizedURL: String? ->
                                    Picasso.get().load(resizedURL).resize(itemWidth, itemHeight)
                                        .placeholder(placeholderRes)
                                        .error(placeholderRes)
                                        .into(currentLogoImage);
                                }
                            }
                        }
                    }
                    // Each bind sets the whole list's background, so its colour follows the last
                    // row bound: topMenuColor after a menu row, transparent after any other.
                    holder.menuContainer.layoutParams.width = itemWidth
                    holder.menuContainer.layoutParams.height = itemHeight
                    holder.itemContainer.visibility = View.GONE
                    holder.menuContainer.visibility = View.VISIBLE
                    holder.menuName.text = items.name
                    holder.menuName
                        .setTextColor(context.resources.getColor(R.color.text_color_primary))
                    recyclerView?.setBackgroundColor(
                        context.resources.getColor(R.color.topMenuColor)
                    )
                    // A null image URL is replaced by a non-empty text before the Uri.parse and
                    // toString round trip, so Picasso never gets an empty path.
                    ImageUtils.resolveResizeUrl(
                        holder.menuImage,
                        Uri.parse(items.image?.imageUrl ?: "not empty").toString()
                    ) { resizedURL: String? ->
                        Picasso.get()
                            .load(resizedURL)
                            .resize(
                                itemWidth,
                                itemHeight
                            )
                            .placeholder(placeholderRes)
                            .error(placeholderRes)
                            .into(
                                holder.menuImage,
                                object : Callback {
                                    // The loader hides whether the image loads or fails, so it
                                    // never stays visible after Picasso finishes.
                                    override fun onSuccess() {
                                        holder.imageLoader.visibility = View.GONE
                                    }

                                    override fun onError(e: Exception) {
                                        holder.imageLoader.visibility = View.GONE
                                    }
                                }
                            )
                    }
                } else {
                    holder.itemContainer.visibility = View.VISIBLE
                    holder.menuContainer.visibility = View.GONE
                    recyclerView?.setBackgroundColor(
                        context.resources.getColor(R.color.transparent)
                    )
                    holder.image.layoutParams.width = itemWidth
                    holder.image.layoutParams.height = itemHeight
                    // A non-menu row hides the logo, search icon and gradient that a menu row
                    // turned on in the same header. Channel padding is applied only when there is
                    // no such header.
                    if (headerView != null && headerView?.id == R.id.grid_carousel) {
                        headerView.findViewById<View>(R.id.logo_image).visibility = View.GONE
                        headerView.findViewById<View>(R.id.search_icon_container).visibility =
                            View.GONE
                        headerView.findViewById<View>(R.id.search_gradient).visibility = View.GONE
                    } else {
                        if (items.type.equals("channels", true)) {
                            val padding = context.getResources()
                                .getDimension(R.dimen.live_d_related_item_padding).toInt()
                            holder.image.setPadding(
                                padding,
                                padding,
                                padding,
                                padding
                            )
                        }
                    }
                }
                holder.image.setContentDescription(items.name)
                holder.itemContainerLayout.setContentDescription(items.name)
                // selectedPosition is compared with the adapter position, header and view-all
                // offsets included. setSelectedPosition must therefore be given adapter positions,
                // not list indices.
                holder.itemContainerLayout.isSelected = position == selectedPosition
                holder.imageLoader.setVisibility(if (displayImageLoader) View.VISIBLE else View.GONE)
                val image = items.image
                // Downloaded items pass their raw URL through resolveResizeUrl. All others get a
                // URL from buildResizeUrl, using the item width, a height derived again from
                // imageRatio, and scaleType.
                if (items.type != null &&
                    items.type.equals("downloads", true)
                ) {
                    val uri = Uri.parse(image?.imageUrl ?: "not empty")
                    ImageUtils.resolveResizeUrl(
                        holder.image,
                        uri.toString()
                    ) { resizedURL: String? ->
                        Picasso.get()
                            .load(resizedURL)
                            .resize(itemWidth, itemHeight)
                            .placeholder(placeholderRes)
                            .error(placeholderRes)
                            .into(
                                holder.image,
                                object : Callback {
                                    override fun onSuccess() {
                                        holder.imageLoader.visibility = View.GONE
                                    }

                                    override fun onError(e: Exception) {
                                        holder.imageLoader.visibility = View.GONE
                                    }
                                }
                            )
                    }
                } else {
                    val resizeUrl = ImageUtils.buildResizeUrl(
                        image?.imageUrl,
                        itemWidth,
                        (itemWidth / imageRatio).toInt(),
                        scaleType
                    )
                    // An empty result from buildResizeUrl is replaced by a non-empty text, because
                    // Picasso's load rejects empty paths.
                    Picasso.get()
                        .load(if (resizeUrl.isNotEmpty()) resizeUrl else "not empty")
                        .resize(itemWidth, itemHeight)
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .into(
                            holder.image,
                            object : Callback {
                                override fun onSuccess() {
                                    holder.imageLoader.visibility = View.GONE
                                }

                                override fun onError(e: Exception) {
                                    holder.imageLoader.visibility = View.GONE
                                }
                            }
                        )
                }
                // With an overlay drawable configured, the metadata container's parent gets that
                // drawable and half the image height, e.g. 195 / 2 = 97 px. Otherwise the
                // container itself gets insideTitleBackground.
                if (AppConfig.overlayBackgroundRes > 0) {
                    holder.metadataContainer.parent?.let {
                        (it as? View)?.layoutParams?.height = (itemWidth / imageRatio).toInt() / 2
                        (it as? View)?.setBackground(
                            ContextCompat.getDrawable(
                                holder.metadataContainer.context,
                                AppConfig.overlayBackgroundRes
                            )
                        )
                    }
                } else {
                    holder.metadataContainer.setBackgroundColor(insideTitleBackground)
                }
                accessibilityIds?.let {
                    holder.insideTitle.contentDescription = it.assetTitle
                }
                // The inside and below titles receive the same text, colour and size. Which one is
                // seen depends on which container is shown at the end of this method.
                // setTextAppearance runs after the colour and size, so any colour or size that the
                // style defines replaces them.
                holder.insideTitle.visibility =
                    if (displayAssetTitle) View.VISIBLE else View.GONE
                holder.insideTitle.setTextColor(insideTitleTextColor)
                holder.insideTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
                holder.insideTitle.setText(items.name)
                if (AppConfig.textAppearance > 0) {
                    holder.insideTitle.setTextAppearance(AppConfig.textAppearance)
                }

                accessibilityIds?.let {
                    holder.bellowTitle.contentDescription = it.assetTitle
                }
                holder.bellowTitle.visibility =
                    if (displayAssetTitle) View.VISIBLE else View.GONE
                holder.bellowTitle.setTextColor(insideTitleTextColor)
                holder.bellowTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
                holder.bellowTitle.setText(items.name)
                if (AppConfig.textAppearance > 0) {
                    holder.bellowTitle.setTextAppearance(AppConfig.textAppearance)
                }
                // AppConfig.bellowTitleColor overrides the adapter's own colour unless it is -1.
                holder.bellowTitleContainer.setBackgroundColor(
                    if (AppConfig.bellowTitleColor != -1) AppConfig.bellowTitleColor
                    else bellowTitleBackground
                )
                // Subtitles appear only when AppConfig.showSubtitle is on, the item has one, and
                // titles are displayed. They use the title text size but their own colour.
                val subtitle = if (AppConfig.showSubtitle) {
                    items.subtitle ?: ""
                } else {
                    ""
                }
                val isSubtitleEmpty = subtitle.isEmpty() || !displayAssetTitle
                holder.insideSubtitle.visibility =
                    if (isSubtitleEmpty) View.GONE else View.VISIBLE
                holder.insideSubtitle.setTextColor(insideSubtitleTextColor)
                holder.insideSubtitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
                holder.insideSubtitle.setText(subtitle)
                if (AppConfig.textAppearance > 0) {
                    holder.insideSubtitle.setTextAppearance(AppConfig.textAppearance)
                }

                holder.bellowSubtitle.visibility =
                    if (isSubtitleEmpty) View.GONE else View.VISIBLE
                holder.bellowSubtitle.setTextColor(insideSubtitleTextColor)
                holder.bellowSubtitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
                holder.bellowSubtitle.setText(subtitle)
                if (AppConfig.textAppearance > 0) {
                    holder.bellowSubtitle.setTextAppearance(AppConfig.textAppearance)
                }
                // A rating of 0, or ratings turned off, hides the view, but the formatted text is
                // still set.
                holder.rating.visibility =
                    if (items.rating == 0 || !displayAssetRating) View.GONE else View.VISIBLE
                holder.rating.setTextColor(insideTitleTextColor)
                holder.rating.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
                holder.rating.text = RatingFormatter.formatRating(items.rating.toFloat())
                if (AppConfig.textAppearance > 0) {
                    holder.rating.setTextAppearance(AppConfig.textAppearance)
                }

                // Only movies and episodes show progress. The stored bookmark from the
                // BasePresenter singleton becomes a percentage through the item, and the bar is
                // hidden at 0 percent.
                if (displayBookmarks && (items.isMovie() || items.isEpisode())) {
                    val id = items.id
                    val bookmarkPosition =
                        BasePresenter.getInstance().getBookmark(id, false)
                    val percent: Int = items.getBookmarkPercentage(bookmarkPosition)
                    holder.bookmark.progress = percent
                    holder.bookmark.minimumHeight = bookmarkHeight.toInt()
                    holder.bookmark.visibility = if (percent > 0) View.VISIBLE else View.GONE
                } else {
                    holder.bookmark.visibility = View.GONE
                }
                // Titles on and metadata below shows the below container. Titles on and metadata
                // inside shows the overlay container. Titles off hides both.
                if (displayAssetTitle) {
                    if (displayMetadataBellow) {
                        holder.bellowTitleContainer.visibility = View.VISIBLE
                        holder.metadataContainer.visibility = View.GONE
                    } else {
                        holder.bellowTitleContainer.visibility = View.GONE
                        holder.metadataContainer.visibility = View.VISIBLE
                    }
                } else {
                    holder.bellowTitleContainer.visibility = View.GONE
                    holder.metadataContainer.visibility = View.GONE
                }
            } else if (holder is ViewAllViewHolder) {
                holder.titleView2.setTextColor(viewAllTextColor)
                holder.titleView2
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, viewAllTextSize)
                holder.titleView2.setText(viewAllText)
                if (AppConfig.textAppearance > 0) {
                    holder.titleView2
                        .setTextAppearance(AppConfig.textAppearance)
                }
                holder.itemView.setBackgroundColor(viewAllBackgroundColor)
            }
        }
    }

    /**
     * Routes the plain bind through the payload overload with an empty list, so both entry points
     * share one bind path.
     */
    override fun onBindViewHolder(
        holder: AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>,
        position: Int
    ) {
        onBindViewHolder(holder, position, java.util.ArrayList())
    }

    /**
     * The three item types share layoutRes. The header has its own layout, and the view-all cell
     * uses the view-all layout. Any other view type throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents> {
        val isItem = viewType == ItemType.TYPE_ITEM.value ||
                viewType == ItemType.TYPE_ITEM_WITH_MARGINS_ON_FIRST_ITEM.value ||
                viewType == ItemType.TYPE_ITEM_WITH_MARGINS_ON_LAST_ITEM.value
        val itemWithMargin = viewType == ItemType.TYPE_ITEM_WITH_MARGINS_ON_FIRST_ITEM.value ||
                viewType == ItemType.TYPE_ITEM_WITH_MARGINS_ON_LAST_ITEM.value
        val isViewAll = viewType == ItemType.TYPE_VIEW_ALL.value
        val isHeader = viewType == ItemType.TYPE_HEADER.value

        val genericLayout: Int
        if (isHeader) {
            genericLayout = R.layout.list_item_carousel_header
        } else {
            genericLayout = if (isItem) layoutRes else R.layout.list_item_carousel_view_all
        }
        val v: View = LayoutInflater.from(parent.context).inflate(genericLayout, parent, false)
        val holder = if (isItem) {
            CarouselItemViewHolder(v, onItemClickedListener, viewAllPosition, addHeader)
        } else if (isViewAll) {
            ViewAllViewHolder(v, onViewAllClickedListener)
        } else if (isHeader) {
            HeaderViewHolder(v)
        } else {
            throw RuntimeException("there is no type that matches the type " + viewType + ". Make sure you are using types correctly");
        }
        // Item images are sized now from itemWidth and itemHeight, and binding sizes them again.
        if (holder is CarouselItemViewHolder) {
            holder.image.layoutParams.width = itemWidth
            holder.image.layoutParams.height = itemHeight
            if (itemWithMargin) {
                val itemViewLayoutManager =
                    holder.itemView.layoutParams as? RecyclerView.LayoutParams
                val displayMetrics = DisplayMetrics()
                this.displayMetrics = displayMetrics
                ((context.getSystemService(Context.WINDOW_SERVICE)) as? WindowManager)?.defaultDisplay?.getRealMetrics(
                    displayMetrics
                )
                val ancestorGridCarousel = findGridCarouselAncestor(recyclerView)
                val ws = if (ancestorGridCarousel is GridCarousel && ancestorGridCarousel.measuredHeight > 0) {
                    ancestorGridCarousel.measuredWidth
                } else {
                    displayMetrics.widthPixels
                }
                // Centers the first/last item by padding it with the remaining width.
                val margin = ((ws - itemWidth).toFloat() / 2).roundToInt() - (horizontalSpacing * 2)
                itemViewLayoutManager?.setMargins(
                    if (viewType == ItemType.TYPE_ITEM_WITH_MARGINS_ON_FIRST_ITEM.value) margin else 0,
                    0,
                    if (viewType == ItemType.TYPE_ITEM_WITH_MARGINS_ON_LAST_ITEM.value) margin else 0,
                    0
                )
                holder.itemView.layoutParams = itemViewLayoutManager;
            }
        } else if (holder !is HeaderViewHolder) {
            (holder as? ViewAllViewHolder)?.itemView?.layoutParams?.width = itemWidth
            (holder as? ViewAllViewHolder)?.itemView?.layoutParams?.height = itemHeight
        }
        return super.newHolder(parent, viewType, holder)
    }


    /**
     * Rebinds the old row, when it is 0 or more, and always the new one, so only the new row ends
     * up with isSelected.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        val previousSelectedPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        if (previousSelectedPosition >= 0) {
            notifyItemChanged(previousSelectedPosition)
        }
        notifyItemChanged(this.selectedPosition)
    }

    override fun getItemCount(): Int {
        if (pagerEnabled) {
            // An infinite pager repeats the items to emulate endless scrolling.
            return if (infiniteScroll) {
                // Five items give 5000 positions. onBindViewHolder maps each one back with a
                // remainder. An empty list gives 0.
                getItems().size * 1000
            } else {
                getItems().size
            }
        }
        // A view-all cell or a header adds exactly one row. Both together add two.
        return if (viewAllPosition == -1 && !addHeader) {
            getItems().size
        } else if (viewAllPosition != -1 && addHeader) {
            getItems().size + 2
        } else {
            getItems().size + 1
        }
    }

    /**
     * Checks run in order. A header claims position 0 before the first-item margin type can, and a
     * trailing view-all cell claims the last position before the last-item margin type can. With 4
     * items, a header and view-all at 2, the count is 6: 0 is the header, 1 to 4 are items and 5
     * is view-all.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && addHeader) {
            ItemType.TYPE_HEADER.value
        } else if ((viewAllPosition == 1 && position == (if (addHeader) 1 else 0)) ||
            (viewAllPosition == 2 && position == getItems().size + (if (addHeader) 1 else 0))
        ) {
            ItemType.TYPE_VIEW_ALL.value
        } else if (addMarginsOnFirstLastItems && position == 0) {
            ItemType.TYPE_ITEM_WITH_MARGINS_ON_FIRST_ITEM.value
        } else if (addMarginsOnFirstLastItems && itemCount - 1 == position) {
            ItemType.TYPE_ITEM_WITH_MARGINS_ON_LAST_ITEM.value
        } else {
            ItemType.TYPE_ITEM.value
        }
    }

    /**
     * Re-applies every setting to an existing adapter and recomputes sizes from the measured
     * ancestor or the screen. It does this even for pagers, whose init used the screen width
     * alone. The pager, infinite, item background and header flags were fixed at construction and
     * are not changed. The list is required here, so the layout callback that rebinds every row is
     * always registered.
     */
    fun configure(
        context: Context,
        playlist: Playlist?,
        ralbeVanView: PlayerController,
        @LayoutRes layout: Int,
        @DrawableRes placeholder: Int,
        viewAllPosition: Int,
        @ColorInt viewAllTextColor: Int,
        @ColorInt insideTitleTextColor: Int,
        @ColorInt insideSubtitleTextColor: Int,
        viewAllTextSize: Float,
        insideTitleTextSize: Float,
        viewAllText: String,
        bookMarkHeight: Float,
        orientation: Int,
        columns: Float,
        imageRatio: Float,
        onItemClickedListener: CarouselItemListener,
        onViewAllClickedListener: ViewAllListener,
        horizontalSpacing: Int,
        @ColorInt insideTitleBackground: Int,
        @ColorInt bellowTitleBackground: Int,
        @ColorInt bookmarkColor: Int,
        displayImageLoader: Boolean,
        @ColorInt viewAllBackgroudColor: Int,
        displayBookmarks: Boolean,
        displayAssetTitle: Boolean,
        displayAssetRating: Boolean,
        displayMetadataBellow: Boolean,
        addMarginsOnFirstLastItems: Boolean,
        scaleType: String,
        recyclerView: RecyclerView,
        accessibilityIds: WidgetAccessibilityIDs?
    ) {
        this.context = context
        replaceAllItems(Playlist(playlist))
        setRalbeVanView(ralbeVanView)

        this.layoutRes = layout

        setPlaceholderRes(placeholder)

        // Here 3, and any position in a pager, are mapped; -1 already means no view-all cell.
        this.viewAllPosition = if (viewAllPosition == 3 || pagerEnabled) {
            -1
        } else {
            viewAllPosition
        }

        this.viewAllTextColor = viewAllTextColor

        this.insideTitleTextColor = insideTitleTextColor

        this.insideSubtitleTextColor = insideSubtitleTextColor

        this.viewAllTextSize = viewAllTextSize

        this.insideTitleTextSize = insideTitleTextSize

        this.viewAllText = viewAllText

        this.bookmarkHeight = bookMarkHeight

        this.orientation = orientation

        this.columns = columns

        this.imageRatio = imageRatio

        this.onItemClickedListener = onItemClickedListener

        this.onViewAllClickedListener = onViewAllClickedListener

        this.horizontalSpacing = horizontalSpacing

        this.insideTitleBackground = insideTitleBackground

        this.bellowTitleBackground = bellowTitleBackground

        this.bookmarkColor = bookmarkColor

        this.displayImageLoader = displayImageLoader

        this.viewAllBackgroundColor = viewAllBackgroudColor

        this.displayBookmarks = displayBookmarks
        this.displayAssetTitle = displayAssetTitle
        this.displayAssetRating = displayAssetRating
        this.displayMetadataBellow = displayMetadataBellow
        this.addMarginsOnFirstLastItems = addMarginsOnFirstLastItems

        this.scaleType = scaleType

        this.recyclerView = recyclerView

        this.accessibilityIds = accessibilityIds

        val displayMetrics = DisplayMetrics()
        this.displayMetrics = displayMetrics

        ((context.getSystemService(Context.WINDOW_SERVICE)) as? WindowManager)?.defaultDisplay?.getRealMetrics(
            displayMetrics
        )

        val ancestorGridCarousel = findGridCarouselAncestor(recyclerView)

        val ws = if (ancestorGridCarousel is GridCarousel && ancestorGridCarousel.measuredHeight > 0) {
            ancestorGridCarousel.measuredWidth
        } else {
            displayMetrics.widthPixels
        }
        val finalColumns = if (orientation == LinearLayoutManager.VERTICAL) {
            columns
        } else {
            columns.roundToInt().toFloat()
        }
        itemWidth = ((ws / finalColumns).toInt()) - horizontalSpacing
        itemHeight = (itemWidth / imageRatio).toInt()

        // This callback reads the stored displayMetrics field, falling back to 0 if it were null,
        // rather than the local metrics above.
        recyclerView.doOnGlobalLayout {
            val ancestorGridCarousel = findGridCarouselAncestor(recyclerView)
            val ws = if (ancestorGridCarousel is GridCarousel && ancestorGridCarousel.measuredHeight > 0) {
                ancestorGridCarousel.measuredWidth
            } else {
                this.displayMetrics?.widthPixels ?: 0
            }
            val finalColumns = if (orientation == LinearLayoutManager.VERTICAL) {
                columns
            } else {
                columns.roundToInt().toFloat()
            }
            itemWidth = ((ws / finalColumns).toInt()) - horizontalSpacing
            itemHeight = (itemWidth / imageRatio).toInt()
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the items with a new Playlist built from the given one. Sizes and settings stay as
     * they are.
     */
    fun updatePlaylist(playlist: Playlist?) = replaceAllItems(Playlist(playlist))

    /**
     * Only stored. The header changes on the next bind of a row, not when this is called.
     */
    fun setHeaderView(headerView: View?) {
        this.headerView = headerView
    }

    /**
     * Each value is the Int view type returned by getItemViewType and read by onCreateViewHolder.
     */
    enum class ItemType(@Suppress("UNUSED") val value: Int) {
        TYPE_ITEM(0),
        TYPE_VIEW_ALL(1),
        TYPE_ITEM_WITH_MARGINS_ON_FIRST_ITEM(2),
        TYPE_ITEM_WITH_MARGINS_ON_LAST_ITEM(3),
        TYPE_HEADER(4)
    }
}
