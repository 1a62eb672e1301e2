/*
 * Fetches lists of push-notification topic names from a shared topic subscription repository in
 * coroutines tied to the ViewModel's lifetime, and publishes each result into its own LiveData for
 * callers to observe through read-only getters. Each fetch passes its remote-state flag to the
 * repository as `value` and publishes a null result as an empty list. Values are set on
 * viewModelScope's main dispatcher, so when two fetches of the same list overlap, the one that
 * finishes last wins.
 */
package uk.brinerix.template.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.TopicSubscriptionRepository
import app.repository.TopicSubscriptionRepositoryImpl

class PushNotificationsTopicViewModel : ViewModel() {

    /**
     * Read through the getter on every access, so each call uses the current shared instance
     * rather than one captured by this ViewModel.
     */
    private val topicSubscriptionRepository: TopicSubscriptionRepository
        get() = TopicSubscriptionRepositoryImpl.instance

    /**
     * Lists start empty, so observers get an empty list rather than null before any fetch
     * completes.
     */
    private val aboutLogoTopics = MutableLiveData<List<String>>(emptyList())
    private val longClickTopics = MutableLiveData<List<String>>(emptyList())
    private val unsubscribeTopics = MutableLiveData<List<String>>(emptyList())
    private val launchTopics = MutableLiveData<List<String>>(emptyList())

    /**
     * Read-only views handed out by the getters, so outside code can observe but not post values.
     */
    private val aboutLogoTopicsData: LiveData<List<String>> = aboutLogoTopics
    private val longClickTopicsData: LiveData<List<String>> = longClickTopics
    private val unsubscribeTopicsData: LiveData<List<String>> = unsubscribeTopics
    private val launchTopicsData: LiveData<List<String>> = launchTopics


    fun fetchTopicToSubscribeOnLongClickAboutLogo(remoteState: Boolean) {
        viewModelScope.launch {
            longClickTopics.value = topicSubscriptionRepository.getTopicsToUnsubscribe(value = remoteState) ?: listOf()
        }
    }

    /**
     * With no argument, the repository is queried with true.
     */
    fun fetchTopicToUnSubscribeOnAppLaunch(remoteState: Boolean = true) {
        viewModelScope.launch { unsubscribeTopics.value = topicSubscriptionRepository.getTopicToUnSubscribeOnAppLaunch(value = remoteState) ?: listOf() }
    }

    fun fetchTopicsToSubscribeOnAppLaunch(remoteState: Boolean) {
        viewModelScope.launch { launchTopics.value = topicSubscriptionRepository.getTopicsToSubscribe(value = remoteState) ?: listOf() }
    }

    fun getLongClickTopicsLiveData(): LiveData<List<String>> {
        return longClickTopicsData
    }

    fun getUnsubscribeTopicsLiveData(): LiveData<List<String>> {
        return unsubscribeTopicsData
    }

    fun getLaunchTopicsLiveData(): LiveData<List<String>> {
        return launchTopicsData
    }
}
