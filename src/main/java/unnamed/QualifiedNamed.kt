/*
 * A reflective declaration container with annotations, a qualified name, and a matches check
 * against any object.
 */
package unnamed

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KDeclarationContainer

interface QualifiedNamed<T>: KDeclarationContainer, KAnnotatedElement, RuleMarker {
    val qualifiedName: String
    fun matches(other: Any): Boolean
}
