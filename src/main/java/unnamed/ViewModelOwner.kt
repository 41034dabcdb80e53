package unnamed

import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.viewmodel.CreationExtras as ExtrasBundle
import androidx.lifecycle.viewmodel.CreationExtras.Empty as EmptyExtras

interface ViewModelOwner {
    public val defaultViewModelProviderFactory: ViewModelFactory

    /**
     * Falls back to the shared EmptyExtras instance when an owner supplies no extras.
     */
    public val defaultViewModelCreationExtras: ExtrasBundle
        get() = EmptyExtras
}
