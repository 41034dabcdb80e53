/*
 * Appends a straight line in the path's untransformed coordinates: it maps the path back with the
 * inverse held in the inherited matrix field, extends it, then maps it forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineToOperation extends PathTransformer {
    public float pointX;
    public float pointY;

    @Override
    public final void transform(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(pointX, pointY);
        path.transform(matrix);
    }
}
