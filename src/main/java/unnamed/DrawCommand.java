/*
 * Abstract drawing step with mutable layout direction, color filter and stroke width fields;
 * subclasses supply drawing into a DrawScope and a long size.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public abstract class DrawCommand {
    public LayoutDirection layoutDirection;
    public ColorFilter target;
    public float strokeWidth;

    public abstract void draw(DrawScope drawScope);

    public abstract long getSize();
}
