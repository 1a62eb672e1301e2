/*
 * Parses messages from plain streams, length-delimited streams and ByteString inputs. Each public
 * parseFrom or parseDelimitedFrom first does a partial parse through parsePartialFromStream, which
 * the subclass supplies. It then confirms that parsing ended at end of input with
 * checkLastTagWas(0), and passes the result to checkMessageInitialized, which rejects a message
 * that reports itself uninitialized. Delimited parsing reads a varint size first and wraps the
 * stream in a LimitedInputStream, so the message body cannot be read past that size.
 */
package protobuf;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for parsing {@link MessageLite} objects from various inputs.
 */
public abstract class Parser<MessageType extends MessageLite>
        implements MessageParser<MessageType> {

    /**
     * Empty extension registry obtained once, when the class is loaded.
     */
    private static final ExtensionRegistryLite EMPTY_REGISTRY
            = ExtensionRegistryLite.getEmptyRegistry();

    /**
     * Returns the message unchanged, or throws if it is not properly initialized.
     */
    private MessageType checkMessageInitialized(MessageType message)
            throws InvalidProtocolBufferException {
        // A null message passes through unchanged, so the null that parseDelimitedFrom2 returns at
        // end of stream reaches the caller as null rather than as an error.
        if (message != null && !message.isInitialized()) {
            // The unfinished message is attached to the exception so callers can still inspect
            // what was parsed.
            throw newUninitializedMessageException(message)
                    .asInvalidProtocolBufferException()
                    .setUnfinishedMessage(message);
        }
        return message;
    }

    /**
     * Creates an {@link UninitializedMessageException} for the given message.
     */
    private UninitializedMessageException newUninitializedMessageException(
            MessageType message) {
        // AbstractMessage subclasses build the exception through their own newSerializer; any
        // other MessageLite gets one constructed directly.
        if (message instanceof AbstractMessage) {
            return ((AbstractMessage) message).newSerializer();
        }
        return new UninitializedMessageException(message);
    }

    public MessageType parseDelimitedFrom2(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        int firstByte;
        final int size;
        try {
            firstByte = input.read();
            // A -1 on the very first byte means the stream ended before any message started, and
            // this is reported as null instead of an error.
            if (firstByte == -1) {
                return null;
            }
            // The first byte has already been consumed, so it is handed to readRawVarint32, which
            // decodes the rest of the length from the following bytes.
            size = CodedInputStream.readRawVarint32(firstByte, input);
        } catch (IOException e) {
            // I/O failures while reading the length are rethrown as
            // InvalidProtocolBufferException, carrying only the original exception's message text.
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        // Caps the body at size bytes, so the bytes of a following message in the same stream are
        // left unread for the next call.
        final InputStream limitedInput = new AbstractMessage.AbstractBuilder.LimitedInputStream(input, size);
        return parsePartialFrom(limitedInput, extensionRegistry);
    }

    public MessageType parsePartialFrom(InputStream input,
                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        CodedInputStream codedInput = CodedInputStream.newInstance(input);
        MessageType message = parsePartialFromStream(codedInput, extensionRegistry);
        try {
            // Confirms that parsing stopped at end of input (tag 0) rather than at some other tag.
            // If the check fails, the partly parsed message is attached to the exception.
            codedInput.checkLastTagWas(0);
            return message;
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(message);
        }
    }

    public MessageType parsePartialFromInput(
            ByteString input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        try {
            // The ByteString supplies its own coded input over its bytes, so no InputStream is
            // involved.
            CodedInputStream codedInput = input.newCodedInput();
            MessageType message =
                    parsePartialFromStream(codedInput, extensionRegistry);
            try {
                codedInput.checkLastTagWas(0);
                return message;
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(message);
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        }
    }

    @Override
    public MessageType parseDelimitedFrom(InputStream input,
                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return checkMessageInitialized(
                parseDelimitedFrom2(input, extensionRegistry));
    }
    @Override
    public MessageType parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return checkMessageInitialized(parsePartialFrom(input, extensionRegistry));
    }
    @Override
    public MessageType parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return checkMessageInitialized(
                parsePartialFromInput(data, extensionRegistry));
    }
}
