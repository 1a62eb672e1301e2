/*
 * Returns the activity's view-model store on each invocation, reading it at call time instead of
 * at construction.
 */
package uk.brinerix.template.mvp.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
