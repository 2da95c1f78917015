/*
 * Protocol-buffer lite message with one repeated message field, number 1, holding QualifiedName
 * entries. Parsing goes through the stream constructor, which PARSER wraps. The nested builder
 * collects entries by merging messages or parsed streams, then turns them into a message with
 * build or buildPartial. Fields not recognized while parsing are kept as raw bytes in
 * unknownFields and written back after the entries, so they survive a read-and-write round trip.
 * Serialized size and the initialized check are computed once and cached, with -1 meaning not yet
 * known.
 */
package protobuf.model;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntryListMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final EntryListMessage DEFAULT_INSTANCE;
    /**
     * Parses by calling the stream constructor; set once in the static initializer.
     */
    public static AbstractParser PARSER;
    /**
     * Tri-state cache for isInitialized: -1 means unknown, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final ByteString unknownFields;
    /**
     * Set by the parser, buildPartial or the static initializer, each of which leaves an
     * unmodifiable list.
     */
    public List<QualifiedName> entries;

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so that the sizes of this message and its entries are cached before
        // writing, since each length-prefixed entry needs its size.
        this.getSerializedSize();

        for (int i = 0; i < this.entries.size(); ++i) {
            output.writeMessage(1, this.entries.get(i));
        }

        output.writeRawBytes(this.unknownFields);
    }

    public EntryListMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    // Required by the real MessageLiteOrBuilder.
    @Override
    public final EntryListMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public EntryListMessage(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public EntryListMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts as the shared empty list. A mutable ArrayList replaces it only when the first
        // entry arrives, which bit 1 of mutableBits records.
        this.entries = Collections.emptyList();
        ByteString.Output unknownOutput = ByteString.newOutput();
        // Bytes skipped below are copied into this stream, and they reach unknownFields once it is
        // flushed in the finally block.
        CodedOutputStream unknownCoded = CodedOutputStream.newInstance(unknownOutput, 1);
        boolean done = false;
        int mutableBits = 0;

        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form
                    // every entry uses.
                    if (tag == 10) {
                        if ((mutableBits & 1) != 1) {
                            this.entries = new ArrayList<>();
                            mutableBits |= 1;
                        }

                        this.entries.add((QualifiedName) input.readMessage(QualifiedName.PARSER, registry));
                        continue;
                    }

                    // Other tags are copied to unknownCoded. Tag 0 (end of input) and any tag
                    // skipField refuses fall through and stop the loop.
                    if (input.skipField(tag, unknownCoded)) {
                        continue;
                    }
                }

                done = true;
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a builder can still merge
            // what was read.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure alike, so even a partial message exposes an
            // unmodifiable list and its unknown bytes.
            if ((mutableBits & 1) == 1) {
                this.entries = Collections.unmodifiableList(this.entries);
            }

            try {
                unknownCoded.flush();
            } catch (IOException ignored) {
                ;
            } finally {
                this.unknownFields = unknownOutput.toByteString();
            }

        }

    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new EntryListBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        EntryListBuilder builder = new EntryListBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            // Each entry adds its tag, its length prefix and its body size.
            for (int i = 0; i < this.entries.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(1, this.entries.get(i));
            }

            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            // One uninitialized entry makes the whole message uninitialized, and the answer is
            // cached either way.
            for (int i = 0; i < this.entries.size(); ++i) {
                if (!this.entries.get(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    static {
        EntryListMessage instance = new EntryListMessage();
        DEFAULT_INSTANCE = instance;
        // The no-argument constructor leaves entries null, so the default instance gets the empty
        // list here.
        instance.entries = Collections.emptyList();
        PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return new EntryListMessage(input, registry);
            }
        };
    }

    public static final class EntryListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * Bit 1 means entries is an ArrayList this builder owns and may add to. When the bit is
         * clear, the list may be shared with a message and must be copied before it changes.
         */
        public int bitField;
        public List<QualifiedName> entries = Collections.emptyList();

        // Required by the real GeneratedMessageLite.Builder.
        @Override
        public final EntryListMessage getDefaultInstanceForType() {
            return EntryListMessage.DEFAULT_INSTANCE;
        }

        // Required by the real MessageLiteOrBuilder.
        @Override
        public final boolean isInitialized() {
            for (int i = 0; i < this.entries.size(); ++i) {
                if (!this.entries.get(i).isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        public final EntryListMessage.EntryListBuilder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            EntryListMessage unfinished = null;

            EntryListMessage parsed;
            try {
                // On failure, the exception's partial message is merged before the exception is
                // rethrown, so the builder keeps every entry read before the error.
                parsed = (EntryListMessage) EntryListMessage.PARSER.parsePartialFrom(input, registry);
            } catch (InvalidProtocolBufferException e) {
                unfinished = (EntryListMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (unfinished != null) {
                    this.mergeFrom(unfinished);
                }

            }

            this.mergeFrom(parsed);
            return this;
        }

        public final EntryListMessage.EntryListBuilder mergeFrom(EntryListMessage message) {
            // Merging the default instance changes nothing.
            if (message == EntryListMessage.DEFAULT_INSTANCE) {
                return this;
            } else {
                if (!message.entries.isEmpty()) {
                    // For example, an empty builder merging a message with 2 entries adopts that
                    // message's list and clears bit 1. Merging a second message with 3 entries
                    // then copies the 2 into a new ArrayList, sets bit 1 and appends, giving 5.
                    if (this.entries.isEmpty()) {
                        this.entries = message.entries;
                        this.bitField &= -2;
                    } else {
                        if ((this.bitField & 1) != 1) {
                            this.entries = new ArrayList<>(this.entries);
                            this.bitField |= 1;
                        }

                        this.entries.addAll(message.entries);
                    }
                }

                // The unknown bytes of each merged message are appended to the builder's own.
                this.setUnknownFields(this.getUnknownFields().concat(message.unknownFields));
                return this;
            }
        }

        @Override
        public final MessageLite build() {
            EntryListMessage message = this.buildPartial();
            if (message.isInitialized()) {
                return message;
            } else {
                throw new UninitializedMessageException(message);
            }
        }

        public final EntryListMessage buildPartial() {
            EntryListMessage message = new EntryListMessage(this);
            if ((this.bitField & 1) == 1) {
                // The list is frozen and handed to the message, and bit 1 is cleared, so a later
                // merge copies the list instead of changing the message's list.
                this.entries = Collections.unmodifiableList(this.entries);
                this.bitField &= -2;
            }

            message.entries = this.entries;
            return message;
        }

        @Override
        public final EntryListMessage.EntryListBuilder clone() {
            EntryListMessage.EntryListBuilder builder = new EntryListMessage.EntryListBuilder();
            // Builds a partial message and merges it into a fresh builder, so the copy shares the
            // now-frozen list until it adds entries.
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        public final GeneratedMessageLite.Builder cloneBuilder() {
            EntryListMessage.EntryListBuilder builder = new EntryListMessage.EntryListBuilder();
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this.parsePartialFrom(input, registry);
            return this;
        }

        @Override
        public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
            this.mergeFrom((EntryListMessage) message);
            return this;
        }

        public final MessageLite.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this.parsePartialFrom(input, registry);
            return this;
        }
    }
}
