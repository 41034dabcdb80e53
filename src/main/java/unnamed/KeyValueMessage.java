package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyValueMessage extends com.google.crypto.tink.shaded.protobuf.s implements KeyValueOrBuilder {
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile MessageParser<KeyValueMessage> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_ = ByteString.a;
    private int version_;

    static {
        com.google.crypto.tink.shaded.protobuf.s.v(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public static void clearVersion(KeyValueMessage keyValueMessage) {
        keyValueMessage.version_ = 0;
    }

    public static ProtoCloneable newBuilder() {
        return (ProtoCloneable) DEFAULT_INSTANCE.h();
    }

    public static KeyValueMessage parseFrom(ByteString byteString, ProtoExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyValueMessage) com.google.crypto.tink.shaded.protobuf.s.t(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void setKeyValue(KeyValueMessage keyValueMessage, ByteString byteString) {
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
    public final Object i(GeneratedMessageLite$MethodToInvoke generatedMessageLite$MethodToInvoke) {
        switch (generatedMessageLite$MethodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new com.google.crypto.tink.shaded.protobuf.j0(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyValueMessage();
            case 4:
                return new ProtoCloneable(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                ProtoSupport.throwUnsupported();
                return null;
        }
    }
}
