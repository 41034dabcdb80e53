package unnamed;

/**
 * Only constructed from a given data object, which is passed straight to the superclass.
 */
public final class SerializedKeyset extends com.google.crypto.tink.shaded.protobuf.r implements MessageSource {
    public SerializedKeyset(com.google.crypto.tink.shaded.protobuf.s data) {
        super(data);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.s a() {
        return a;
    }

    @Override
    public final Object clone() {
        Object obj = f_3();
        return obj;
    }
}
