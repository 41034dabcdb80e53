/*
 * Protocol-buffer lite message with two fields: an int version (field 1) and a bytes keyValue
 * (field 2). Instances come from newBuilder or parseFrom. The runtime reaches construction,
 * builders, schema info and parsing through dynamicMethod, and all of them derive from the shared
 * DEFAULT_INSTANCE, registered when the class loads.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeyValueMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared empty prototype from which new instances, builders and the parser are derived, so it
     * must stay unmodified.
     */
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser<KeyValueMessage> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Fields start at their defaults: an empty ByteString and 0.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    static {
        GeneratedMessageLite.registerDefaultInstance(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Mutates the given message in place; 0 restores the field's default.
     */
    public static void clearVersion(KeyValueMessage keyValueMessage) {
        keyValueMessage.version_ = 0;
    }

    /**
     * Returns a fresh builder seeded from the default instance; the cast expects the same
     * ProtoCloneable type that case 4 of dynamicMethod creates.
     */
    public static ProtoCloneable newBuilder() {
        return (ProtoCloneable) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses serialized bytes and resolves extensions through the given registry; malformed input
     * raises InvalidProtocolBufferException.
     */
    public static KeyValueMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyValueMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void setKeyValue(KeyValueMessage keyValueMessage, ByteString byteString) {
        // getClass() throws NullPointerException for a null message before any field is touched;
        // byteString is stored as given.
        keyValueMessage.getClass();
        keyValueMessage.keyValue_ = byteString;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke generatedMessageLite$MethodToInvoke, Object arg0, Object arg1) {
        // Ordinals follow the runtime's MethodToInvoke order. 0 asks for the memoized initialized
        // flag and gets 1, since no field is required; 1 sets that flag and is ignored here; 2
        // builds schema info naming the fields in order; 3 makes a new instance; 4 makes a
        // builder; 5 returns the default instance; 6 returns the parser.
        switch (generatedMessageLite$MethodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyValueMessage();
            case 4:
                return new ProtoCloneable(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // The parser is created lazily with double-checked locking; because PARSER is
            // volatile, a thread that sees it non-null also sees it fully built.
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Any other request is passed to ProtoUtil.throwUnsupported.
            default:
                ProtoUtil.throwUnsupported();
                return null;
        }
    }
}
