/*
 * Marker sub-interface of ObjectCollection that adds no members of its own.
 */
package unnamed

@MarkerInterfaceAnnotation
public interface EditableCollection : ObjectCollection
