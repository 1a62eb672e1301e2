/*
 * Loads launch-screen data from an intent in a background coroutine and publishes it as LiveData.
 */
package uk.brinerix.template.viewModels

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import uk.brinerix.template.models.custom.LaunchScreenData
import video.cms.LaunchDataRepository

class LaunchScreenViewModel : ViewModel() {

    private val repository: LaunchDataRepository
        get() = LaunchDataRepository.getInstance()

    private val mutableLaunchScreen = MutableLiveData<LaunchScreenData?>()
    val launchScreen: LiveData<LaunchScreenData?> = mutableLaunchScreen

    fun fetchLaunchScreenData(
        intent: Intent
    ) {
        // GlobalScope is not cancelled when the ViewModel is cleared, so the result is posted
        // whenever loading finishes. Each call posts its own result.
        GlobalScope.launch {
            val lsData = repository.loadLaunchData(intent)
            mutableLaunchScreen.postValue(lsData)
        }
    }
}
