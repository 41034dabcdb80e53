/*
 * Turns a Compose LocaleList into a platform LocaleList by taking each entry's platform Locale. It
 * then either sets that list on a TextPaint or wraps it in a LocaleSpan. Both methods run the same
 * conversion, so the list's order and size carry over unchanged.
 */
package unnamed;

import android.text.TextPaint;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;
import androidx.compose.ui.text.intl.LocaleList;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleSpanFactory {

    public static final LocaleSpanFactory INSTANCE = new LocaleSpanFactory();

    @DoNotInline
    @RequiresApi
    public final void applyTextLocales(@NotNull TextPaint target, @NotNull LocaleList localeList) {
        ArrayList arrayList = new ArrayList(localeList.size());
        Iterator<androidx.compose.ui.text.intl.Locale> it = localeList.getLocaleList().iterator();
        while (it.hasNext()) {
            // The cast expects getPlatformLocale to yield a java.util.Locale; anything else throws
            // ClassCastException.
            arrayList.add((Locale) it.next().getPlatformLocale());
        }
        // Copying to the list's own size yields a Locale array of exactly that length for the
        // platform LocaleList constructor.
        Object[] objArrCopyOf = Arrays.copyOf(arrayList.toArray(new Locale[0]), arrayList.size());
        target.setTextLocales(
                new android.os.LocaleList((Locale[]) objArrCopyOf)
        );
    }

    @NotNull
    @RequiresApi
    @DoNotInline
    public final Object toLocaleSpan(@NotNull LocaleList localeList) {
        ArrayList arrayList = new ArrayList(localeList.size());
        Iterator<androidx.compose.ui.text.intl.Locale> it = localeList.getLocaleList().iterator();
        while (it.hasNext()) {
            arrayList.add((Locale) it.next().getPlatformLocale());
        }
        Object[] objArrCopyOf = Arrays.copyOf(arrayList.toArray(new Locale[0]), arrayList.size());
        // An empty Compose list yields a span holding an empty platform list.
        return new android.text.style.LocaleSpan(
                new android.os.LocaleList((Locale[]) objArrCopyOf)
        );
    }
}
