package unnamed;

public final class ProtoMessageCopy extends com.google.crypto.tink.shaded.protobuf.r implements ProtoMessage {

   @Override
   public final com.google.crypto.tink.shaded.protobuf.s a() {
      return a;
   }

   @Override
   public final Object clone() {
      return this.f_3();
   }

   public ProtoMessageCopy(com.google.crypto.tink.shaded.protobuf.s message) {
		super(message);
	}
}
