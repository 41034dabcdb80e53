/*
 * Holds a shared animation spec and a factory that builds a BorderState inside a composer group
 * and keeps it in the remembered slot, building it again only when its keys change.
 */
package unnamed;

public abstract class ComposableDefaults {
    public static final DurationAnimSpec defaultSpec = new DurationAnimSpec(15, MotionCurves.defaultEasing, 2);

    public static final BorderState rememberBorderState(ComposeGroups composer, int changed, int defaults) {
        composer.startGroup(1635163520);
        boolean flag;
        // Bit 1 of defaults turns the flag on and bit 2 makes the radius NaN instead of 20; for
        // example, defaults 3 gives flag true and radius NaN.
        if ((defaults & 1) != 0) {
            flag = true;
        } else {
            flag = false;
        }
        float radius;
        if ((defaults & 2) != 0) {
            radius = Float.NaN;
        } else {
            radius = 20.0f;
        }
        long color = PackedColor.Transparent;
        ObservableState colorState = androidx.compose.runtime.f.f(new PackedColor(color), composer);
        Boolean flagKey = flag;
        DpValue radiusKey = new DpValue(radius);
        composer.startGroup(511388516);
        boolean keysChanged = composer.changedSlot(flagKey) | composer.changedSlot(radiusKey);
        Object remembered = composer.rememberedValue();
        if (keysChanged || remembered == ComposerEmpty.SENTINEL) {
            remembered = new BorderState(flag, radius, colorState);
            composer.updateValue(remembered);
        }
        composer.endGroup();
        BorderState state = (BorderState)remembered;
        composer.endGroup();
        return state;
    }
}
