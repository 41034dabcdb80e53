/*
 * Empty interface that carries three annotations and declares no members of its own.
 */
package unnamed;

@OptInRequired
@BinaryRetention
@TypeTarget
public interface NotificationMarker { }
