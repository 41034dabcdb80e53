package unnamed;

/** Missing type, written from its users: protobuf's PrimitiveNonBoxingCollection marker (package-private in Tink's shaded protobuf). */
public interface ListTrait {
}
