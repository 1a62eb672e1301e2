/*
 * Contract the presenter drives: it supplies asset types and receives the filled layout, loading
 * and error states, and the profile prompt.
 */
package uk.brinerix.template.mvp.mystuff

import app.detail.ContentView
import uk.brinerix.template.models.dto.MyStuffLayoutResponse

interface MyStuffView : ContentView {

    fun showLayout(updatedLayout: MyStuffLayoutResponse)

    fun showAssetsError()

    fun setLoading(loading: Boolean, refresh: Boolean)

    val assetTypes: List<String>

    fun showProfileSelection()
}
