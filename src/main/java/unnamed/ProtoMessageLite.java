package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class ProtoMessageLite extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private static volatile Parser<ProtoMessageLite> PARSER;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageLite.class, protoMessageLite);
    }

    public static ProtoMessageLite parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ProtoMessageLite) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ProtoMessageLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke generatedMessageLite$MethodToInvoke, Object arg0, Object arg1) {
        switch (generatedMessageLite$MethodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new SerializedKeyset(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ProtoMessageLite> protoMessageParser = PARSER;
                if (protoMessageParser == null) {
                    Parser protoMessageParser2;
                    synchronized (ProtoMessageLite.class) {
                        protoMessageParser2 = PARSER;
                        if (protoMessageParser2 == null) {
                            protoMessageParser2 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
