/*
 * Interface that gives access to an okio Source through its source property.
 */
package unnamed

import okio.Source

public interface SourceProvider<T> {
    public val source: Source
}
