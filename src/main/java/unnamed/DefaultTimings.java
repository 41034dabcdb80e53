/*
 * Fixed SizeSpec values: minimum width 300, minimum height 400, density 16, and the shared default
 * size from SizeConstants.
 */
package unnamed;

public final class DefaultTimings implements SizeSpec {
    @Override
    public final long getMinWidth() {
        return 300L;
    }

    @Override
    public final long getMinHeight() {
        return 400L;
    }

    @Override
    public final float getDensity() {
        return 16.0F;
    }

    @Override
    public final long getDefaultSize() {
        int stability = SizeConstants.stability;
        return SizeConstants.DEFAULT_SIZE;
    }
}
