/*
 * Wraps a font callback so the outer text appearance is updated first: a failure only marks the
 * font resolved before forwarding, while a loaded typeface is restyled with the appearance's text
 * style, stored, marked resolved and then passed on as ready.
 */
package unnamed;

import android.graphics.Typeface;
import androidx.viewbinding.ViewBindings;

public final class TypefaceCallbackWrapper extends ViewBindings {

    public final TextAppearanceSpec outer;
    public final ViewBindings delegate;

    public TypefaceCallbackWrapper(TextAppearanceSpec outer, ViewBindings delegate) {
        this.outer = outer;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.outer.fontResolved = true;
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        TextAppearanceSpec appearance = this.outer;
        Typeface styled = Typeface.create(typeface, appearance.textStyle);
        appearance.font = styled;
        appearance.fontResolved = true;
        this.delegate.onTypefaceReady(styled, false);
    }
}
