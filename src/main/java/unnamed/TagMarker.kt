/*
 * Empty interface whose only content is the PreviewTag annotation.
 */
package unnamed

@PreviewTag
interface TagMarker {

}
