package unnamed

interface ProviderHolder {
    /**
     * Nullable, so callers must handle the case where no provider is present.
     */
    val provider: NullableCallback?
}
