package unnamed

/**
 * Adds nothing to ObjectCollection beyond its marker annotation.
 */
@MarkerInterface
public interface EditableCollection : ObjectCollection
