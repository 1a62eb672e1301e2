/*
 * Single-method callback, usable as a lambda, that receives a clicked layout button.
 */
package uk.brinerix.template.mvp.details

import uk.brinerix.template.models.dto.AssetLayout

fun interface AssetLayoutListener {
    fun onButtonClicked(button: AssetLayout.BaseButton)
}
