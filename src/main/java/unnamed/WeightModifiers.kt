package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

@RuntimeMarker2
@TypeMarker
interface WeightModifiers {
    
    companion object {
        // A new filling weight(1f) element on every call
        @JvmStatic
        fun fillWeight(): Modifier {
            // Second argument true means fill: the child takes its whole weighted share.
            return LayoutWeightElement(1f, true)
        }
    }
}
