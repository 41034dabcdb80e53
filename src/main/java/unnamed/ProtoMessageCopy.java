/*
 * A builder created from an existing message. Its two overrides only delegate to the superclass
 * for the default instance and for clone, and they add no behaviour of their own.
 */
package unnamed;

public final class ProtoMessageCopy extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

   @Override
   public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite getDefaultInstanceForType() {
      return super.getDefaultInstanceForType();
   }

   @Override
   public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder clone() {
      return super.clone();
   }

   public ProtoMessageCopy(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite message) {
		super(message);
	}
}
