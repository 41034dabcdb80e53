/*
 * Modifier element that exposes a providable modifier-local key together with the value it
 * provides.
 */
package unnamed

import androidx.compose.ui.Modifier

@KeepAnnotation
interface KeyedValueModifier<T> : Modifier.Element {
    val key: androidx.compose.ui.modifier.ProvidableModifierLocal<T>
    val value: Any?
}
