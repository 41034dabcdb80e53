/*
 * Reads one FileIdCluster value chosen at construction, returned as a boxed Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherDggRecord;

public final class FileIdClusterGetter implements Supplier {
    public final EscherDggRecord.FileIdCluster cluster;
    public final int which;

    public FileIdClusterGetter(EscherDggRecord.FileIdCluster cluster, int which) {
        this.which = which;
        this.cluster = cluster;
    }

    @Override
    public final Object get() {
        int drawingGroupId;

        // 0 gives the drawing group id; any other value gives the count of shape ids used.
        switch (this.which) {
            case 0: {
                drawingGroupId = this.cluster.getDrawingGroupId();
                break;
            }
            default:
                drawingGroupId = this.cluster.getNumShapeIdsUsed();
        }

        return drawingGroupId;
    }
}
