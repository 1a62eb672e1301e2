/*
 * Builds the pages of a carousel pager. Each page is inflated from a layout resource and its image
 * is loaded at screen width and a fixed aspect ratio. Its titles, rating and bookmark progress are
 * filled from one Contents item and the stored bookmarks. Styling comes from constructor flags,
 * and positive AppConfig values add a text appearance and a metadata background drawable.
 * Bookmarks are read once, when the adapter is built, so that instance never sees later bookmark
 * changes. updatePlaylist swaps the items through the base class, and refreshItems only asks the
 * pager to redraw.
 */
package uk.brinerix.template.widgets.widgets.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.carousel.CarouselItemViewHolder as Carousel
import com.squareup.picasso.Picasso
import config.AppConfig
import config.ScreenMetrics
import com.squareup.picasso.Callback
import app.player2.PlayerController
import app.repository.UserRepositoryImpl
import tv.telequebec.R
import app.ui.ProgressBarTinter
import app.ui.RatingFormatter
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.ralbeVan.AppRalbeVanPagerAdapter
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * Layout, placeholder, text colors and text size are plain parameters copied into fields in init,
 * while the rest are kept directly as properties. The nullable playlist is wrapped in a new
 * Playlist before it is handed to the base class.
 */
class PagerAdapter(context: Context,
                   playlist: Playlist?,
                   ralbeVanView: PlayerController,
                   layout: Int,
                   placeholder: Int,
                   insideTitleTextColor: Int,
                   insideSubtitleTextColor: Int,
                   insideTitleTextSize: Float,
                   private val bookmarkHeight: Float,
                   private val imageRatio: Float,
                   private val onItemClickedListener: Carousel.CarouselItemListener?,
                   private val horizontalMargin: Int,
                   private val insideTitleBackground: Int,
                   private val bellowTitleBackground: Int,
                   private val bookmarkColor: Int,
                   private val displayImageLoader : Boolean,
                   private val displayBookmark: Boolean,
                   private val displayAssetTitle : Boolean,
                   private val displayAssetRating : Boolean,
                   private val displayMetadataBellow: Boolean,
                   private val scaleType : String
                    ) : AppRalbeVanPagerAdapter<Contents, Playlist, PagerAdapter.ItemViewHolder>(
    ralbeVanView, Playlist(playlist),
    false) {
    override val context: Context
    private val layoutResId: Int
    private val insideTitleTextColor: Int
    private val placeholderResId: Int
    private val insideSubtitleTextColor: Int
    private val insideTitleTextSize: Float
    /**
     * Both the list and its elements may be null, and findBookmark handles both cases.
     */
    private val items: List<Bookmark?>?

    init {
        this.context = context
        this.layoutResId = layout
        this.placeholderResId = placeholder
        this.insideTitleTextColor = insideTitleTextColor
        this.insideSubtitleTextColor = insideSubtitleTextColor
        this.insideTitleTextSize = insideTitleTextSize
        items = UserRepositoryImpl().getAllBookmarks()
    }

    /**
     * Returns the bookmark value, converted with toInt, of the first bookmark whose assetId equals
     * itemId. It returns 0 when no bookmarks were loaded or none matches. The result is used
     * directly as the progress of the page's bookmark bar.
     */
    private fun findBookmark(itemId: Int): Int {
        val bookmark: Bookmark? = items?.firstOrNull{ it?.assetId == itemId }
        if (bookmark != null) {
            return bookmark.bookmark.toInt()
        }
        return 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater: LayoutInflater = LayoutInflater.from(container.context)

        // With a null root, the layout parameters of the XML root are not applied here, and the
        // view is attached to the pager only at the end through attachItemView.
        val view: View = inflater.inflate(layoutResId, null)
        // If the layout root is not a LinearLayout, an empty LinearLayout is used instead. Every
        // findViewById below then returns null, which is why each view is accessed through safe
        // calls.
        val item: LinearLayout = if (view is LinearLayout) view else LinearLayout(context)
        val itemRelativeLayout: RelativeLayout? = item?.findViewById(R.id.relative_layout)
        if (itemRelativeLayout != null) {
            // -1 means no configured color, so the app background is used
            val backgroundColor = AppConfig.backgroundColor
            itemRelativeLayout.setBackgroundColor(if (backgroundColor == -1) context.resources.getColor(R.color.app_background) else backgroundColor)
        }
        val image: ImageView? = item?.findViewById(R.id.image)
        val insideTitle: TextView? = item?.findViewById(R.id.inside_title)
        val bellowTitle: TextView? = item?.findViewById(R.id.bellow_title)

        val insideSubtitle: TextView? = item?.findViewById(R.id.inside_subtitle)
        val bellowSubtitle: TextView? = item?.findViewById(R.id.bellow_subtitle)

        val rating: TextView? = item?.findViewById(R.id.rating)
        val bookmark: ProgressBar? = item?.findViewById(R.id.bookmark)
        val imageLoader: ProgressBar? = item?.findViewById(R.id.imageLoader)
        val insideTitleContainer: LinearLayout? = item?.findViewById(R.id.metada_container)
        val bellowTitleContainer: LinearLayout? = item?.findViewById(R.id.bellow_title_container)

        if(insideTitleContainer != null) {
            // A configured drawable goes on the parent of the container, and that parent's height
            // is set to half the image height. For example, a width of 1080 and a ratio of 1.5
            // give an image 720 high and a parent 360 high. Otherwise only a background color is
            // applied.
            if (AppConfig.metadataBackground > 0) {
                (insideTitleContainer.getParent() as? View)?.layoutParams?.height = (ScreenMetrics.width() / imageRatio).toInt() / 2
                (insideTitleContainer.getParent() as? View)?.setBackground((ContextCompat.getDrawable(insideTitleContainer.context, AppConfig.metadataBackground)))
            } else {
                insideTitleContainer.setBackgroundColor(insideTitleBackground)
            }
        }

        if (bellowTitleContainer != null){
            bellowTitleContainer.setBackgroundColor(bellowTitleBackground)
        }

        // item.width is known only after layout, so this listener runs once, then removes itself.
        // It narrows the image width set further down by horizontalMargin and splits the margin as
        // side padding. For example, 1080 wide with a margin of 40 gives an image 1040 wide and 20
        // of padding on each side.
        item?.getViewTreeObserver()?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                image?.layoutParams?.width = (item.width - horizontalMargin)
                val imageContainer: View? = item.findViewById(R.id.item_container)
                imageContainer?.setPadding(
                    horizontalMargin / 2, 0,
                        horizontalMargin / 2, 0
                )
                item.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // The position must index an existing Contents, or get throws.
        val content: Contents? = allItems.get(position)
        imageLoader?.setVisibility(if (displayImageLoader) View.VISIBLE else View.GONE)
        // Picasso rejects an empty path, so a missing or empty URL is replaced by a non-empty
        // string before the resize URL is built.
        val assetImageUrl = content?.image?.imageUrl.takeIf { !it.isNullOrEmpty() } ?: "not empty"
        image?.layoutParams?.width = ScreenMetrics.width()
        // The height is the screen width divided by imageRatio, truncated. For example, 1080 / 1.6
        // gives 675.
        image?.layoutParams?.height = (ScreenMetrics.width() / imageRatio).toInt()

        // fit() waits until the ImageView has a size before loading. Both callbacks hide the
        // loader, so the spinner never stays up after a failure.
        Picasso.get()
                .load(ImageUtils.buildResizeUrl(assetImageUrl, ScreenMetrics.width(), (ScreenMetrics.width() / imageRatio).toInt(), scaleType))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .fit()
                .into(image, object : Callback {
                    override fun onSuccess() {
                        imageLoader?.setVisibility(View.GONE)
                    }
                    override fun onError(e: Exception) {
                        imageLoader?.setVisibility(View.GONE)
                    }
                })

        // Both title views get the same text and styling here, and the block at the end decides
        // which container is visible.
        insideTitle?.setVisibility(if (displayAssetTitle) View.VISIBLE else View.GONE)
        insideTitle?.setTextColor(insideTitleTextColor)
        insideTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
        insideTitle?.setText(content?.name)
        // setTextAppearance runs after the color and size are set, so the configured style can
        // override them.
        if (AppConfig.textAppearance > 0 && insideTitle != null) {
            insideTitle.setTextAppearance(AppConfig.textAppearance)
        }
        image?.setContentDescription(content?.name)

        bellowTitle?.setVisibility(if (displayAssetTitle) View.VISIBLE else View.GONE)
        bellowTitle?.setTextColor(insideTitleTextColor)
        bellowTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
        bellowTitle?.setText(content?.name)
        if (AppConfig.textAppearance > 0 && bellowTitle != null) {
            bellowTitle.setTextAppearance(AppConfig.textAppearance)
        }
        // The subtitle is read but not shown; the subtitle views always get an empty text
        content?.subtitle?.length
        val authors: String = ""
        insideSubtitle?.setVisibility( if (authors.isEmpty() || !displayAssetTitle) View.GONE else View.VISIBLE)
        insideSubtitle?.setTextColor(insideSubtitleTextColor)
        insideSubtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
        insideSubtitle?.setText(authors)
        if (AppConfig.textAppearance > 0 && insideSubtitle != null) {
            insideSubtitle.setTextAppearance(AppConfig.textAppearance)
        }
        bellowSubtitle?.setVisibility( if (authors.isEmpty() || !displayAssetTitle) View.GONE else View.VISIBLE)
        bellowSubtitle?.setTextColor(insideSubtitleTextColor)
        bellowSubtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
        bellowSubtitle?.setText(authors)
        if (AppConfig.textAppearance > 0 && bellowSubtitle != null) {
            bellowSubtitle.setTextAppearance(AppConfig.textAppearance)
        }

        // A missing rating counts as 0, and a rating of 0 hides the view even though it is still
        // formatted.
        var contentRating: Float  = content?.rating?.toFloat() ?: 0.00F
        rating?.setVisibility(if (contentRating == 0.0f || !displayAssetRating) View.GONE else View.VISIBLE)
        rating?.setTextColor(insideTitleTextColor)
        rating?.setTextSize(TypedValue.COMPLEX_UNIT_PX, insideTitleTextSize)
        rating?.setText(RatingFormatter.formatRating(contentRating))

        if (AppConfig.textAppearance > 0 && rating != null) {
            rating.setTextAppearance(AppConfig.textAppearance)
        }
        // Content without an id looks up asset 0.
        bookmark?.setProgress(findBookmark(content?.id ?: 0))
        // The height is converted with toInt.
        bookmark?.setMinimumHeight(bookmarkHeight.toInt())
        ProgressBarTinter.tintProgressBar(bookmarkColor, bookmark)
        bookmark?.setVisibility( if (displayBookmark) View.VISIBLE else View.GONE)

        // The listener reports the page position, not the content, so the receiver must map it
        // back to an item itself.
        item?.setOnClickListener(View.OnClickListener {
            onItemClickedListener?.onItemClick(position)
        })

        // With titles on, metadata appears either below the image or inside it, never both; with
        // titles off, both containers are hidden.
        if(displayAssetTitle){
            if(displayMetadataBellow){
                bellowTitleContainer?.visibility = View.VISIBLE
                insideTitleContainer?.visibility = View.GONE
            }else{
                bellowTitleContainer?.visibility = View.GONE
                insideTitleContainer?.visibility = View.VISIBLE
            }
        }else{
            bellowTitleContainer?.visibility = View.GONE
            insideTitleContainer?.visibility = View.GONE
        }

        /*
        * This scenario is observed when the metadata should be below the image/thumbnail, in this case we need to add margin for each item
        * */
        if (bellowTitleContainer != null && bellowTitleContainer.visibility == View.VISIBLE) {
            val itemParams: LinearLayout.LayoutParams? =
                    bellowTitleContainer.layoutParams as? LinearLayout.LayoutParams
            itemParams?.setMargins(0, 0, 0,
                    context.resources.getDimensionPixelSize(R.dimen.tabs_spacing))
        }else{
            // Otherwise the spacing goes on the relative layout. In both branches the margin is
            // set only when the parameters are LinearLayout.LayoutParams; any other type makes the
            // cast null and nothing changes.
            val itemParams: LinearLayout.LayoutParams? =
                itemRelativeLayout?.layoutParams as? LinearLayout.LayoutParams
            itemParams?.setMargins(0, 0, 0,
                context.resources.getDimensionPixelSize(R.dimen.tabs_spacing))

        }
        // Returns whatever the base class's attachItemView gives back for this container and page
        // view.
        return attachItemView(container, item)
    }

    /**
     * Wraps the nullable playlist the same way the constructor does.
     */
    fun updatePlaylist(playlist: Playlist?) = replaceAllItems(Playlist(playlist))

    /**
     * Triggers a redraw only; the bookmark list kept in items is not reloaded.
     */
    fun refreshItems() = notifyDataSetChanged()

    /**
     * The holder only wraps the page view; instantiateItem looks up child views on its own.
     */
    override fun createHolder(itemView: View): ItemViewHolder {
        return ItemViewHolder(itemView)
    }

    class ItemViewHolder(view: View) : AppRalbeVanPagerAdapter.PagerViewHolder<Contents>(view)
    companion object {
        private val TAG: String = PagerAdapter::class.java.simpleName
    }
}
