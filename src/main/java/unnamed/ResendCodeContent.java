/*
 * Composes the trailing content of a resend-code control from three flags captured at
 * construction. showSpinner takes precedence; otherwise a countdown in seconds is shown, then the
 * code_sent text, then the send_code text. Each branch opens its own keyed group, so the composer
 * can tell the branches apart when the flags change between runs.
 */
package unnamed;

import com.belletec.zhujienote.R;

public final class ResendCodeContent implements TriFunction {
    public final boolean showSpinner;
    public final int secondsRemaining;
    public final boolean codeSent;

    public ResendCodeContent(boolean showSpinner, int secondsRemaining, boolean codeSent) {
        this.showSpinner = showSpinner;
        this.secondsRemaining = secondsRemaining;
        this.codeSent = codeSent;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        WeightModifiers scope = (WeightModifiers) scopeArg;
        Composer composer = (Composer) composerArg;
        int i = (Integer) changedArg;
        // Throws NullPointerException at once if the scope argument is null.
        scope.getClass();
        // The mask 17 tests two bits. A value of 16 skips the body only while the composer is
        // skipping (nothing changed since the last run); 17 or 0 always composes.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (showSpinner) {
                composer.startGroup(-1576905696);
                androidx.compose.material3.p.a(
                        androidx.compose.foundation.layout.n.g(androidx.compose.ui.d.a, 16.0F),
                        PackedColor.White,
                        2.0F,
                        0L,
                        0,
                        composer, 6 | 432, 24);
                composer.endGroup();
            } else {
                int seconds = secondsRemaining;
                // Zero or negative counts fall through to the text labels; a count of 42 shows
                // "42s".
                if (seconds > 0) {
                    composer.startGroup(-1576592627);
                    // The text style comes from the labelStyle of the MaterialThemeData that
                    // composer.consume returns.
                    MaterialThemeData materialThemeData = (MaterialThemeData) composer.consume(androidx.compose.material3.a0.a);
                    androidx.compose.material3.z.b(seconds + "s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialThemeData.labelStyle, composer, 0, 0, 65534);
                    composer.endGroup();
                } else if (codeSent) {
                    composer.startGroup(-1576358143);
                    MaterialThemeData materialThemeData = (MaterialThemeData) composer.consume(androidx.compose.material3.a0.a);
                    androidx.compose.material3.z.b(StringResources.stringResource(R.string.code_sent, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialThemeData.labelStyle, composer, 0, 0, 65534);
                    composer.endGroup();
                } else {
                    composer.startGroup(-1576132959);
                    MaterialThemeData materialThemeData = (MaterialThemeData) composer.consume(androidx.compose.material3.a0.a);
                    androidx.compose.material3.z.b(StringResources.stringResource(R.string.send_code, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialThemeData.labelStyle, composer, 0, 0, 65534);
                    composer.endGroup();
                }
            }
        }
        // Returns the Unit value to satisfy the function type; the content itself is emitted
        // through the composer.
        return UnitValue.INSTANCE;
    }
}
