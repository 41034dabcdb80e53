package unnamed;

/** Missing type, written from its users: the R8-outlined throw of a generated protobuf message's unknown dynamicMethod case. */
public abstract class ProtoUtil {
    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
