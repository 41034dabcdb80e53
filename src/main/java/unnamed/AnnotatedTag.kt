/*
 * Declares an empty public interface annotated with ColorTag and KeepAnnotation.
 */
package unnamed

@ColorTag
@KeepAnnotation
public interface AnnotatedTag
