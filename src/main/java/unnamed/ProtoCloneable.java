package unnamed;

import com.google.crypto.tink.shaded.protobuf.r;
import com.google.crypto.tink.shaded.protobuf.s;

public final class ProtoCloneable extends r implements KeyValueOrBuilder {
   public ProtoCloneable(s message) {
      super(message);
   }

   @Override
   public final s a() {
      return this.a;
   }

   /**
    * Returns what f_3() produces instead of an Object.clone copy.
    */
   @Override
   public final Object clone() {
      return this.f_3();
   }
}
