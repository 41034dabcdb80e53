/*
 * Resolves Android Typefaces either from a weight and an integer style or from a generic family, a
 * weight and an integer; both methods may return null.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

interface TypefaceLoader {
    fun loadTypeface(fontWeight: FontWeight, fontStyle: Int): Typeface?
    fun loadTypefaceWithFormatter(
        fontWeight: GenericFontFamily,
        fontStyle: FontWeight,
        fontSynthesis: Int
    ): Typeface?
}
