package unnamed;

public final class ProtoSerialMessage extends com.google.crypto.tink.shaded.protobuf.r
    implements SerialMessageOwner {

  @Override
  public final com.google.crypto.tink.shaded.protobuf.s a() {
    return a;
  }

  /**
   * Goes through f_3 instead of Object.clone, so no Cloneable check applies.
   */
  @Override
  public final Object clone() {
    return f_3();
  }

  public ProtoSerialMessage(com.google.crypto.tink.shaded.protobuf.s protoInstance) {
    super(protoInstance);
  }
}
