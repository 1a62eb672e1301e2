package app.network

import android.os.Build

interface NetworkConnectionMonitor {

    /**
     * Registers the network monitor, initiating an asynchronous listening process
     * for network changes.
     */
    fun register()

    /**
     * Unregisters the network monitor, halting listening for network changes.
     */
    fun unregister()

    /**
     * Represents the type of network connection currently available.
     */
    enum class ConnectionType {
        // DISABLED also covers having no ConnectivityManager or no recognised transport.
        WIFI,
        MOBILE,
        ETHERNET,
        DISABLED,
    }

    companion object {

        /**
         * Provides an instance of [NetworkConnectionMonitor] based on the current Android SDK version.
         * Uses [NetworkConnectionCallback] for SDK versions 24 and above, and [BroadcastConnectionCallback]
         * for earlier versions.
         *
         * @param networkConnectionHandler The [ConnectionHandler] instance to handle network connection changes.
         * @return An instance of [NetworkConnectionMonitor] tailored to the current SDK version.
         */
        fun instance(networkConnectionHandler: ConnectionHandler): NetworkConnectionMonitor {
            // VERSION_CODES.N is API 24. The handler is never null here, so build() makes a new
            // monitor on each call. It also stays set on that shared builder for later build()
            // calls.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NetworkConnectionCallback.builder
                    .withConnectionHandler(networkConnectionHandler)
                    .build()
            } else {
                BroadcastConnectionCallback.builder
                    .withConnectionHandler(networkConnectionHandler)
                    .build()
            }
        }
    }
}
