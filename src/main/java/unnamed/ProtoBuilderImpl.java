package unnamed;

public final class ProtoBuilderImpl extends com.google.crypto.tink.shaded.protobuf.r implements ProtoOrBuilder {

		@Override
		public final com.google.crypto.tink.shaded.protobuf.s a() {
			return this.a;
		}

		@Override
		public final Object clone() {
			return this.f_3();
		}

	public ProtoBuilderImpl(com.google.crypto.tink.shaded.protobuf.s message) {
		super(message);
	}
}
