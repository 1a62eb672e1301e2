/*
 * Serializes a message as a length-prefixed frame and provides a byte-capped input stream for
 * reading such frames back. writeTo asks the subclass for its size, writes that size as a varint,
 * and then has the subclass write its content into the same coded stream. LimitedInputStream wraps
 * another stream and counts down a remaining budget, so reads stop at a given byte count and a
 * delimited frame can be parsed without running into the next one.
 */
package protobuf;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbstractMessage implements MessageLite {
    /**
     * Cached serialized size available to subclasses; it starts at zero and no code here updates
     * it.
     */
    protected int memoizedSize = 0;
    public void writeTo(OutputStream output) throws IOException {
        final int serialized = getSerializedSize();
        // Sizes the buffer for the varint length prefix plus the body. For example, a 300-byte
        // body needs a 2-byte varint, so 302 bytes are requested before preferredBufferSize
        // adjusts the figure.
        final int bufferSize = CodedOutputStream.preferredBufferSize(CodedOutputStream.varintSize(serialized) + serialized);
        final CodedOutputStream codedOutput = CodedOutputStream.newInstance(output, bufferSize);
        codedOutput.writeLengthPrefix(serialized);
        writeContentTo(codedOutput);
        // Without the flush, bytes still held in the coded stream's buffer might not reach output
        // before the method returns.
        codedOutput.flush();
    }

    UninitializedMessageException newSerializer() {
        return new UninitializedMessageException(this);
    }

    public static abstract class AbstractBuilder<BuilderType extends AbstractBuilder> implements Builder {
        protected static UninitializedMessageException newSerializerFor(
                MessageLite message) {
            return new UninitializedMessageException(message);
        }

        @Override
        public abstract BuilderType mergeFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException;
        /**
         * An InputStream which reads from some other InputStream
         * but is limited to a particular number of bytes.
         */
        static final class LimitedInputStream extends FilterInputStream {
            /**
             * Bytes still allowed to be read; once it reaches zero, both read methods return -1
             * without touching the wrapped stream.
             */
            private int remaining;

            LimitedInputStream(InputStream in, int limit) {
                super(in);
                remaining = limit;
            }

            @Override
            public int available() throws IOException {
                // Reports no more than the budget, so callers never see bytes past the limit as
                // available.
                return Math.min(super.available(), remaining);
            }

            @Override
            public int read() throws IOException {
                if (remaining <= 0) {
                    return -1;
                }

                final int result = super.read();
                // Only a byte actually read counts against the budget; a -1 from the wrapped
                // stream leaves it unchanged.
                if (result >= 0) {
                    --remaining;
                }
                return result;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (remaining <= 0) {
                    return -1;
                }

                // Caps the request so one read never crosses the limit. With 5 bytes remaining and
                // len 10, only 5 bytes are asked for and remaining drops to 0.
                len = Math.min(len, remaining);
                final int result = super.read(b, off, len);
                if (result >= 0) {
                    remaining -= result;
                }
                return result;
            }

            @Override
            public long skip(long n) throws IOException {
                // Skipping is capped the same way, and the budget drops only by the count the
                // wrapped stream reports as skipped.
                final long result = super.skip(Math.min(n, remaining));
                if (result >= 0) {
                    remaining -= result;
                }
                return result;
            }

        }
    }
}
