/*
 * Declares an empty public interface annotated with KeepAnnotation.
 */
package unnamed

@KeepAnnotation
public interface StableTag
