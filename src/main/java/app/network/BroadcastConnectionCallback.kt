package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * This class is a network connectivity monitor used on devices running below API level 24.
 * It listens for connectivity changes and notifies the registered connection handler of the current network connection type.
 *
 * Responsibilities:
 * - Register and unregister a broadcast receiver to listen for network changes.
 * - Notify the registered [ConnectionHandler] when the network connection type changes.
 *
 * @param connectionHandler The handler responsible for managing the connection state updates.
 */
class BroadcastConnectionCallback(
    val connectionHandler: ConnectionHandler
) : BroadcastReceiver(), NetworkConnectionMonitor {

    /**
     * Registers the broadcast receiver to listen for connectivity changes.
     * The intent filter is set to `android.net.conn.CONNECTIVITY_CHANGE`, which triggers
     * when the network connection status changes.
     */
    override fun register() {
        // CONNECTIVITY_ACTION is a sticky broadcast, so onReceive usually runs right after
        // registering, with the current state. With a null context nothing is registered.
        connectionHandler.context?.registerReceiver(
            this,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    /**
     * Unregisters the broadcast receiver to stop receiving connectivity changes.
     */
    override fun unregister() {
        // The context rejects unregistering a receiver that is not registered, so call this only
        // after register() and only once per register(). It must use the same context as
        // register().
        connectionHandler.context?.unregisterReceiver(this)
    }

    /**
     * This method is called when a network connectivity change is detected.
     * It triggers an update to the current connection type by fetching the
     * `connectionType` from the [ConnectionHandler] and notifying it.
     *
     * @param context The context in which the receiver is running.
     * @param intent The intent describing the network change event.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent and the received context are ignored; the type is read fresh through the
        // handler's own context. Without a handler context this reports DISABLED.
        connectionHandler.onConnectionChanged(connectionHandler.connectionType)
    }

    /**
     * Builder class for creating instances of [BroadcastConnectionCallback].
     * This simplifies the creation process with optional configurations.
     */
    class Builder(private val factory: BroadcastCallbackFactory) {

        /**
         * Held on the shared builder, so it persists between build() calls until replaced.
         */
        private var connectionHandler: ConnectionHandler? = null

        /**
         * Builds and returns an instance of [BroadcastConnectionCallback].
         * If no connection handler has been set, the default instance is returned.
         *
         * @return A new instance of [BroadcastConnectionCallback] or the default instance if no handler is set.
         */
        fun build(): BroadcastConnectionCallback {
            // With a handler set, every build() creates a new receiver; only when none is set does
            // it return the shared instance.
            return connectionHandler?.let {
                factory.create(networkConnectionHandler = it)
            } ?: instance
        }

        /**
         * Sets the [ConnectionHandler] for the builder, which will be used to create
         * the [BroadcastConnectionCallback].
         *
         * @param networkConnectionHandler The handler responsible for managing network connections.
         * @return The current instance of [Builder] to allow method chaining.
         */
        fun withConnectionHandler(networkConnectionHandler: ConnectionHandler?): Builder {
            // Passing null makes the next build() return instance instead of a new receiver.
            this.connectionHandler = networkConnectionHandler

            return this
        }
    }

    /**
     * Factory interface for creating instances of [BroadcastConnectionCallback].
     */
    interface BroadcastCallbackFactory {

        /**
         * Creates an instance of [BroadcastConnectionCallback] using the provided connection handler.
         *
         * @param networkConnectionHandler The handler responsible for managing network connections.
         * @return A new instance of [BroadcastConnectionCallback].
         */
        fun create(networkConnectionHandler: ConnectionHandler): BroadcastConnectionCallback
    }

    companion object {

        /**
         * Provides access to the shared, lazily created [Builder] for constructing a [BroadcastConnectionCallback].
         */
        val builder: Builder by lazy {
            // Uses the lazily created default factory, so the builder and the factory each exist
            // once per process.
            Builder(factory)
        }

        /**
         * Default factory instance used to create [BroadcastConnectionCallback] objects.
         */
        val factory: BroadcastCallbackFactory by lazy {
            DefaultBroadcastCallbackFactory()
        }

        /**
         * The default implementation of [BroadcastCallbackFactory], which creates instances of
         * [BroadcastConnectionCallback].
         */
        private class DefaultBroadcastCallbackFactory : BroadcastCallbackFactory {

            /**
             * Creates a new instance of [BroadcastConnectionCallback] using the provided [ConnectionHandler].
             *
             * @param networkConnectionHandler The handler responsible for managing network connections.
             * @return A new [BroadcastConnectionCallback] instance.
             */
            override fun create(
                networkConnectionHandler: ConnectionHandler
            ): BroadcastConnectionCallback {
                return BroadcastConnectionCallback(
                    connectionHandler = networkConnectionHandler
                )
            }
        }

        /**
         * Provides a default instance of [BroadcastConnectionCallback], using the default
         * [ConnectionHandler.handler].
         */
        val instance: BroadcastConnectionCallback by lazy {
            // ConnectionHandler.handler is non-null, so build() goes through the factory instead
            // of reading instance again. This also leaves the shared builder holding the default
            // handler.
            builder
                .withConnectionHandler(
                    networkConnectionHandler = ConnectionHandler.handler
                )
                .build()
        }
    }
}
