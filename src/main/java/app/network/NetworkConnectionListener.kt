package app.network

/**
 * A listener interface for notifying implementations of network connectivity
 * changes. The [onConnectionChanged] callback can be used to respond to
 * various [ConnectionType] updates, enabling real-time handling of connectivity changes.
 *
 * ### Usage Example
 *
 * ```kotlin
 * val listener = object : NetworkConnectionListener {
 *     override fun onConnectionChanged(connectionType: ConnectionType) {
 *         when (connectionType) {
 *             ConnectionType.WIFI -> println("Connected to Wi-Fi")
 *             ConnectionType.MOBILE -> println("Link to mobile data")
 *             ConnectionType.ETHERNET -> println("Connected to Ethernet")
 *             ConnectionType.DISABLED -> println("No network connection")
 *         }
 *     }
 * }
 * ```
 * Implement this interface to monitor and respond to changes in network
 * connectivity, such as on Wi-Fi, mobile, Ethernet, or when disconnected.
 */
interface NetworkConnectionListener {

    /**
     * Called whenever there is a change in the network connection state.
     * The [connectionType] describes the current type of network connection,
     * such as [ConnectionType.WIFI], [ConnectionType.MOBILE], [ConnectionType.ETHERNET],
     * or [ConnectionType.DISABLED].
     *
     * @param connectionType The current type of network connection.
     */
    fun onConnectionChanged(connectionType: NetworkConnectionMonitor.ConnectionType)
}
