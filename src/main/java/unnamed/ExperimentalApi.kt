/*
 * Declares an empty interface whose only content is its annotation.
 */
package unnamed

@MarkerAnnotation5
interface ExperimentalApi
