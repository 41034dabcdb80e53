/*
 * Message builder for a shaded protobuf lite message that adds no state. It overrides
 * getDefaultInstanceForType and clone as final, each passing straight to the superclass.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class ProtoCloneable extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public ProtoCloneable(GeneratedMessageLite message) {
      super(message);
   }

   @Override
   public final GeneratedMessageLite getDefaultInstanceForType() {
      return super.getDefaultInstanceForType();
   }

   @Override
   public final GeneratedMessageLite.Builder clone() {
      return super.clone();
   }
}
