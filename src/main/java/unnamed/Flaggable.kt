/*
 * Single-method contract that reports whether the implementing object is flagged.
 */
package unnamed

public interface Flaggable {
    fun isFlagged(): Boolean
}
