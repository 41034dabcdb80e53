/*
 * Concrete builder for a lite message from Tink's shaded protobuf runtime. The constructor hands
 * the message to the superclass, and both overrides only mark their methods final while delegating
 * unchanged.
 */
package unnamed;

public final class ProtoBuilderImpl extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

		@Override
		public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite getDefaultInstanceForType() {
			return super.getDefaultInstanceForType();
		}

		@Override
		public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder clone() {
			return super.clone();
		}

	public ProtoBuilderImpl(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite message) {
		super(message);
	}
}
