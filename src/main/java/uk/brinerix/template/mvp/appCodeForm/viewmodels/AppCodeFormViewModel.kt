/*
 * Keeps the app-code form result for observers. fetchAppCodeForm asks the repository singleton for
 * the form inside a coroutine, then posts the result, which may be null, to the LiveData that
 * getAppCodeForm hands out read-only.
 */
package uk.brinerix.template.mvp.appCodeForm.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appcode.AppCodeRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import uk.brinerix.template.models.custom.AppCodeForm

class AppCodeFormViewModel : ViewModel() {

    private val mutableAppCodeForm = MutableLiveData<AppCodeForm?>()
    private val appCodeForm: LiveData<AppCodeForm?> = mutableAppCodeForm

    private fun getRepository(): AppCodeRepository = AppCodeRepository.getInstance()

    fun getAppCodeForm(): LiveData<AppCodeForm?> = appCodeForm

    fun fetchAppCodeForm(appCode: String?) {
        GlobalScope.launch {
            val appCodeForm = getRepository().fetchUrlFromApi(appCode)
            // postValue is needed because this runs off the main thread. Observers get the value
            // later on the main thread, and only the last of several quick posts is delivered.
            mutableAppCodeForm.postValue(appCodeForm)
        }
    }
}
