package unnamed

import kotlin.reflect.KAnnotatedElement

/**
 * Adds nothing to KAnnotatedElement; it only serves as a distinct type.
 */
public interface NamedSource : KAnnotatedElement
