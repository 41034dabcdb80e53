package unnamed

import androidx.sqlite.SQLiteConnection as NullableCallback

interface ProviderHolder {
    /**
     * Nullable, so callers must handle the case where no provider is present.
     */
    val provider: NullableCallback?
}
