/*
 * Consumer that removes one child element, given as an Integer index, from a CTPath2DImpl; the
 * mode chooses the element kind.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class PathElementRemover implements Consumer{
    public final CTPath2DImpl target;
    public final int mode;

    public PathElementRemover(CTPath2DImpl path, int mode) {
        this.mode = mode;
        this.target = path;
    }

    @Override
    public final void accept(Object obj) {
        // Modes map to close (0), moveTo (1), arcTo (2), lnTo (3) and cubicBezTo (4); any other
        // value, negatives included, removes a quadBezTo. The index counts only elements of the
        // chosen kind.
        switch (this.mode) {
            case 0:
                this.target.removeClose(((Integer) obj).intValue());
                return;
            case 1:
                this.target.removeMoveTo(((Integer) obj).intValue());
                return;
            case 2:
                this.target.removeArcTo(((Integer) obj).intValue());
                return;
            case 3:
                this.target.removeLnTo(((Integer) obj).intValue());
                return;
            case 4:
                this.target.removeCubicBezTo(((Integer) obj).intValue());
                return;
            default:
                this.target.removeQuadBezTo(((Integer) obj).intValue());
                return;
        }
    }
}
