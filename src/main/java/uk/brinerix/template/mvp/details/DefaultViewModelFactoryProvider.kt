/*
 * Exposes an activity's default ViewModel factory as a no-argument function, fetched from the
 * activity on each call.
 */
package uk.brinerix.template.mvp.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
