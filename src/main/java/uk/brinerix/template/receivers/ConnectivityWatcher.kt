package uk.brinerix.template.receivers

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import contexts.lifecycle

/**
 * Emits true or false as networks come and go, and watches only between the owner's onStart and
 * onStop.
 */
class ConnectivityWatcher(context: Context) : ConnectivityManager.NetworkCallback(),
    DefaultLifecycleObserver {
    private val connectivityState = MutableLiveData<Boolean>()

    // The matching networks now up: one lost while another remains leaves the state true.
    private val networks = mutableSetOf<Network>()

    val connectivity: LiveData<Boolean>
        get() = connectivityState

    private val managerLazy by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    init {
        // When the context exposes no lifecycle, nothing is observed and no network callback is
        // ever registered.
        context.lifecycle?.addObserver(this)
    }

    @SuppressLint("MissingPermission")
    override fun onStart(owner: LifecycleOwner) {
        // The callback is registered first, then the value is seeded from the active network.
        // Callbacks arrive asynchronously and could otherwise leave the value unset.
        // Emptied, as registering calls onAvailable again for each matching network already up.
        networks.clear()
        getConnectivityManager()?.registerNetworkCallback(buildRequest(), this)
        if (isConnected()) {
            connectivityState.value = true
        } else {
            connectivityState.value = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        unregister()
    }

    // Network callbacks arrive on the connectivity thread, so these post to the main thread.
    override fun onLost(network: Network) {
        super.onLost(network)
        networks.remove(network)
        this.connectivityState.postValue(networks.isNotEmpty())
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        networks.add(network)
        this.connectivityState.postValue(true)
    }

    private fun getConnectivityManager(): ConnectivityManager? {
        return managerLazy
    }

    /**
     * Transports are alternatives: a network matches if it uses any one of them and offers
     * internet.
     */
    private fun buildRequest(): NetworkRequest {
        val networkRequestBuilder = NetworkRequest.Builder()
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        return networkRequestBuilder.build()
    }

    /**
     * Checks transport only, not internet capability. Returns false when the manager or the active
     * network is missing.
     */
    private fun isConnected(): Boolean {
        getConnectivityManager()?.let {
            val capabilities =
                it.getNetworkCapabilities(getConnectivityManager()?.activeNetwork)
            capabilities?.let {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun unregister() {
        getConnectivityManager()?.unregisterNetworkCallback(this)
    }
}
