/*
 * Declaration container that also exposes a Java Class object through getJavaClass.
 */
package unnamed

import kotlin.reflect.KDeclarationContainer

interface ClassProvider : KDeclarationContainer {
    fun getJavaClass(): Class<*>
}
