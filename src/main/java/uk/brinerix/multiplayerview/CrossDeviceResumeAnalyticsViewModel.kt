/*
 * Holds screen state that survives configuration changes: a lazily created LiveData of name/action
 * signal pairs, a read-only LiveData view of the current app identifiers, and a plain resume
 * target that observers are never notified about.
 */
package uk.brinerix.multiplayerview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.identifiers.AppIdentifiers

class CrossDeviceResumeAnalyticsViewModel : ViewModel() {
    val signals by lazy {
        MutableLiveData<Pair<String?, String?>>()
    }
    private val appIdentifiersData = MutableLiveData<AppIdentifiers>()
    val appIdentifiers: LiveData<AppIdentifiers>
        get() = appIdentifiersData

    private var resumeTarget: String? = null

    fun setAppIdentifiers(appIdentifiers: AppIdentifiers) {
        appIdentifiersData.value = appIdentifiers
    }

    fun postSignal(name: String?, action: String?) {
        // Uses setValue, so callers must be on the main thread.
        signals.value = Pair(name, action)
    }

    fun setResumeTarget(target: String?) {
        resumeTarget = target
    }

    fun getResumeTarget() = resumeTarget

}
