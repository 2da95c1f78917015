/*
 * Protocol-buffer lite message that also accepts extensions. Its fields are an optional int32
 * level (field 1, default 6), repeated ValueParameter items (field 2) and repeated int32 codes
 * (field 31). The stream constructor, which PARSER wraps, reads these fields, passes extension and
 * unrecognized tags to parseUnknownField, and keeps unrecognized bytes in unknownFields. The
 * nested builder merges messages or streams and produces immutable messages. writeTo emits fields
 * in number order, then extensions, then unknown bytes, and calls getSerializedSize first so that
 * sizes are cached.
 */
package protobuf.model;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FieldSetMessage extends GeneratedMessageLite.ExtendableMessage<FieldSetMessage> {
    public static final FieldSetMessage DEFAULT_INSTANCE;
    public static AbstractParser PARSER;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final ByteString unknownFields;
    /**
     * Reads as 6 when field 1 was never set; bit 1 of bitField records whether it was set.
     */
    public int level;
    public List<ValueParameter> items;
    /**
     * Written with one tag per value, even when parsed from the packed form.
     */
    public List<Integer> codes;
    /**
     * Only bit 1 is used on a message, and it marks level as present.
     */
    public int bitField;

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        this.getSerializedSize();
        GeneratedMessageLite.ExtendableMessage.ExtensionWriter writer = this.newExtensionWriter();
        // level is written only when it was present on input or set through a builder, even if its
        // value equals the default 6.
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.level);
        }

        int i;
        for (i = 0; i < this.items.size(); ++i) {
            output.writeMessage(2, this.items.get(i));
        }

        for (i = 0; i < this.codes.size(); ++i) {
            output.writeInt32(31, this.codes.get(i).intValue());
        }

        // Emits the extensions numbered below 19000 after the regular fields and before the
        // unknown bytes.
        writer.writeUntil(19000, output);
        output.writeRawBytes(this.unknownFields);
    }

    public FieldSetMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public FieldSetMessage(GeneratedMessageLite.ExtendableBuilder builder, Object marker) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public FieldSetMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading, so missing fields keep them: level 6 and the two shared
        // empty lists.
        this.level = 6;
        this.items = Collections.emptyList();
        this.codes = Collections.emptyList();
        ByteString.Output unknownOutput = ByteString.newOutput();
        CodedOutputStream unknownCoded = CodedOutputStream.newInstance(unknownOutput, 1);
        boolean done = false;
        int mutableBits = 0;

        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 8 is field 1 as a varint; reading it also marks level as present.
                    if (tag == 8) {
                        this.bitField |= 1;
                        this.level = input.readInt32();
                        continue;
                    }

                    // Tag 18 is field 2, length-delimited.
                    if (tag == 18) {
                        if ((mutableBits & 2) != 2) {
                            this.items = new ArrayList<>();
                            mutableBits |= 2;
                        }

                        this.items.add((ValueParameter) input.readMessage(ValueParameter.PARSER, registry));
                        continue;
                    }

                    // Tag 248 (31 << 3) is field 31 as a single unpacked varint.
                    if (tag == 248) {
                        if ((mutableBits & 4) != 4) {
                            this.codes = new ArrayList<>();
                            mutableBits |= 4;
                        }

                        this.codes.add(input.readInt32());
                        continue;
                    }

                    // Packed form of field 31.
                    if (tag == 250) {
                        // The length prefix becomes a read limit, so the loop below stops at the
                        // end of the packed block, and popLimit then restores the outer limit. For
                        // example, a block of length 3 holding the varints 1, 2 and 3 adds three
                        // codes.
                        int oldLimit = input.pushLimit(input.readInt32());
                        // An empty packed block allocates no list.
                        if ((mutableBits & 4) != 4 && input.getBytesUntilLimit() > 0) {
                            this.codes = new ArrayList<>();
                            mutableBits |= 4;
                        }

                        while (input.getBytesUntilLimit() > 0) {
                            this.codes.add(input.readInt32());
                        }

                        input.popLimit(oldLimit);
                        continue;
                    }

                    // Extensions and unknown fields are handled here. A false return, like tag 0,
                    // stops the loop.
                    if (this.parseUnknownField(input, unknownCoded, registry, tag)) {
                        continue;
                    }
                }

                done = true;
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception so a builder can merge what was
            // read.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs whether or not parsing failed. It freezes any list that was allocated, collects
            // the unknown bytes and makes the extension set immutable.
            if ((mutableBits & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
            }

            if ((mutableBits & 4) == 4) {
                this.codes = Collections.unmodifiableList(this.codes);
            }

            try {
                unknownCoded.flush();
            } catch (IOException ignored) {
                ;
            } finally {
                this.unknownFields = unknownOutput.toByteString();
            }

            this.makeExtensionsImmutable();
        }

    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new FieldSetBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        FieldSetBuilder builder = new FieldSetBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            int total;
            if ((this.bitField & 1) == 1) {
                // computeInt32Size includes the one-byte tag, so level 6 takes 2 bytes.
                total = CodedOutputStream.computeInt32Size(1, this.level) + 0;
            } else {
                total = 0;
            }

            for (int i = 0; i < this.items.size(); ++i) {
                total += CodedOutputStream.computeMessageSize(2, this.items.get(i));
            }

            int codesSize = 0;
            for (int i = 0; i < this.codes.size(); ++i) {
                // Counts payload only. For example, codes 1 and 300 take 1 and 2 bytes, which with
                // the tags gives 7 bytes for the field. A negative value takes 10 bytes.
                codesSize += CodedOutputStream.computeInt32SizeNoTag(this.codes.get(i).intValue());
            }

            // Each entry of field 31 carries a two-byte tag.
            total = this.codes.size() * 2 + (total + codesSize);
            // Adds the size of all extension fields.
            total = this.extensionsSerializedSize() + total;
            size = this.unknownFields.size() + total;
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
            // Every item and every extension must be initialized, and the result is cached.
            for (int i = 0; i < this.items.size(); ++i) {
                if (!this.items.get(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            if (!this.extensionsAreInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    static {
        FieldSetMessage instance = new FieldSetMessage();
        DEFAULT_INSTANCE = instance;
        // The no-argument constructor sets no field defaults, so the default instance gets level 6
        // and empty lists here.
        instance.level = 6;
        instance.items = Collections.emptyList();
        instance.codes = Collections.emptyList();
        PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return new FieldSetMessage(input, registry);
            }
        };
    }

    public static final class FieldSetBuilder extends GeneratedMessageLite.ExtendableBuilder {
        /**
         * Bit 1 marks level as set. Bits 2 and 4 mark items and codes as lists this builder owns;
         * when such a bit is clear, the list may be shared and is copied before anything is
         * appended.
         */
        public int bitField;
        public int level = 6;
        public List<ValueParameter> items = Collections.emptyList();
        public List<Integer> codes = Collections.emptyList();

        // Required by the real GeneratedMessageLite.Builder.
        @Override
        public final FieldSetMessage getDefaultInstanceForType() {
            return FieldSetMessage.DEFAULT_INSTANCE;
        }

        // Required by the real MessageLiteOrBuilder.
        @Override
        public final boolean isInitialized() {
            for (int i = 0; i < this.items.size(); ++i) {
                if (!this.items.get(i).isInitialized()) {
                    return false;
                }
            }
            return this.extensionsAreInitialized();
        }

        public final FieldSetBuilder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            FieldSetMessage unfinished = null;

            FieldSetMessage parsed;
            try {
                // On failure, the exception's partial message is merged before the exception is
                // rethrown, so fields read before the error are kept.
                parsed = (FieldSetMessage) FieldSetMessage.PARSER.parsePartialFrom(input, registry);
            } catch (InvalidProtocolBufferException e) {
                unfinished = (FieldSetMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (unfinished != null) {
                    this.mergeFrom(unfinished);
                }

            }

            this.mergeFrom(parsed);
            return this;
        }

        public final FieldSetBuilder mergeFrom(FieldSetMessage message) {
            if (message == FieldSetMessage.DEFAULT_INSTANCE) {
                return this;
            } else {
                // level is copied only when the merged message has it, so merging a message that
                // never set level keeps this builder's value.
                if ((message.bitField & 1) == 1) {
                    int level = message.level;
                    this.bitField |= 1;
                    this.level = level;
                }

                // An empty builder list takes the message's list without copying and clears its
                // ownership bit. Otherwise the builder copies once, sets the bit and appends. For
                // example, merging 2 items and then 3 items gives an owned list of 5.
                if (!message.items.isEmpty()) {
                    if (this.items.isEmpty()) {
                        this.items = message.items;
                        this.bitField &= -3;
                    } else {
                        if ((this.bitField & 2) != 2) {
                            this.items = new ArrayList<>(this.items);
                            this.bitField |= 2;
                        }

                        this.items.addAll(message.items);
                    }
                }

                if (!message.codes.isEmpty()) {
                    if (this.codes.isEmpty()) {
                        this.codes = message.codes;
                        this.bitField &= -5;
                    } else {
                        if ((this.bitField & 4) != 4) {
                            this.codes = new ArrayList<>(this.codes);
                            this.bitField |= 4;
                        }

                        this.codes.addAll(message.codes);
                    }
                }

                // Extension fields and unknown bytes are merged after the regular fields.
                this.mergeExtensionFields(message);
                this.setUnknownFields(this.getUnknownFields().concat(message.unknownFields));
                return this;
            }
        }

        @Override
        public final MessageLite build() {
            FieldSetMessage message = this.buildPartial();
            if (message.isInitialized()) {
                return message;
            } else {
                throw new UninitializedMessageException(message);
            }
        }

        public final FieldSetMessage buildPartial() {
            FieldSetMessage message = new FieldSetMessage(this, null);
            // Only bit 1, the presence of level, passes to the message; bits 2 and 4 are ownership
            // flags that matter only to the builder.
            int resultBits = 0;
            int bits = this.bitField;
            if ((bits & 1) == 1) {
                resultBits = 0 + 1;
            }

            // level is copied even when it is unset, so the message gets the builder's current
            // value, which is 6 unless it was changed.
            message.level = this.level;
            if ((this.bitField & 2) == 2) {
                // Freezing the list and clearing the bit keeps later merges from changing a list
                // the message now holds.
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -3;
            }

            message.items = this.items;
            if ((this.bitField & 4) == 4) {
                this.codes = Collections.unmodifiableList(this.codes);
                this.bitField &= -5;
            }

            message.codes = this.codes;
            message.bitField = resultBits;
            return message;
        }

        @Override
        public final FieldSetBuilder clone() {
            FieldSetBuilder builder = new FieldSetBuilder();
            // The copy shares the frozen lists of the partial message until it appends to them.
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        public final GeneratedMessageLite.Builder cloneBuilder() {
            FieldSetBuilder builder = new FieldSetBuilder();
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
            this.mergeFrom((FieldSetMessage) message);
            return this;
        }

        public final MessageLite.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this.parsePartialFrom(input, registry);
            return this;
        }
    }
}
