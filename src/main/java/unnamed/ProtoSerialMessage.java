/*
 * A final protobuf-lite builder on the shaded Tink runtime. Its overrides only delegate to the
 * superclass, and the constructor passes in the message instance it builds from.
 */
package unnamed;

public final class ProtoSerialMessage extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder
    implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

  @Override
  public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite getDefaultInstanceForType() {
    return super.getDefaultInstanceForType();
  }

  @Override
  public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder clone() {
    return super.clone();
  }

  public ProtoSerialMessage(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite protoInstance) {
    super(protoInstance);
  }
}
