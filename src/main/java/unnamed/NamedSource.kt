package unnamed

import kotlin.reflect.KAnnotatedElement as AnnotatedHolder

/**
 * Adds nothing to AnnotatedHolder; it only serves as a distinct type.
 */
public interface NamedSource : AnnotatedHolder
