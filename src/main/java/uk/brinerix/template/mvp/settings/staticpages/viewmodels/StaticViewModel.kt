/*
 * Loads a static page through the shared StaticRepository instance and exposes the result as
 * read-only LiveData. Observers see only what loadStaticData posts.
 */
package uk.brinerix.template.mvp.settings.staticpages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repository.StaticRepository
import ui.staticpage.StaticPageData
import uk.brinerix.template.models.custom.SettingsItem

class StaticViewModel: ViewModel() {
    private val _static = MutableLiveData<StaticPageData?>()
    val static: LiveData<StaticPageData?> = _static

    private fun createRepository(): StaticRepository {
        return StaticRepository.getInstance()
    }

    fun loadStaticData(settingsItem: SettingsItem) {
        // postValue is needed because this coroutine runs off the main thread. Each call starts a
        // separate load, and the last one to finish sets the value.
        GlobalScope.launch {
            val repository = createRepository()
            _static.postValue(repository.getStaticPage(settingsItem))
        }
    }
}
