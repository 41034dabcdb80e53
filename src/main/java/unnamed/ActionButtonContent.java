/*
 * Composable row content for two buttons on a login screen, chosen by kind: 0 renders the
 * forgot-password label and any other value renders the login label. Both swap their label for a
 * 24-unit progress indicator while loading. Both skip recomposition when the changed flags and the
 * composer allow it, and both return the unit value.
 */
package unnamed;

public final class ActionButtonContent implements ThreeArgFunction {
    /**
     * 0 selects the forgot-password button; every other value selects the login button.
     */
    public final int kind;
    /**
     * Fixed at construction, so switching between indicator and label needs a new instance.
     */
    public final boolean loading;

    public ActionButtonContent(boolean loading, int kind) {
        this.kind = kind;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (kind) {
            case 0: {
                /* forgot-password button */
                WeightModifiers rowScope = (WeightModifiers) scope;
                UiComposer uiComposer = (UiComposer) composer;
                int changedFlags = (Integer) changed;
                rowScope.getClass();
                // With bit 0 clear, bit 4 set and the composer skipping, the group is skipped and
                // what was drawn before stays.
                if ((changedFlags & 17) == 16 && uiComposer.getSkipping()) {
                    uiComposer.skipToGroupEnd();
                } else if (loading) {
                    uiComposer.startGroup(1195241256);
                    long color = ColorValues.INDICATOR;
                    androidx.compose.material3.p.a(androidx.compose.foundation.layout.n.g(androidx.compose.ui.d.a, 24.0f), color, 2.0f, 0L, 0, uiComposer, 438, 24);
                    uiComposer.endGroup();
                } else {
                    uiComposer.startGroup(1195525185);
                    // Passes default text styling, unlike the login branch, which supplies the
                    // theme's label style.
                    androidx.compose.material3.z.b(DragCallback.getStringResource(com.belletec.zhujienote.R.string.forgot_password_button, uiComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, uiComposer, 0, 0, 131070);
                    uiComposer.endGroup();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                /* login button */
                WeightModifiers rowScope = (WeightModifiers) scope;
                UiComposer uiComposer = (UiComposer) composer;
                int changedFlags = (Integer) changed;
                rowScope.getClass();
                // Same skip test as the forgot-password case: bit 0 clear and bit 4 set, e.g.
                // flags 16.
                if ((changedFlags & 17) == 16 && uiComposer.getSkipping()) {
                    uiComposer.skipToGroupEnd();
                } else if (loading) {
                    uiComposer.startGroup(-462911142);
                    long color = ColorValues.INDICATOR;
                    androidx.compose.material3.p.a(androidx.compose.foundation.layout.n.g(androidx.compose.ui.d.a, 24.0f), color, 2.0f, 0L, 0, uiComposer, 438, 24);
                    uiComposer.endGroup();
                } else {
                    uiComposer.startGroup(-462670706);
                    // The label style is read from the theme through the composer on each
                    // composition, before the text call.
                    androidx.compose.material3.z.b(DragCallback.getStringResource(com.belletec.zhujienote.R.string.login_button, uiComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((MaterialThemeData) uiComposer.invokeComposable(androidx.compose.material3.a0.a)).labelStyle, uiComposer, 0, 0, 65534);
                    uiComposer.endGroup();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
