/*
 * Two-argument composable lambda whose body is chosen by the mode field; all modes read one shared
 * MutableState. Modes 0, 1 and the default remember a StateLambda built on that state, tagged 0, 1
 * and 10. Each mode then hands its StateLambda, with fixed content, to a call in
 * androidx.compose.material3. Mode 2 instead renders a text label that depends on whether the
 * state's string is "minute". Every mode checks the skip condition first and returns the shared
 * unit value.
 */
package unnamed;

import com.belletec.zhujienote.R;

public final class ComposeLambda2 implements v62 {
    public final int switching_field;
    public final MutableState state;

    public ComposeLambda2(MutableState state, int mode) {
        this.switching_field = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.switching_field;
        // Sentinel that rememberedValue returns while nothing has been stored in the current slot.
        SizeConstraints composerEmpty = ComposerEmpty.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        MutableState state = this.state;
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped when the low two bits of the flags equal 2 and the composer
                // allows skipping.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The group key must stay the same across compositions so the composer finds the
                // same remembered slot again.
                composer.startGroup(5004770);
                Object rememberedValue = composer.rememberedValue();
                // On the first composition the slot holds the sentinel, so a StateLambda is
                // created and stored. Later recompositions reuse that instance, so the value
                // passed on stays identical between frames.
                if (rememberedValue == composerEmpty) {
                    rememberedValue = new StateLambda(state, 0);
                    composer.updateValue(rememberedValue);
                }
                ValueThunk valueThunk = (ValueThunk) rememberedValue;
                composer.endGroup();
                androidx.compose.material3.c.j(valueThunk, null, false, null, null, null, null, null, null, ContentFactory.CONTENT_A, composer, 805306374, 510);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                composer2.startGroup(5004770);
                Object rememberedValue2 = composer2.rememberedValue();
                if (rememberedValue2 == composerEmpty) {
                    rememberedValue2 = new StateLambda(state, 1);
                    composer2.updateValue(rememberedValue2);
                }
                ValueThunk valueThunk2 = (ValueThunk) rememberedValue2;
                composer2.endGroup();
                androidx.compose.material3.c.j(valueThunk2, null, false, null, null, null, null, null, null, ContentFactory.CONTENT_B, composer2, 805306374, 510);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                String label;
                // Only the exact string "minute" selects the literal label; any other value loads
                // the label_days string resource.
                if (ObjectChecks.areEqual((String) state.getValue(), "minute")) {
                    // Each branch opens a group under its own key, so the composer keeps the two
                    // branches apart when the state changes between recompositions.
                    composer3.startGroup(-1624561365);
                    composer3.endGroup();
                    label = "分钟";
                } else {
                    composer3.startGroup(640309581);
                    label = DragCallback.getStringResource(R.string.label_days, composer3);
                    composer3.endGroup();
                }
                androidx.compose.material3.z.b(label, null, ColorFactory.of(4285231744L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 384, 0, 131066);
                return unit;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                composer4.startGroup(5004770);
                Object rememberedValue3 = composer4.rememberedValue();
                if (rememberedValue3 == composerEmpty) {
                    rememberedValue3 = new StateLambda(state, 10);
                    composer4.updateValue(rememberedValue3);
                }
                ValueThunk valueThunk3 = (ValueThunk) rememberedValue3;
                composer4.endGroup();
                androidx.compose.material3.c.j(valueThunk3, null, false, null, null, null, null, null, null, SortComparators.COMPARATOR, composer4, 805306374, 510);
                return unit;
        }
    }
}
