/*
 * Declares an empty public interface carrying KeepAnnotation and MarkerAnnotation5.
 */
package unnamed

@KeepAnnotation
@MarkerAnnotation5
public interface Tagger
