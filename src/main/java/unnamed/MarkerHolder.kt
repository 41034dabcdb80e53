/*
 * Empty interface whose only content is an empty nested Marker interface.
 */
package unnamed

interface MarkerHolder {

    interface Marker {

    }
}
