package sinks

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import okio.Buffer
import okio.Timeout

/**
* Destination that bytes are written to from a [Buffer].
*/
interface Sink: Closeable, Flushable {
 /**
  * Writes [byteCount] bytes from [source] to this sink.
  */
 @Throws(IOException::class)
 fun write(source: Buffer, byteCount: Long)

 /**
  * Per the Flushable contract, writes out any bytes still held before returning.
  */
 @Throws(IOException::class)
 override fun flush()

 fun timeout(): Timeout

 /**
  * Per the Closeable contract, closing an already closed sink should have no effect.
  */
 @Throws(IOException::class)
 override fun close()
}
