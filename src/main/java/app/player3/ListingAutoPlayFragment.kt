package app.player3

import android.content.Context
import app.detail.ListingFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import uk.brinerix.template.models.dto.Blocks

/**
 * The auto play screen of a menu option: the player above the option's listing block.
 */
class ListingAutoPlayFragment : AutoPlayFragment<ListingFragment>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as AutoPlayFragmentInjector).inject(this)
    }

    override fun collapsePlayer() = setExpandedPlayer(false)

    override fun createBlockFragment(): ListingFragment? = getOptions()?.let { ListingFragment.newInstance(it) }

    /** The auto play content is the first item of the option's first block; once it is known the player may start. */
    override fun onBlockLoaded(block: Blocks?) {
        contents = block?.content?.firstOrNull()?.playlist?.contents?.firstOrNull() ?: return
        view?.post { onContentReady() }
    }

    override fun getBlockTitle(): String = getOptions()?.name ?: ""
}
