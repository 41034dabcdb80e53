package unnamed

import kotlin.reflect.KAnnotatedElement as AnnotatedHolder
import kotlin.reflect.KDeclarationContainer as DeclarationContainer

/**
 * Combines three interfaces and adds a qualified name and matching.
 */
interface QualifiedNamed<T>: DeclarationContainer, AnnotatedHolder, RuleMarker {
    val qualifiedName: String
    fun matches(other: Any): Boolean
}
