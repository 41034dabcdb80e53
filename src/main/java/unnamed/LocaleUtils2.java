package unnamed;

import java.util.Locale;

/**
 * Locale helpers for comparing two locales and for parsing BCP 47 language tags.
 */
public abstract class LocaleUtils2 {
  public static final Locale[] pseudoLocales = {new Locale("en", "XA"), new Locale("ar", "XB")};

  @PlatformMethod
  public static boolean areEquivalent(@NonNullArg Locale first, @NonNullArg Locale second) {
    // The tests run in order: equal locales match; different languages never match; either
    // pseudo-locale fails. For example, en-XA against en-US is false even though both have the
    // language en.
    if (first.equals(second)) return true;
    if (!first.getLanguage().equals(second.getLanguage())) return false;

    for (Locale candidate : pseudoLocales) {
      if (candidate.equals(first)) return false;
    }
    for (Locale candidate : pseudoLocales) {
      if (candidate.equals(second)) return false;
    }

    // When the first locale has no script, even after likely subtags are added, the countries
    // decide: an empty first country matches any second country.
    String script = ScriptHelper.getScript(ScriptHelper.addLikelySubtags(ScriptHelper.forLocale(first)));
    if (script.isEmpty()) {
      String country = first.getCountry();
      return country.isEmpty() || country.equals(second.getCountry());
    }

    return script.equals(ScriptHelper.getScript(ScriptHelper.addLikelySubtags(ScriptHelper.forLocale(second))));
  }

  @PlatformMethod
  public static Locale parseLocale(String str) {
    // Uses BCP 47 tag syntax, such as "en-US" with a hyphen.
    return Locale.forLanguageTag(str);
  }
}
