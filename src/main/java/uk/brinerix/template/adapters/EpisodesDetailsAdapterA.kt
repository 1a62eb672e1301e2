/*
 * Shows a details page's episodes as rows with a sized poster, title, description, play marker and
 * share icons, and tracks which episode is selected. The poster size arrives asynchronously from
 * the screen size and is read again at each bind, so rows bound before that callback use zero.
 * updateSelection can cut the underlying playlist down to a short window around a chosen episode,
 * then records that episode's row, and bindEpisode compares each holder's position with it. Row
 * clicks go to the episodes listener, and the presenter's recent-season flag is cleared before a
 * play is reported.
 */
package uk.brinerix.template.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import player.BasePresenter
import ralbevan.RalbeVanView as DownloadStatusLayout
import app.extensions.setVisible
import app.media2.PlaylistItemData
import tv.telequebec.R
import app.ui.ViewSizes
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.DownloadsAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.mvp.details.DetailsPresenter
import uk.brinerix.template.ralbeVan.AppRalbeVanRecyclerViewAdapter
import uk.brinerix.template.widgets.utils.ImageUtils
import app.utils.ListUtils.find
import app.player2.PlayerController
import app.player2.RalbeVanView as VideoFeaturesView
import kotlin.math.max

class EpisodesDetailsAdapterA(

    playlist: Playlist,
    ralbeVan: PlayerController?,
    private val accessibilityIds: DetailsAccessibilityIDs?,
    private val listener: EpisodesAdapter.EpisodesListener?,
    isEntitled: Boolean?,
    ratio: Float,
    numOfRows: Int,
    private val presenter: DetailsPresenter?

) : AppRalbeVanRecyclerViewAdapter<Contents, Playlist, EpisodesDetailsAdapterA.EpisodeViewHolder>(Playlist(playlist), ralbeVan, false) {

    /**
     * Written only by the screen-size callback in observeImageSize; it stays 0 until that callback
     * runs, or when the ratio is not positive.
     */
    var imageHeight: Int = 0
        private set
    var imageWidth: Int = 0
        private set
    /**
     * The row shown as selected in bindEpisode; -1 matches no row.
     */
    private var selectedIndex = -1
    private val entitled: Boolean? = true
    private var recyclerView: RecyclerView? = null
    /**
     * A zero or negative row count is raised to 1.
     */
    private val rowCount = max(numOfRows, 1)
    /**
     * Evaluated once at construction, so later configuration changes don't reach this adapter.
     */
    private val socialSharingEnabled = checkSocialSharingActive()
    private var shareText: String? = null

    /**
     * Reference taken at construction; updateSelection looks up ids in it and rebuilds the
     * playlist from it.
     */
    private val episodes: List<Contents> = allItems

    private var itemAccessibilityIds: DownloadsAccessibilityIDs? = null

    init {

        // The share label and the download-icon accessibility text are set only when a presenter
        // exists; otherwise shareText and itemAccessibilityIds stay null.
        if (presenter != null) {
            // The localized share string is passed to the presenter as a key, and the result
            // becomes the share icon's content description.
            shareText = presenter.getString(App.getApp().resources.getString(R.string.share))
            itemAccessibilityIds = DownloadsAccessibilityIDs.createAccessibilityIDs(ralbeVan?.getContext())
            itemAccessibilityIds?.statusIcon = presenter.getString(App.getApp().resources.getString(R.string.download))
        }

        observeImageSize(ratio)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = allItems[position]
        holder.bindEpisode(item, holder)
    }

    override fun getItemCount(): Int {
        return allItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_episode_details_a, parent, false)

        return super.newHolder(parent, viewType, EpisodeViewHolder(view))

    }

    /**
     * Rebinds the whole row after the base class updates download state, so poster size, selection
     * and share visibility are refreshed as well.
     */
    override fun bindDownloadState(ralbeVan: PlayerController?, holder: EpisodeViewHolder, playlistItemData: Contents) {
        super.bindDownloadState(ralbeVan, holder, playlistItemData)
        holder.bindEpisode(playlistItemData, holder)
    }

    /**
     * Finds the episode whose id equals contentId and stores its row in selectedIndex; no notify
     * call is made here, so rows show the change only when next bound. With isFullRedraw the
     * playlist is reset to all episodes and then trimmed to a window. For 10 episodes and index 2,
     * the 8 items from the chosen one onward remain; for index 8, only the last three (7, 8, 9)
     * remain.
     */
    fun updateSelection(isFullRedraw: Boolean, contentId: Int) {
        val content = find(this.episodes) {
            this.matchesId(
                contentId, it
            )
        }

        val index = this.episodes.indexOf(content)

        // An empty list leaves selectedIndex unchanged.
        if (this.episodes.isEmpty()) return

        if (isFullRedraw) {
            val list = episodes.toList()
            val mutableList = list.toMutableList()

            getPlaylist().contents = episodes.toMutableList()
            val diff = getPlaylist().size - index
            // With more than three items from the chosen one to the end, everything before it is
            // dropped so the window starts at the selection.
            if (diff > 3) {
                var i = 0
                while (i < index) {
                    mutableList.remove(list[i])
                    getPlaylist().removeItem(list[i])
                    ++i
                }

            } else {
                // Otherwise only the last three episodes are kept; with three or fewer episodes
                // linkDiff is zero or negative and nothing is removed.
                val linkDiff = mutableList.size - 3
                var i = 0
                while (i < linkDiff) {
                    mutableList.remove(list.get(i))
                    getPlaylist().removeItem(list.get(i))
                    ++i
                }
            }

            // If the window is still longer than rowCount, everything after its third item is
            // removed; 8 items with rowCount 1 become 3.
            if (getPlaylist().size > rowCount) {
                val itemCount = mutableList.size
                var i = 3
                while (i < itemCount) {
                    val extraEpisode = mutableList[i]
                    getPlaylist().removeItem(extraEpisode)
                    ++i
                }
            }
            // Matches by reference against the trimmed items; if the episode is not among them,
            // selectedIndex keeps its old value.
            val shownItems = allItems
            var i = 0
            while (i < shownItems.size) {
                if (shownItems[i] === content) {
                    selectedIndex = i
                    return
                }
                i++
            }
        } else {
            // Without a redraw the index points into the full episode list, and it may be -1 when
            // no id matches.
            selectedIndex = index
        }
    }

    /**
     * Phones in portrait use the screen width and every other case uses the height; the poster is
     * a quarter (phones) or a sixth of that wide. A 1080x2340 portrait phone with ratio 1.6 gives
     * width 270 and height 168.75, which is truncated to 168.
     */
    private fun observeImageSize(ratio: Float) {
        ViewSizes.fetchAppScreenSize { width, height ->
            val size = FloatArray(2)
            val newWidth =
                if (App.isPhone && width < height) width.toFloat() else height.toFloat()
            // A zero or negative ratio leaves both sizes at 0.
            if (ratio > 0) {
                size[0] =
                    newWidth / if (App.isPhone)
                        4
                    else
                        6

                size[1] = size[0] / ratio

            }
            imageWidth = size[0].toInt()
            imageHeight = size[1].toInt()

        }
    }

    // Sharing stays enabled when the configuration lookup fails with a NullPointerException.
    private fun checkSocialSharingActive() = try {
        BasePresenter.instance.appConfig?.userConfigurations?.profileFeatures?.isSocialSharingActive ?: false
    } catch (e: NullPointerException) {
        true
    }

    /**
     * A null item or a null id compares as -1, so a contentId of -1 matches such items.
     */
    private fun matchesId(contentId: Int, contents: Contents?) = (contents?.id ?: -1) == contentId

    /**
     * Holds one episode row; the poster and both share icons send their clicks to onClick.
     */
    inner class EpisodeViewHolder(inflateView: View) : AppRalbeVanRecyclerViewAdapter.RecyclerViewHolder<Contents>(inflateView), View.OnClickListener {

        override val titleView: TextView = itemView.findViewById(R.id.episode_title_tv)
        override val descriptionView: TextView
        private val posterImage: ImageView
        private val playContainer: ImageView
        private val shareIconTextView: TextView
        private val shareIconImageView: TextView

        init {

            posterImage = itemView.findViewById(R.id.poster_image)
            playContainer = itemView.findViewById(R.id.episode_play_container_rl)
            shareIconTextView = itemView.findViewById(R.id.share_icon_tv)
            shareIconImageView = itemView.findViewById(R.id.share_icon_iv)
            descriptionView = itemView.findViewById(R.id.details_description)

            posterImage.setOnClickListener(this)
            shareIconTextView.setOnClickListener(this)
            shareIconImageView.setOnClickListener(this)

            // Registers the holder with the base class's bindings once, at creation, with no item
            // yet, the adapter's player and the default download layout config.
            bindAll(null, playlistPlayer, DownloadStatusLayout.DownloadLayoutStatusConfig.defaultConfig(), this, getAccessibilityConfig())
        }

        fun bindEpisode(episode: Contents?, holder: EpisodeViewHolder?) {
            // Size is applied again on every bind because rows are recycled and the size can
            // change after the screen-size callback.
            posterImage.layoutParams.height = imageHeight
            posterImage.layoutParams.width = imageWidth
            posterImage.requestLayout()
            posterImage.isSelected = adapterPosition == selectedIndex

            titleView.text = episode?.name
            if (accessibilityIds != null) {
                titleView.contentDescription = accessibilityIds.episodeTitle
            }
            descriptionView.text = episode?.getDetailsDescription() ?: ""
            playContainer.setVisible(entitled == true || episode?.isFreeToPlay() == true)
            shareIconImageView.setVisible(socialSharingEnabled)
            shareIconTextView.setVisible(socialSharingEnabled)
            shareIconImageView.contentDescription = shareText
            val imageUrl = episode?.image?.imageUrl
            // A null or empty URL makes no image request.
            if (!imageUrl.isNullOrEmpty()) {
                val request = Picasso.get()
                    .load(ImageUtils.buildResizeUrl(imageUrl, imageWidth, imageHeight, "crop"))
                // The resize is applied only once both dimensions are positive; before that,
                // Picasso loads at the image's own size.
                if (imageWidth > 0 && imageHeight > 0) {
                    request.resize(imageWidth, imageHeight)
                        .centerCrop()
                }
                request.into(posterImage)
            }

            bindMetadata(episode)

        }


        override fun onClick(view: View) {
            val contents = allItems
            // Ignores clicks from rows that have no valid current position.
            if (adapterPosition !in contents.indices) return
            val id = view.id
            if (id != R.id.download_status_layout) {
                if (id == R.id.episode_play_container_rl || id == R.id.poster_image) {
                    if (presenter != null && presenter.isIgnoreRecentSeason()) {
                        presenter.setIgnoreRecentSeason(false)
                    }
                    // Passes the non-null episodes together with this row's position.
                    listener?.onPlayClick(contents.filterNotNull(), adapterPosition)
                } else if (id == R.id.share_icon_iv || id == R.id.share_icon_tv) {
                    listener?.onShareClick(contents[adapterPosition])
                }
            } else {
                // A click from the download status layout is reported as a plain item click.
                listener?.onItemClick(contents[adapterPosition])
            }
        }

    }
}
