/*
 * Singleton wrapper that discards a render node's recorded display list.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper2 {
    public static final RenderNodeHelper2 INSTANCE = new RenderNodeHelper2();

    @KeepOutOfLine
    public final void discard(@NonNullValue RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
