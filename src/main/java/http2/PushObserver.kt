package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * Observes push promises as they are received.
 */
interface PushObserver {
  /**
   * Describes the request that the server intends to push a response for.
   */
  fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

  /**
   * The response [responseHeaders] corresponding to a pushed [streamId].
   */
  fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

  /**
   * A chunk of response data corresponding to a pushed [streamId].
   *
   * [byteCount] bytes of [source] belong to this chunk and must be read or skipped.
   */
  @Throws(IOException::class)
  fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

  /** Called when a pushed stream was reset with [errorCode].  */
  fun onReset(streamId: Int, errorCode: ErrorCode)

  companion object {
    // Shared default observer that accepts every push and discards its data.
    @JvmField val NONE: PushObserver = NoOpPushObserver()

    private class NoOpPushObserver : PushObserver {
      override fun onReset(streamId: Int, errorCode: ErrorCode) {}

      override fun onRequest(streamId: Int, requestHeaders: List<Header>) = true

      override fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean) = true

      @Throws(IOException::class)
      override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
        source.skip(byteCount.toLong())
        return true
      }
    }
  }
}
