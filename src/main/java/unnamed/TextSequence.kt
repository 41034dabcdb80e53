/*
 * A CharSequence subtype that adds no members and is marked with MarkerAnnotation5.
 */
package unnamed

@MarkerAnnotation5
interface TextSequence : CharSequence
