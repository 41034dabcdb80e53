/*
 * Writes each multi-choice dialog click into the caller's array at the clicked item's position, so
 * the caller reads the checked states back from that same array.
 */
package unnamed;

import android.content.DialogInterface;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checkedStates;

    public MultiChoiceListener(boolean[] zArr) {
        this.checkedStates = zArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        this.checkedStates[i] = z;
    }
}
