package unnamed

/**
 * Member-less marker interface carrying the TypeTag annotation.
 */
@TypeTag
public interface TaggedType
