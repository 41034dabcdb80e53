package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class ProtoMessageLite extends com.google.crypto.tink.shaded.protobuf.s implements ProtoMessageLiteOrBuilder {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private static volatile MessageParser<ProtoMessageLite> PARSER;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        com.google.crypto.tink.shaded.protobuf.s.v(ProtoMessageLite.class, protoMessageLite);
    }

    public static ProtoMessageLite parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ProtoMessageLite) com.google.crypto.tink.shaded.protobuf.s.t(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ProtoMessageLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.s
    public final Object i(GeneratedMessageLite$MethodToInvoke generatedMessageLite$MethodToInvoke) {
        switch (generatedMessageLite$MethodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new com.google.crypto.tink.shaded.protobuf.j0(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new SerializedKeyset(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser<ProtoMessageLite> protoMessageParser = PARSER;
                if (protoMessageParser == null) {
                    MessageParser protoMessageParser2;
                    synchronized (ProtoMessageLite.class) {
                        protoMessageParser2 = PARSER;
                        if (protoMessageParser2 == null) {
                            protoMessageParser2 = new MessageParserImpl();
                            PARSER = protoMessageParser2;
                        }
                    }
                    return protoMessageParser2;
                }
                return protoMessageParser;
            default:
                ProtoUtil.throwUnsupported();
                return null;
        }
    }
}
