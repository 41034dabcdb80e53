/*
 * Factory interface that turns a View into a nullable androidx Recomposer.
 */
package unnamed

import android.view.View

@FactoryApiMarker
interface CompositionFactory {
    fun createComposition(view: View): androidx.compose.runtime.Recomposer?
}
