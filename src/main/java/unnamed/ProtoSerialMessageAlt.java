package unnamed;

public final class ProtoSerialMessageAlt extends com.google.crypto.tink.shaded.protobuf.r
    implements SerialMessageAltOwner {

  @Override
  public final com.google.crypto.tink.shaded.protobuf.s a() {
    return a;
  }

  /**
   * Goes through f_3, not Object.clone, so no Cloneable check or CloneNotSupportedException.
   */
  @Override
  public final Object clone() {
    return f_3();
  }

  public ProtoSerialMessageAlt(com.google.crypto.tink.shaded.protobuf.s protoInstance) {
    super(protoInstance);
  }
}
