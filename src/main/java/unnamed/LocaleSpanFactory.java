package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

/**
 * Both methods copy each holder's platform locale, in list order, into an android.os.LocaleList.
 * An empty list gives an empty LocaleList.
 */
public final class LocaleSpanFactory {

    public static final LocaleSpanFactory INSTANCE = new LocaleSpanFactory();

    @of1
    @s24
    public final void applyTextLocales(@ae3 TextStyleTarget target, @ae3 LocaleListWrapper localeList) {
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOf(localeList));
        Iterator<LocaleHolder> it = localeList.locales.iterator();
        while (it.hasNext()) {
            // The cast throws ClassCastException if a holder's locale field is not a
            // java.util.Locale.
            arrayList.add((Locale) it.next().platformLocale.locale);
        }
        Object[] objArrCopyOf = Arrays.copyOf(arrayList.toArray(new Locale[0]), arrayList.size());
        target.setTextLocales(
                new android.os.LocaleList((Locale[]) objArrCopyOf)
        );
    }

    @ae3
    @s24
    @of1
    public final Object toLocaleSpan(@ae3 LocaleListWrapper localeList) {
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOf(localeList));
        Iterator<LocaleHolder> it = localeList.locales.iterator();
        while (it.hasNext()) {
            arrayList.add((Locale) it.next().platformLocale.locale);
        }
        Object[] objArrCopyOf = Arrays.copyOf(arrayList.toArray(new Locale[0]), arrayList.size());
        // Returns a new span on each call, so a span is never shared between texts.
        return new android.text.style.LocaleSpan(
                new android.os.LocaleList((Locale[]) objArrCopyOf)
        );
    }
}
