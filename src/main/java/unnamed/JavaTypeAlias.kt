package unnamed

import java.lang.reflect.Type

/**
 * Module-internal sub-interface of the reflection Type, tagged with JavaTypeMarker and adding no
 * members.
 */
@JavaTypeMarker
internal interface JavaTypeAlias : Type
