/*
 * Exposes an optional SQLiteConnection, so callers must handle a null provider.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

interface ProviderHolder {
    val provider: SQLiteConnection?
}
