package app.net

import java.io.IOException

/**
 * A connection attempt has failed. This class exposes both the first exception
 * and the most recent exception to callers.
 */
class RouteException(firstConnectException: IOException) :
    RuntimeException(firstConnectException) {
    val firstConnectException: IOException

    /**
     * Returns the last exception reported.
     */
    var lastConnectException: IOException = firstConnectException
        private set

    init {
        this.firstConnectException = firstConnectException
    }

    /** Adds [e] as suppressed to the first exception and makes it the last one. */
    fun addConnectException(e: IOException) {
        // The first exception is the cause passed to the superclass, so later failures are
        // attached to it as suppressed rather than lost.
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }
}
