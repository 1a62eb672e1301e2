/*
 * Reads the activity's default view-model factory each time it is invoked, rather than capturing
 * it once.
 */
package uk.brinerix.template.mvp.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
