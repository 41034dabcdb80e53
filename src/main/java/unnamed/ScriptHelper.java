package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

/**
 * Missing type, written from its users: R8's outline of the API 24 ICU ULocale calls that find a locale's
 * likely script.
 */
public final class ScriptHelper {
    private ScriptHelper() {
    }

    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static ULocale addLikelySubtags(ULocale locale) {
        return ULocale.addLikelySubtags(locale);
    }

    public static String getScript(ULocale locale) {
        return locale.getScript();
    }
}
