/*
 * Declares an empty public interface annotated only with ColorTag.
 */
package unnamed

@ColorTag
public interface Marked
