/*
 * Deferred call that renders one of two composables once the Compose runtime supplies a composer.
 * The constructor chosen fixes kind, and kind decides what subject holds and which composable
 * runs. Kind 0 holds a modifier and calls ActionComposable.content. Kind 1 holds a message string
 * and calls LabelComposable.content. Both branches pass the stored action, content and adjusted
 * changed flags through.
 */
package unnamed;

public final class ComposableInvoker implements TwoArgFunction {
    /**
     * 0 when built with a modifier, 1 when built with a message. The default branch handles any
     * non-zero value.
     */
    public final int kind;
    public final ValueThunk action;
    public final int changed;
    /**
     * Holds an androidx.compose.ui.e in kind 0 and a String in kind 1. It is cast back according
     * to kind.
     */
    public final Object subject;
    public final UnaryFunction content;

    public ComposableInvoker(ValueThunk action, UnaryFunction content, androidx.compose.ui.e modifier, int changed) {
        this.kind = 0;
        this.action = action;
        this.content = content;
        this.subject = modifier;
        this.changed = changed;
    }

    public ComposableInvoker(String message, ValueThunk action, UnaryFunction content, int changed) {
        this.kind = 1;
        this.subject = message;
        this.action = action;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i;
        switch (this.kind) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // The stored changed value with bit 0 forced on is passed through
                // ConstantHelper.updateChangedFlags as the flags argument.
                i = ConstantHelper.updateChangedFlags(this.changed | 1);
                androidx.compose.ui.e modifier = (androidx.compose.ui.e) this.subject;
                UnaryFunction body = this.content;
                ValueThunk onAction = this.action;
                ActionComposable.content(onAction, body, modifier, composer, i);
                break;
            default:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                i = ConstantHelper.updateChangedFlags(this.changed | 1);
                String str = (String) this.subject;
                UnaryFunction body2 = this.content;
                ValueThunk onAction2 = this.action;
                LabelComposable.content(str, onAction2, body2, composer2, i);
                break;
        }
        // Both branches return the same unit value, because the rendering is done as a side
        // effect.
        return unitValue;
    }
}
