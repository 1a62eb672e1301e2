/*
 * Contract for provider-specific TLS setup: ALPN configuration, socket matching, support check and
 * reading the negotiated protocol.
 */
package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

interface SocketAdapter {

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun isSupported(): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?
}
