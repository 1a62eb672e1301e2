/*
 * Returns the producer's creation extras on each call, and uses the activity's defaults when the
 * producer is missing or returns null.
 */
package uk.brinerix.template.mvp.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val creationExtrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        creationExtrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
