/*
 * Orders items in one of two ways chosen by mode. Mode 0 sorts semantics nodes with a wrapped
 * comparator and breaks its ties by node id. Any other mode sorts buttons of a toggle group.
 * target holds either the wrapped comparator or the group, so mode and target must be given as a
 * matching pair.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsNode;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ButtonOrderComparator implements Comparator {
    public final int mode;
    public final Object target;

    public ButtonOrderComparator(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                int compare = ((Comparator) this.target).compare(obj, obj2);
                // A tie from the wrapped comparator falls back to node ids: ids 3 and 7 give a
                // negative result, so nodes the comparator finds equal still get a fixed order.
                return compare != 0 ? compare : ComparisonsKt.compareValues(Integer.valueOf(((SemanticsNode) obj).getId()), Integer.valueOf(((SemanticsNode) obj2).getId()));
            }
            default: {
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                // Boolean puts false before true, so unchecked buttons come first, then unpressed
                // ones, then lower child index. indexOfChild gives -1 for a view that is not in
                // the group, so such a button sorts before the group's children.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0 && (compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()))) == 0) {
                    compareTo = Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                }
                return compareTo;
            }
        }
    }
}
