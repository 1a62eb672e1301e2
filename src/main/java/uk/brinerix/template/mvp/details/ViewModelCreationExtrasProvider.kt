/*
 * Returns the supplied extras when a provider was given, otherwise the activity's default
 * ViewModel creation extras, evaluated on each call.
 */
package uk.brinerix.template.mvp.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extras: (() -> CreationExtras)?,
    private val activity: ComponentActivity
): ()-> CreationExtras {

    override fun invoke(): CreationExtras {
        return extras?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
