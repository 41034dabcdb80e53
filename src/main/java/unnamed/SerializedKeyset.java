/*
 * Protobuf-lite builder over a given message, with final overrides of getDefaultInstanceForType
 * and clone that delegate to the base builder.
 */
package unnamed;

public final class SerializedKeyset extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    public SerializedKeyset(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite data) {
        super(data);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite getDefaultInstanceForType() {
        return super.getDefaultInstanceForType();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder clone() {
        // Returns the base builder's copy, typed as the generic Builder rather than this class.
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder obj = super.clone();
        return obj;
    }
}
