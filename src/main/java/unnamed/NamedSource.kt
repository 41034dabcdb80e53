package unnamed

/**
 * Adds nothing to AnnotatedHolder; it only serves as a distinct type.
 */
public interface NamedSource : AnnotatedHolder
