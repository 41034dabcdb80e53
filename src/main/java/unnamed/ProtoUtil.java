package unnamed;

/** Missing type, written from its users: R8-outlined throws (a generated protobuf message's unknown dynamicMethod case, a persistent-list iterator's remove or set before next). */
public abstract class ProtoUtil {
    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }
}
