/*
 * Loads the API list for observers. fetchApis asks the repository singleton inside a coroutine and
 * posts the response, which may be null, to the LiveData that getApis returns read-only.
 */
package uk.brinerix.template.mvp.seldeBex.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import seldebex.SeldeBexRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import uk.brinerix.template.models.custom.SeldeBexResponse

class SeldeBexViewModel : ViewModel() {

    private val mutableApis = MutableLiveData<SeldeBexResponse?>()
    private val apis: LiveData<SeldeBexResponse?> = mutableApis

   private fun getRepository(): SeldeBexRepository = SeldeBexRepository.getInstance()

    fun getApis(): LiveData<SeldeBexResponse?> = apis

    fun fetchApis() {
        GlobalScope.launch {
            val seldeBex = getRepository().getApis()
            // Posted and not set, because this coroutine runs off the main thread.
            mutableApis.postValue(seldeBex)
        }
    }
}
