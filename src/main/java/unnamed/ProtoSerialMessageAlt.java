/*
 * Same shape as ProtoSerialMessage: a final protobuf-lite builder whose overrides delegate to the
 * superclass and whose constructor passes in the message instance it starts from.
 */
package unnamed;

public final class ProtoSerialMessageAlt extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder
    implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

  @Override
  public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite getDefaultInstanceForType() {
    return super.getDefaultInstanceForType();
  }

  @Override
  public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder clone() {
    return super.clone();
  }

  public ProtoSerialMessageAlt(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite protoInstance) {
    super(protoInstance);
  }
}
