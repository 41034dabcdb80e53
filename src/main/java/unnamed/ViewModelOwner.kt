package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

interface ViewModelOwner {
    public val defaultViewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Falls back to the shared CreationExtras.Empty instance when an owner supplies no extras.
     */
    public val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
