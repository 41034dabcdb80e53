/*
 * Value holder that pairs a root File with a list of path segments. Equality, hash and text are
 * all built from both fields.
 */
package unnamed;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilePathComponents {

    public final File root;

    public final List segments;

    public FilePathComponents(List list, File file) {
        // Dereferences the list so that a null list fails here. The root is not checked, and a
        // null root only fails later in equals or hashCode.
        list.getClass();
        this.root = file;
        this.segments = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FilePathComponents) {
                FilePathComponents filePathComponents = (FilePathComponents) obj;
                return this.root.equals(filePathComponents.root) && Intrinsics.areEqual(this.segments, filePathComponents.segments);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The root hash is weighted by 31; for example, a root hash of 2 and a segments hash of 5
        // give 67.
        return this.segments.hashCode() + (this.root.hashCode() * 31);
    }

    @Override
    public final String toString() {
        File file = this.root;
        List list = this.segments;
        return "FilePathComponents(root=" + file + ", segments=" + list + ")";
    }
}
