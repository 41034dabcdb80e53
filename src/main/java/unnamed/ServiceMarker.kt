/*
 * Empty interface annotated only with RuntimeMarker3 and ExperimentalMarker, declaring no members.
 */
package unnamed

@RuntimeMarker3
@ExperimentalMarker
interface ServiceMarker {

}
