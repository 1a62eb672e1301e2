package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Monitors network connectivity changes at runtime; used on devices with API level 24 or higher.
 * Provides callbacks for network availability changes and notifies listeners accordingly.
 *
 * ### Constructor Parameters
 * - [connectionHandler]: Handles network connectivity, provides access to `ConnectivityManager`,
 *   and notifies listeners of changes.
 *
 * ### Usage Example
 * ```kotlin
 * val networkCallback = NetworkConnectionCallback(connectionHandler)
 * networkCallback.register()
 *
 * // To unregister when no longer needed
 * networkCallback.unregister()
 * ```
 */
class NetworkConnectionCallback(
    val connectionHandler: ConnectionHandler,
) : ConnectivityManager.NetworkCallback(), NetworkConnectionMonitor {
    /**
     * Built once and reused for every register(). It adds no constraints beyond the builder's
     * defaults, so callbacks arrive for any network that matches those defaults.
     */
    private val networkRequest: NetworkRequest by lazy {
        NetworkRequest.Builder().build()
    }

    /**
     * Handler callbacks therefore run on the main thread.
     */
    private val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main

    /**
     * ConnectivityManager rejects a callback that is not currently registered, so call this only
     * after register() and only once per register().
     */
    override fun unregister() {
        connectionHandler.connectivityManager?.unregisterNetworkCallback(this)
    }

    override fun register() {
        connectionHandler.connectivityManager?.registerNetworkCallback(networkRequest, this)
    }

    override fun onAvailable(network: Network) {
        // GlobalScope ties this coroutine to no lifecycle. A report still pending in the delay can
        // arrive after unregister().
        GlobalScope.launch(dispatcher) {
            // connectionType reads the active network, which may not yet be this one when
            // onAvailable fires. The 1000 ms wait lets it settle before the type is read.
            delay(1000)
            connectionHandler.onConnectionChanged(connectionHandler.connectionType)
        }
    }

    /**
     * No delay here: the type read reflects whatever network remains active, or DISABLED if none
     * does.
     */
    override fun onLost(network: Network) {
        GlobalScope.launch(dispatcher) {
            connectionHandler.onConnectionChanged(connectionHandler.connectionType)
        }
    }

    /**
     * A builder class for creating instances of [NetworkConnectionCallback].
     * Allows customizing the instantiation logic based on specific conditions.
     *
     * ### Usage Example
     * ```kotlin
     * val networkCallback = NetworkConnectionCallback.builder
     *     .withConnectionHandler(connectionHandler)
     *     .build()
     *
     * networkCallback.register()
     * ```
     *
     * @param factory A factory interface used to create instances of [NetworkConnectionCallback].
     */
    class Builder(private val factory: NetworkCallbackFactory) {
        private var connectionHandler: ConnectionHandler? = null

        /**
         * Builds an instance of [NetworkConnectionCallback].
         * If no connection handler has been set, returns the default instance.
         *
         * @return A configured instance of [NetworkConnectionCallback].
         */
        fun build(): NetworkConnectionCallback {
            // With a handler set, every build() makes a new callback; only with none does it
            // return the shared instance.
            return connectionHandler?.let {
                factory.create(networkConnectionHandler = it)
            } ?: instance
        }

        /**
         * Sets the [ConnectionHandler] for the builder, which is used by the
         * created instance to manage network connection updates.
         *
         * @param networkConnectionHandler The handler to be used.
         * @return The updated builder instance.
         */
        fun withConnectionHandler(networkConnectionHandler: ConnectionHandler?): Builder {
            // The builder is shared through the companion, so this value persists across later
            // build() calls. Passing null makes the next build() return instance.
            this.connectionHandler = networkConnectionHandler

            return this
        }
    }

    /**
     * A factory interface for creating instances of [NetworkConnectionCallback].
     * Defines a method for creating an instance based on a [ConnectionHandler].
     */
    interface NetworkCallbackFactory {

        /**
         * Creates an instance of [NetworkConnectionCallback].
         *
         * @param networkConnectionHandler The handler that manages network connection events.
         * @return A configured instance of [NetworkConnectionCallback].
         */
        fun create(networkConnectionHandler: ConnectionHandler): NetworkConnectionCallback
    }

    companion object {
        /**
         * Provides access to the shared, lazily created [Builder] for [NetworkConnectionCallback].
         */
        val builder: Builder by lazy {
            Builder(factory = factory)
        }

        /**
         * Default factory instance for creating [NetworkConnectionCallback] objects.
         */
        val factory: NetworkCallbackFactory by lazy {
            DefaultNetworkCallbackFactory()
        }

        /**
         * Private class that implements the [NetworkCallbackFactory] to create
         * instances of [NetworkConnectionCallback].
         */
        private class DefaultNetworkCallbackFactory : NetworkCallbackFactory {
            override fun create(networkConnectionHandler: ConnectionHandler): NetworkConnectionCallback {
                return NetworkConnectionCallback(connectionHandler = networkConnectionHandler)
            }
        }

        /**
         * Provides a singleton instance of [NetworkConnectionCallback] built using the default
         * [ConnectionHandler].
         */
        val instance: NetworkConnectionCallback by lazy {
            // The handler passed here is non-null, so build() goes through the factory instead of
            // reading instance again. This leaves the shared builder holding the default handler.
            builder
                .withConnectionHandler(
                    networkConnectionHandler = ConnectionHandler.handler
                )
                .build()
        }
    }
}
