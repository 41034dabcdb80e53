/*
 * Compose lambda that renders an InitialSetupFragment's content, where the mode picks the stage.
 * Mode 0 hands a mode-2 instance to c.f as content, mode 2 hands a mode-3 instance to s.a, and
 * mode 3 (the default) draws InitialSetupContent. Mode 1 draws that content directly with updated
 * changed flags. Stages 0, 2 and 3 skip when the composer allows.
 */
package unnamed;

import com.belletec.zhujienote.InitialSetupFragment;

public final class InitialSetupComposable implements Function2 {
    public final int mode;
    public final InitialSetupFragment fragment;

    /**
     * The byte argument is ignored; this overload keeps the given mode, unlike the two-argument
     * one.
     */
    public InitialSetupComposable(InitialSetupFragment fragment, int mode, byte unused) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Always creates the mode 1 variant; the mode argument is not used.
    public InitialSetupComposable(InitialSetupFragment fragment, int mode) {
        this.mode = 1;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        InitialSetupFragment initialSetupFragment = this.fragment;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skips only when the low two bits of the changed flags equal 2 and the composer
                // reports skipping; for example, flags 2 or 6 skip, while flags 1 or 3 recompose.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.material3.c.f(null, null, null,
                            CanvasZUtil.composableLambda(composer, -1501774053, new InitialSetupComposable(initialSetupFragment, 2, (byte) 0)), composer, 3072, 7);
                }
                return unit;
            }
            case 1: {
                // The flags are only null-checked through getClass(); the content receives
                // updateChangedFlags(1) instead of them.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                initialSetupFragment.InitialSetupContent(ConstantHelper.updateChangedFlags(1), composer);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.material3.s.a(androidx.compose.foundation.layout.n.b, null, 0L, 0L, 0.0F, 0.0F,
                            null, CanvasZUtil.composableLambda(composer, 1035748790, new InitialSetupComposable(initialSetupFragment, 3, (byte) 0)), composer, 12582918, 126);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((3 & ((Integer) obj2).intValue()) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    initialSetupFragment.InitialSetupContent(0, composer);
                }
                return unit;
            }
        }
    }
}
