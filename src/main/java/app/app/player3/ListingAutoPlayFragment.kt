package app.player3

import app.detail.ListingFragment
import uk.brinerix.template.models.dto.Blocks

/**
 * The auto play screen of a menu option: the player above the option's listing block.
 */
class ListingAutoPlayFragment : AutoPlayFragment<ListingFragment>() {

    override fun collapsePlayer() = setExpandedPlayer(false)

    override fun createBlockFragment(): ListingFragment? = getOptions()?.let { ListingFragment.newInstance(it) }

    override fun onBlockLoaded(block: Blocks?) {}

    override fun getBlockTitle(): String = getOptions()?.name ?: ""
}
