package unnamed

import kotlin.reflect.KDeclarationContainer as KClassMarker

interface ClassProvider : KClassMarker {
    /**
     * getJavaClass always returns a non-null Class.
     */
    fun getJavaClass(): Class<*>
}
