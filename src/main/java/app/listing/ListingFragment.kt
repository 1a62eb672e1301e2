/*
 * Screen that shows one option's listing and its player. newInstance stores only the option id,
 * and onCreateView resolves it through the view model and starts watching connectivity.
 * onBlocksLoaded keeps the loaded blocks and picks a current item, and createPlayerFacade combines
 * options and blocks into a ListingPlayerFacade, which onRefresh then drives.
 */
package app.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.player.ListingPlayerFacade
import uk.brinerix.template.models.appiumAccessibilityIDs.ListingAccessibilityIDs
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.receivers.ConnectivityWatcher

class ListingFragment : BaseContentFragment<ListingPlayerFacade>() {
    private var playerFacade: ListingPlayerFacade? = null

    lateinit var listingAccessibilityIDsFactory: ListingAccessibilityIDs.ListingFactory

    lateinit var watcher: ConnectivityWatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no arguments, options keeps its previous value.
        arguments?.let { args -> 
            options = viewModel.findOption(args.getInt("ARG_OPTION"))
        }
        observeConnectivity()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun observeConnectivity() {
        // Observation uses the fragment view's lifecycle. If the fragment is not attached to an
        // activity, nothing is observed.
        activity?.let { _ -> watcher.connectivityState.observe(viewLifecycleOwner) { connected -> onConnectivityChanged(connected) } }
    }

    private fun onConnectivityChanged(connected: Boolean) {
        updateConnectivity(connected)
    }

    /**
     * Takes the first block's playlist and that playlist's first item; a null or empty list leaves
     * currentContent null.
     */
    override fun onBlocksLoaded(blocks: Blocks?) {
        this.blocks = blocks
        playlist = this.blocks?.content?.firstOrNull()?.playlist
        currentContent = playlist?.contents?.firstOrNull()
    }

    /**
     * Returns null until both options and blocks are set. The id argument is the blocks id only
     * for video autoplay with preferImageAutoPlay exactly false, and -1 otherwise. Image autoplay
     * needs preferImageAutoPlay exactly true, so a null value disables both.
     */
    override fun createPlayerFacade(): ListingPlayerFacade? {
        options?.let { options -> 
            blocks?.let { contents -> 
                val facade = ListingPlayerFacade.create(this, options, if (options.isAutoPlayVideoOption && preferImageAutoPlay == false) contents.id else -1, options.isAutoPlayImageOption && preferImageAutoPlay == true, listingAccessibilityIDsFactory.create(options, accessibilityContext))
                playerFacade = facade
                return playerFacade
            }
        }
        return null
    }

    /**
     * Does nothing before a facade has been created.
     */
    override fun onRefresh() {
        playerFacade?.onRefresh()
    }

    override fun screenTitle(): String {
        return options?.name ?: ""
    }


    companion object {
        fun newInstance(option: Options): ListingFragment {
            val fragment = ListingFragment()
            val args = Bundle()
            args.putInt("ARG_OPTION", option.id)
            fragment.arguments = args
            return fragment
        }
    }
}
