/*
 * Fetches landing screen data from the repository on a background coroutine and exposes it as
 * read-only LiveData; screens observe getLandingScreenLiveData and call fetchLandingScreenData to
 * push each new result.
 */
package uk.brinerix.template.mvp.landingscreen.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.landingscreen.LandingScreenRepository
import uk.brinerix.template.models.custom.LandingScreenData

class LandingScreenViewModel: ViewModel() {

    private val mutableLandingScreenData = MutableLiveData<LandingScreenData>()
    /**
     * Same object typed as LiveData, so observers cannot set values themselves.
     */
    private val landingScreenData: LiveData<LandingScreenData> = mutableLandingScreenData

    private val repository get() = LandingScreenRepository.getInstance()

    fun getLandingScreenLiveData(): LiveData<LandingScreenData> {
        return landingScreenData
    }

    fun fetchLandingScreenData() {
        GlobalScope.launch {
            val data = repository.getLandingPageData()
            // postValue is needed because this coroutine runs off the main thread.
            mutableLandingScreenData.postValue(data)
        }
    }
}
