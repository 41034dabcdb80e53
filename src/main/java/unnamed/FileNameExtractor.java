package unnamed;

import java.io.Serializable;
import java.nio.file.Path;
import java.util.function.Function;

import org.apache.commons.io.file.PathUtils;

/**
 * A Function that extracts a {@link Path}'s file name as a {@link String}.
 */
public final class FileNameExtractor implements Function, Serializable {

    @Override
    public final Object apply(Object path) {
        // The input must be a Path; any other type throws ClassCastException.
        return PathUtils.getFileNameString((Path) path);
    }
}
