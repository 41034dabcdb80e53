package unnamed

/** Missing type, written from its users: the marker annotation that EditableCollection, MarkedInterface, TaggedMarker22 and TaggedMarker3 carry under the name MarkerInterface, which in this package is an interface. */
annotation class MarkerInterfaceAnnotation
