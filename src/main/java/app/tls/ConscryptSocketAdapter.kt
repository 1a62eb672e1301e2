/*
 * Configures and inspects Conscrypt-backed TLS sockets. configureTls turns on session tickets and
 * offers the ALPN protocol names on matching sockets, and getSelectedProtocol reads back the
 * protocol agreed in the handshake. Sockets from any other provider are left unchanged and yield
 * null. The companion factory lets DelegatingSocketAdapter create this adapter lazily, once a
 * socket qualifies.
 */
package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import app.tls.DelegatingSocketAdapter.SocketAdapterFactory

class ConscryptSocketAdapter : SocketAdapter {

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(sslSocket)) {
            // Enable session tickets.
            Conscrypt.setUseSessionTickets(sslSocket, true)

            // Set the ALPN protocols to send in the handshake.
            val names = Platform.alpnProtocolNames(protocols).toTypedArray()

            // ALPN names go out in the handshake, so this has to run before the handshake starts.
            Conscrypt.setApplicationProtocols(sslSocket, names)
        }
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun isSupported(): Boolean {
        return ConscryptPlatform.isSupported
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    companion object {
        val factory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // The && short-circuit skips the Conscrypt socket check when ConscryptPlatform
                // reports no support.
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
