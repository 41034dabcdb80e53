/*
 * Maps a ModifierLocal key to a value of any type, which may be null.
 */
package unnamed

import androidx.compose.ui.modifier.ModifierLocal

interface KeyResolver {
    fun resolve(key: ModifierLocal<*>): Any?
}
