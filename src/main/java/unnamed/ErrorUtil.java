package unnamed;

/**
 * Missing type, written from its users: the failure a Compose canvas raises for a Path it can't draw
 * (UnsupportedOperationException, as Compose's AndroidCanvas throws).
 */
public final class ErrorUtil {
    private ErrorUtil() {
    }

    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }
}
