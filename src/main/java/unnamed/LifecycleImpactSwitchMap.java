/*
 * Lookup table from LifecycleImpact ordinal to a switch case number, sized to the enum's constant
 * count; ordinal 0 maps to case 1 and every other ordinal stays 0.
 */
package unnamed;

import androidx.fragment.app.SpecialEffectsController;

public abstract class LifecycleImpactSwitchMap {
    public static final int[] $SwitchMap$androidx$fragment$app$SpecialEffectsController$Operation$LifecycleImpact;

    static {
        int[] switchMap = new int[SpecialEffectsController.Operation.LifecycleImpact.values().length];
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$fragment$app$SpecialEffectsController$Operation$LifecycleImpact = switchMap;
    }
}
