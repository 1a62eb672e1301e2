package app.liveplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * A Kotlin lambda that provides a `ViewModelStore`.
 * It takes a `Fragment` as input, and from that, it retrieves the `ViewModelStore`
 * associated with the `Activity` that the Fragment is attached to.
 *
 * @param fragment The `Fragment` instance which serves as a bridge to the underlying `Activity`.
 */
class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {

    /**
     * This function is invoked when the ViewModelStore is needed.
     * It gets the ViewModelStore from the `Activity` that hosts the Fragment.
     *
     * @return The `ViewModelStore` of the parent `Activity`.
     */
    override fun invoke(): ViewModelStore {
        // Navigate from the Fragment up to its host Activity's ViewModelStore.
        return fragment.requireActivity().viewModelStore
    }
}
