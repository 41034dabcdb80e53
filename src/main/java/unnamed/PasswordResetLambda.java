/*
 * Acts as a two-argument function with two unrelated behaviours, chosen by the constructor that
 * built it. Mode 0 is composable content that draws a padded, rounded, surface-colored container
 * around nested content. Mode 1 handles the result of a password reset for the initial setup
 * fragment. The three fields hold different types in each mode, so each branch casts them back.
 */
package unnamed;

import android.widget.Toast;

import com.belletec.zhujienote.InitialSetupFragment;

public final class PasswordResetLambda implements TwoArgFunction {
    public final int mode;
    public final Object callback;
    public final ValueState state;
    public final Object owner;

    public PasswordResetLambda(ValueThunk content, UnaryFunction onOpenFillDialog, ValueState originalModel) {
        this.mode = 0;
        this.state = originalModel;
        this.owner = content;
        this.callback = onOpenFillDialog;
    }

    public PasswordResetLambda(InitialSetupFragment fragment, ValueState errorMessage, ValueState showResetDialog) {
        this.mode = 1;
        this.owner = fragment;
        this.state = errorMessage;
        this.callback = showResetDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                UiComposer $composer = (UiComposer) p1;
                // The container is skipped only when the low two bits of p2 equal 2 and the
                // composer reports it is skipping. In every other case it is emitted again.
                if ((((Integer) p2).intValue() & 3) != 2 || !$composer.getSkipping()) {
                    androidx.compose.material3.c.d(androidx.compose.foundation.layout.i.g(androidx.compose.foundation.layout.n.a, 16.0f), CornerShapes.rounded(16.0f), CommonUtils.themedColors(ColorTokens.SURFACE, $composer, 6), null, null, ComposableLambdas.composableLambda($composer, -1833366494, new ComposeLambdaContent(this.state, (ValueThunk) this.owner, (UnaryFunction) this.callback, 0)), $composer, 196608, 24);
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                Boolean bool = (Boolean) p1;
                String str = (String) p2;
                // A false flag stores the message string in the error state. A true flag closes
                // the reset dialog and shows a short success toast.
                if (!bool.booleanValue()) {
                    this.state.setValue(str);
                } else {
                    ((ValueState) this.callback).setValue(Boolean.FALSE);
                    Toast.makeText(((InitialSetupFragment) this.owner).requireContext(), "密码重置成功，请登录", 0).show();
                }
                return UnitValue.INSTANCE;
        }
    }
}
