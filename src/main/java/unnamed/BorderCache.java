/*
 * Value holder for a Compose border Path, with equality and hashing based on that path alone.
 */
package unnamed;

import androidx.compose.ui.graphics.Path;
import kotlin.jvm.internal.Intrinsics;

public final class BorderCache {
    /**
     * The only state; may be null, which hashes to 0 and equals another null path.
     */
    public Path borderPath;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderCache)) {
            return false;
        }
        BorderCache borderCache = (BorderCache) other;
        if (!Intrinsics.areEqual(this.borderPath, borderCache.borderPath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Path path = this.borderPath;
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public final String toString() {
        // Only borderPath is real state; the other three names are printed as the literal text
        // null.
        return "BorderCache(imageBitmap=null, canvas=null, canvasDrawScope=null, borderPath=" + this.borderPath + ")";
    }
}
