/*
 * Chooses and hosts the concrete live player as a child fragment, selected by a layout name.
 * newInstance packs the launch values into arguments. onCreateView unpacks them,
 * createPlayerFragment maps the lowercased layout to a player type, and showPlayerFragment places
 * that player under the tag "CURRENT_FRAGMENT". The activity reaches the child through
 * notifyPictureInPicture, and the companion also offers helpers for building player content and
 * for immersive fullscreen.
 */
package uk.brinerix.template.mvp.liveplayer

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.FrameContainerBinding
import parcel.toData
import parcel.toParcel
import player.BasePresenter
import players.LiveChannelPlayerFragment
import app.liveplayer.LivePlayerFragment
import app.liveplayer.LivePlayerFragment2
import app.liveplayer.PlayerFragment as ChannelListPlayerFragment
import tv.telequebec.R
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Options
import java.util.Locale

class PlayerFragment : LivePlayerBaseFragment() {

    companion object PlayerFragmentFactory {

        /**
         * A null list gives an empty list. Each item becomes one live, non-trailer, online
         * PlayerContent whose image is "no image" when the item has no image. Scheduling and the
         * "live" stream are set after build().
         */
        fun toPlayerContents(epgAssets: List<Contents>?): ArrayList<PlayerContent> {
            return ArrayList<PlayerContent>().apply {

                epgAssets?.let {
                    for (item in epgAssets) {
                        add(PlayerContent.defaultBuilder.init(
                                item.id.toString(),
                                if (item.image == null) "no image" else item.image?.imageUrl,
                                item.name,
                                item.playlistId,
                                "live",
                                isLive = true,
                                isTrailer = false,
                                isOfflineMode = false,
                                content = item
                        ).build().apply {
                            scheduling = item.scheduling
                            video = item.getStreamFromType("live")
                        })
                    }
                }
            }
        }

        /**
         * Does nothing for a null activity. The sticky immersive flags hide the status and
         * navigation bars, and swipes only reveal them for a short time.
         */
        fun setFullscreen(activity: FragmentActivity?) {
            if(activity == null) return

            activity.apply {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }

        fun newInstance(menuOption: Options?, playerLayout: String?, assetId: Int, playlistId: Int, lastPlayedPos: Long,
                        isFromEpg: Boolean, isFromAutoPlay: Boolean): PlayerFragment {
            return PlayerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_OPTION", menuOption.toParcel())
                    putString("ARG_PLAYER_LAYOUT", playerLayout)
                    putInt("ARG_ASSET_ID", assetId)
                    putInt("ARG_PLAYLIST_ID", playlistId)
                    putLong("ARG_LAST_PLAYED_POS", lastPlayedPos)
                    putBoolean("ARG_IS_FROM_EPG", isFromEpg)
                    putBoolean("ARG_IS_FROM_AUTO_PLAY", isFromAutoPlay)
                }
            }
        }
    }

    /**
     * Must be injected before onCreateView, which reads appConfig from it for the default layout.
     */
    lateinit var presenter: BasePresenter

    private var menuOption: Options? = null
    /**
     * Filled in from arguments in onCreateView; -1 there means the asset id was absent or null.
     */
    private var assetId: Int = 0
    private var playlistId:Int = 0
    private var lastPlayedPos = 0L
    private var fromEpg = false
    private var fromAutoPlay = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<FrameContainerBinding>(
                layoutInflater, R.layout.fragment_live_player, container, false)

        arguments?.let {
            menuOption = it.getParcelable<Parcelable>("ARG_OPTION").toData()
            // Bundle.getString with a default returns that default both for a missing key and for
            // a stored null, so a null layout from newInstance falls back to the configured
            // channel layout type.
            val playerLayout: String = it.getString("ARG_PLAYER_LAYOUT", presenter.appConfig?.playerLayouts?.channels?.type)
            assetId = it.getInt("ARG_ASSET_ID", -1)
            playlistId = it.getInt("ARG_PLAYLIST_ID", -1)
            lastPlayedPos = it.getLong("ARG_LAST_PLAYED_POS", -1)
            fromEpg = it.getBoolean("ARG_IS_FROM_EPG")
            fromAutoPlay = it.getBoolean("ARG_IS_FROM_AUTO_PLAY")

            // playlistId fills both playlist parameters of createPlayerFragment.
            showPlayerFragment(createPlayerFragment(playlistId, playerLayout.lowercase(Locale.ROOT), assetId, playlistId ))

        } ?: run { activity?.onBackPressed() }

        return binding.root
    }

    /**
     * Creates the appropriate Player for the provided Player Type
     *
     * @param [playerLayout] the player layout type
     */
    private fun createPlayerFragment(playlistId:Int,playerLayout: String, assetId: Int, playListId: Int): Fragment {
        // Matching ignores case; for example, "LIVE" selects the channel-list player. For the
        // named layouts, assetId -1 builds the player from menuOption and any other id builds it
        // from asset and playlist; unknown layouts get LivePlayerFragment with every argument.
        return when(playerLayout.lowercase(Locale.ROOT)) {
            "player_layout_a",
            "player_layout_b",
            "player_layout_c",
            "player_layout_d" ->
                if(assetId == -1) ChannelListPlayerFragment.newInstanceFromOption(menuOption)
                else ChannelListPlayerFragment.newInstance(assetId, playListId)

            "live_player_d" ->
                if(assetId == -1) LivePlayerFragment2.newInstanceWithOption(menuOption)
                else LivePlayerFragment2.newInstance(assetId, playListId)

            // The "live" channel player: the full-screen player with its channel list.
            "live" ->
                if(assetId == -1) ChannelListPlayerFragment.newInstanceFromOption(menuOption)
                else ChannelListPlayerFragment.newInstance(assetId, playListId)

            "live_player_f" ->
                if(assetId == -1) ChannelListPlayerFragment.newInstanceFromOption(menuOption)
                else ChannelListPlayerFragment.newInstance(assetId, playListId)

            else -> LivePlayerFragment.newInstance(menuOption, playerLayout, assetId, playlistId, lastPlayedPos, fromEpg, fromAutoPlay)
        }
    }

    /**
     * Triggers the replacement of the current Player Fragment
     *
     * @param [fragment] the player fragment to show
     */
    private fun showPlayerFragment(fragment: Fragment?) {
        // A null fragment leaves the container unchanged. Otherwise the replace is added to the
        // child back stack under "livePlayer".
        fragment?.let {
            childFragmentManager.beginTransaction()
                    .replace(R.id.live_player_layout, fragment, "CURRENT_FRAGMENT").addToBackStack("livePlayer").commit()
        }
    }

    fun notifyPictureInPicture(inPicture: Boolean) {
        val currentFragment = childFragmentManager.findFragmentByTag("CURRENT_FRAGMENT")
        // A null child goes through the safe call and does nothing. A LivePlayerFragment is
        // refreshed without being given the flag, and the method returns before the dispatch
        // below.
        if(currentFragment == null || currentFragment is LivePlayerFragment) {
            (currentFragment as? LivePlayerFragment)?.apply { refreshPictureInPicture() }
            return
        }

        // Only these two child types receive the flag; any other child is ignored.
        when (currentFragment) {
            is LivePlayerFragment2 -> currentFragment.updatePictureInPicture(inPicture)
            is LiveChannelPlayerFragment -> currentFragment.setPictureInPictureMode(inPicture)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // On entering picture-in-picture, the action bar, toolbar and app bar are hidden or made
        // transparent. Leaving it is handed to the base class with false.
        if (isInPictureInPictureMode) {
            val appCompatActivity = activity as? AppCompatActivity
            val supportActionBar = appCompatActivity?.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.hide()

                // -0x1 is used only when there is no activity to resolve the colour from.
                val color: Int = activity?.resources?.getColor(R.color.transparent) ?: -0x1
                val colorDrawable = ColorDrawable(color)
                supportActionBar.setBackgroundDrawable(colorDrawable)
            }

            activity?.findViewById<View>(R.id.app_bar_layout)?.apply {
                setElevation(0.1f)
            }
            activity?.findViewById<View>(R.id.toolbar)?.setBackgroundColor(activity?.resources?.getColor(R.color.transparent) ?: -0x1)
            activity?.findViewById<View>(R.id.app_bar_layout)?.setBackgroundColor(activity?.resources?.getColor(R.color.transparent) ?: -0x1)
        }
        else {
            super.onPictureInPictureModeChanged(false)
        }
    }
}
