package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * A handler interface that extends [NetworkConnectionListener] and provides
 * additional functionality for managing network connection listeners and monitoring.
 * This interface can be implemented to handle network connection changes, register
 * listeners, and interact with the connectivity system.
 *
 * It provides access to helpful properties like `monitor`, `listeners`, `context`,
 * and utility methods such as `connectivityManager`, `connectionType`, and `isEnabled`.
 */
interface ConnectionHandler : NetworkConnectionListener {

    /**
     * Holds an optional [NetworkConnectionMonitor] instance to monitor network connectivity.
     * Can be used to register and unregister for network changes.
     */
    val monitor: NetworkConnectionMonitor?

    /**
     * A mutable list of network connection listeners. These listeners will be notified
     * when the network connection state changes.
     */
    val listeners: MutableList<NetworkConnectionListener>?

    /**
     * Provides access to the application context for interacting with system services
     * such as [ConnectivityManager].
     */
    val context: Context?

    /**
     * Returns the [ConnectivityManager] instance for managing network connections.
     *
     * ### Usage Example
     *
     * ```kotlin
     * val connectivityManager = connectionHandler.connectivityManager
     * ```
     */
    val connectivityManager: ConnectivityManager?
        get() = ConnectionHandlerDefaults.getConnectivityManager(this)

    /**
     * Returns the current network connection type (Wi-Fi, mobile, Ethernet, or disabled).
     *
     * ### Usage Example
     *
     * ```kotlin
     * val connectionType = connectionHandler.connectionType
     * ```
     */
    val connectionType: NetworkConnectionMonitor.ConnectionType
        get() = ConnectionHandlerDefaults.getConnectionType(this)

    /**
     * Returns `true` if the network connection is enabled (i.e., not disabled),
     * `false` otherwise.
     *
     * ### Usage Example
     *
     * ```kotlin
     * val isNetworkEnabled = connectionHandler.isEnabled
     * ```
     */
    val isEnabled: Boolean
        get() = ConnectionHandlerDefaults.isEnabled(this)

    /**
     * Adds a new [NetworkConnectionListener] to be notified when network connection
     * state changes.
     *
     * @param networkConnectionListener The listener to add.
     */
    fun addListener(networkConnectionListener: NetworkConnectionListener) {
        ConnectionHandlerDefaults.addListener(this, networkConnectionListener)
    }

    /**
     * Removes a previously added [NetworkConnectionListener] from the list of listeners.
     *
     * @param networkConnectionListener The listener to remove.
     */
    fun removeListener(networkConnectionListener: NetworkConnectionListener) {
        ConnectionHandlerDefaults.removeListener(this, networkConnectionListener)
    }

    /**
     * Companion object that lazily initializes and provides access to the default
     * [ConnectionHandler] instance, ensuring only one instance of the handler is created.
     */
    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first reads still get one handler.
         */
        private val handlerLazy: Lazy<ConnectionHandler> = lazy { DefaultConnectionHandler() }
        val handler: ConnectionHandler
            get() = handlerLazy.value

        /**
         * All three properties start null. While they are null, connectivityManager is null,
         * connectionType is DISABLED, and adding or removing a listener does nothing.
         */
        private class DefaultConnectionHandler : ConnectionHandler {
            override var monitor: NetworkConnectionMonitor? = null
            override var listeners: MutableList<NetworkConnectionListener>? = null
            override var context: Context? = null

            /**
             * Events are not forwarded to listeners here; notifyListeners is the method that does
             * that.
             */
            override fun onConnectionChanged(connectionType: NetworkConnectionMonitor.ConnectionType) {
                // No-op
            }
        }
    }
}

/**
 * Default bodies for ConnectionHandler's members. Each one treats null listeners, context or
 * manager as a no-op, or reports DISABLED.
 */
object ConnectionHandlerDefaults {

    fun addListener(
        connectionHandler: ConnectionHandler,
        networkConnectionListener: NetworkConnectionListener
    ) {
        // Skips duplicates, so a listener added twice is still notified once per change. A null
        // list makes both the check and the add no-ops.
        if (connectionHandler.listeners?.contains(networkConnectionListener) != true) {
            connectionHandler.listeners?.add(networkConnectionListener)
        }
    }

    /**
     * Checks Wi-Fi, then cellular, then Ethernet. A network with both Wi-Fi and cellular
     * transports is therefore reported as WIFI. A network with none of the three is reported as
     * DISABLED.
     */
    fun getConnectionType(
        connectionHandler: ConnectionHandler
    ): NetworkConnectionMonitor.ConnectionType {
        return connectionHandler.connectivityManager?.let { connectivityManager ->
            var type = NetworkConnectionMonitor.ConnectionType.DISABLED

            // The connectivityManager getter looks up the system service again on each access.
            // Null capabilities, for example when there is no active network, leave type at
            // DISABLED.
            connectivityManager.getNetworkCapabilities(connectionHandler.connectivityManager?.activeNetwork)
                ?.apply {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            type = NetworkConnectionMonitor.ConnectionType.WIFI
                        }

                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            type = NetworkConnectionMonitor.ConnectionType.MOBILE
                        }

                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            type = NetworkConnectionMonitor.ConnectionType.ETHERNET
                        }
                    }
                }

            type
        } ?: NetworkConnectionMonitor.ConnectionType.DISABLED
    }

    /**
     * Notifies all listeners about a change in the network connection state.
     *
     * @param connectionType The new connection type (Wi-Fi, mobile, Ethernet, or disabled).
     */
    fun notifyListeners(
        connectionHandler: ConnectionHandler,
        connectionType: NetworkConnectionMonitor.ConnectionType
    ) {
        // This iterates the live list, so listeners must not add or remove listeners from inside
        // onConnectionChanged.
        connectionHandler.listeners?.forEach { listener ->
            listener.onConnectionChanged(connectionType)
        }
    }

    /**
     * Removes a listener from the list of network connection listeners.
     * The listener will no longer be notified when the network connection state changes.
     *
     * @param networkConnectionListener The listener to be removed.
     */
    fun removeListener(
        connectionHandler: ConnectionHandler,
        networkConnectionListener: NetworkConnectionListener
    ) {
        // remove drops only the first match; addListener keeps the list free of duplicates, so
        // that one match is the only one.
        if (connectionHandler.listeners?.contains(networkConnectionListener) == true) {
            connectionHandler.listeners?.remove(networkConnectionListener)
        }
    }

    /**
     * Returns the system's ConnectivityManager for monitoring network capabilities.
     *
     * @return The ConnectivityManager instance, or null if unavailable.
     */
    fun getConnectivityManager(
        connectionHandler: ConnectionHandler
    ): ConnectivityManager? =
        connectionHandler.context?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager?

    /**
     * Checks if there is an active network connection that is not DISABLED.
     *
     * @return True if connected to Wi-Fi, mobile, or Ethernet; false otherwise.
     */
    fun isEnabled(connectionHandler: ConnectionHandler): Boolean {
        // Each call queries ConnectivityManager again; no type is cached.
        return connectionHandler.connectionType != NetworkConnectionMonitor.ConnectionType.DISABLED
    }

    /**
     * Checks if the current connection type is Wi-Fi.
     *
     * @return True if connected to Wi-Fi; false otherwise.
     */
    fun isWifi(connectionHandler: ConnectionHandler): Boolean {
        return connectionHandler.connectionType == NetworkConnectionMonitor.ConnectionType.WIFI
    }

    /**
     * Registers the network monitor to begin listening for network changes.
     * For NetworkConnectionCallback, registers for network-available and network-lost events.
     * For BroadcastConnectionCallback, registers for connectivity changes.
     */
    fun register(connectionHandler: ConnectionHandler) {
        // Does nothing when monitor is null.
        connectionHandler.monitor?.register()
    }

    /**
     * Unregisters the network monitor to stop listening for network changes.
     */
    fun unregister(connectionHandler: ConnectionHandler) {
        connectionHandler.monitor?.unregister()
    }
}
