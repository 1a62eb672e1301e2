package app.liveplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the default `ViewModelProvider.Factory`.
 * It takes a non-null `fragment` to retrieve the factory from its parent activity.
 *
 * @param fragment The Fragment that serves as a source for obtaining the
 *   default `ViewModelProvider.Factory` from its hosting Activity.
 */
class ViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * Takes the factory from the host activity, not the fragment. requireActivity() throws
     * IllegalStateException when called before attach or after detach.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // This lambda's sole purpose is to get and return the default factory
        // from the fragment's required activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
