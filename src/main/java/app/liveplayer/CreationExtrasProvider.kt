package app.liveplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides `CreationExtras`.
 * It takes an optional, potentially null, `provider` lambda and a non-null `fragment`.
 *
 * @param provider The optional lambda that may provide the `CreationExtras`. If null,
 *   or if it returns null, a default is used.
 * @param fragment The Fragment that serves as a fallback source for the default
 *   `CreationExtras` if the `provider` does not supply them.
 */
class CreationExtrasProvider(
    private val provider: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * Uses the provider's extras when it returns some; a missing provider or a null result falls
     * back to the host activity's defaults. requireActivity() throws when the fragment is not
     * attached.
     */
    override fun invoke(): CreationExtras {
        // First, try to get the extras from the optional provider. If that fails,
        // fall back to the default extras from the fragment's hosting activity.
        return provider?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
