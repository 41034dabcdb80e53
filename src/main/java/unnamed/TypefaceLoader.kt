package unnamed

import android.graphics.Typeface

/**
 * Both loaders may return null instead of a typeface.
 */
interface TypefaceLoader {
    fun loadTypeface(fontWeight: TypefaceWeight, fontStyle: Int): Typeface?
    fun loadTypefaceWithFormatter(
        fontWeight: Formatter,
        fontStyle: TypefaceWeight,
        fontSynthesis: Int
    ): Typeface?
}
