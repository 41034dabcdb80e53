package unnamed

interface ViewModelOwner {
    public val defaultViewModelProviderFactory: ViewModelFactory

    /**
     * Falls back to the shared EmptyExtras instance when an owner supplies no extras.
     */
    public val defaultViewModelCreationExtras: ExtrasBundle
        get() = EmptyExtras.INSTANCE
}
