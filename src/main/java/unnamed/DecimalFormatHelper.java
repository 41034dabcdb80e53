/*
 * Returns ICU decimal format symbols for a locale through one static call.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public abstract class DecimalFormatHelper {

   @MethodAnnotation5
   public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
      return DecimalFormatSymbols.getInstance(locale);
   }
}
