/*
 * Holds details-screen state as two LiveData streams, an asset response and details view data,
 * each starting from a default instance. View data for an id is fetched from, and saved to, a
 * shared repository in coroutines on viewModelScope. Work that is still pending is cancelled when
 * the ViewModel is cleared.
 */
package uk.brinerix.template.mvp.details.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import details.DetailsViewData
import kotlinx.coroutines.launch
import app.repository.DetailsViewDataRepository
import uk.brinerix.template.models.dto.AssetResponse

class DetailsViewModel: ViewModel() {

    private val mutableAssetResponse : MutableLiveData<AssetResponse> = MutableLiveData<AssetResponse>(defaultAssetResponse)

    private val mutableViewData: MutableLiveData<DetailsViewData> = MutableLiveData(DetailsViewData.defaultInstance)

    val assetResponseLiveData get() = mutableAssetResponse as LiveData<AssetResponse>

    /**
     * Never null, because it falls back to the shared default.
     */
    val assetResponse get() = assetResponseLiveData.value ?: defaultAssetResponse

    val viewDataLiveData get() = mutableViewData as LiveData<DetailsViewData>

    val viewData get() = viewDataLiveData.value ?: DetailsViewData.defaultInstance

    private val repository
        get() = DetailsViewDataRepository.instance

    /**
     * A null result from the repository is replaced by the default, so observers always receive a
     * value.
     */
    fun fetchViewData(id: Long = 1L) {
        viewModelScope.launch {
            mutableViewData.value = repository.getDetailsViewData(id) ?: DetailsViewData.defaultInstance
        }
    }

    fun setAssetResponse(assetResponse: AssetResponse) { mutableAssetResponse.value = assetResponse }

    /**
     * Fire-and-forget: the LiveData is not updated here, so fetchViewData must be called to see
     * the saved data.
     */
    fun storeViewData(viewData: DetailsViewData) {
        viewModelScope.launch {
            repository.saveDetailsViewData(viewData)
        }
    }

    companion object {
        /**
         * Created on first use and then shared by every instance, both as the initial value and as
         * the fallback.
         */
        val defaultAssetResponse: AssetResponse by lazy { AssetResponse() }
    }
}
