/*
 * Empty interface marked only with KeepAnnotation, declaring no members at all.
 */
package unnamed

@KeepAnnotation
interface InternalMarker {

}
