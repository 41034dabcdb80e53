package unnamed;

/**
 * Missing type, written from its users: a static int that AndroidCanvasDrawer reads into an unused local.
 */
public final class IntOffsets {
    public static final int DEFAULT = 0;

    private IntOffsets() {
    }
}
