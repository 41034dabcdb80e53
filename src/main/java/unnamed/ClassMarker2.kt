/*
 * Empty marker interface carrying only the ClassTag annotation.
 */
package unnamed

@ClassTag
public interface ClassMarker2
