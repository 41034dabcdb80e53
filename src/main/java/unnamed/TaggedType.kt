package unnamed

/**
 * Interface with no members that carries the TypeTagAnnotation annotation.
 */
@TypeTagAnnotation
public interface TaggedType
