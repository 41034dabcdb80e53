/*
 * Package-private marker that adds nothing beyond MarkerBase.
 */
package unnamed;

interface SyncMarker extends MarkerBase {}
