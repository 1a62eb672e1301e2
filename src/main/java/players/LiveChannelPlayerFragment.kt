/*
 * Inflates the live player layout with its top bar and channel list, and hides both in
 * picture-in-picture. The two factories store either a menu option wrapped with Parceler, or an
 * asset id and playlist id pair, in the fragment arguments under fixed keys.
 */
package players

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.parceler.Parcels
import tv.telequebec.R
import uk.brinerix.template.models.dto.Options

/**
 * Live player for the layout F (channel strip over the player), shown by the live PlayerFragment.
 */
class LiveChannelPlayerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_live_player_f, container, false)

    /** Hides the top bar and the channel strip while in picture-in-picture. */
    fun setPictureInPictureMode(inPicture: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bars also give up their layout space.
        val visibility = if (inPicture) View.GONE else View.VISIBLE
        // Before onCreateView or after the view is destroyed, view is null and the call does
        // nothing.
        view?.findViewById<View>(R.id.top_bar)?.visibility = visibility
        view?.findViewById<View>(R.id.channels_rv)?.visibility = visibility
    }

    companion object {
        fun newInstance(menuOption: Options?): LiveChannelPlayerFragment = LiveChannelPlayerFragment().apply {
            arguments = Bundle().apply { putParcelable("ARG_OPTION", Parcels.wrap(menuOption)) }
        }

        fun newInstance(assetId: Int, playlistId: Int): LiveChannelPlayerFragment = LiveChannelPlayerFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_ASSET_ID", assetId)
                putInt("ARG_PLAYLIST_ID", playlistId)
            }
        }
    }
}
