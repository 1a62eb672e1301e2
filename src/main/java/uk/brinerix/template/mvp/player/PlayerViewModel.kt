/*
 * Keeps player view data in LiveData, loading it from and saving it to the shared
 * ViewDataRepository on viewModelScope coroutines; a fetch replaces the value, while a store
 * leaves it unchanged.
 */
package uk.brinerix.template.mvp.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.ViewDataRepository
import uk.brinerix.template.models.custom.PlayerViewData

class PlayerViewModel : ViewModel() {
  private val mutableViewData = MutableLiveData(PlayerViewData.defaultInstance)
  val viewData: LiveData<PlayerViewData> = mutableViewData

  /**
   * Never null: an unset LiveData value reads as the default instance.
   */
  val currentViewData: PlayerViewData
    get() = viewData.value ?: PlayerViewData.defaultInstance

  private fun createRepository(): ViewDataRepository = ViewDataRepository.instance

  fun fetchViewData(id: Long = 1L) {
    viewModelScope.launch {
      // A null lookup resets the value to the default instance rather than keeping the previous
      // one.
      mutableViewData.value = createRepository().getViewData(id) ?: PlayerViewData.defaultInstance
    }
  }

  fun storeViewData(viewData: PlayerViewData) {
    viewModelScope.launch {
      createRepository().saveViewData(viewData)
    }
  }
}
