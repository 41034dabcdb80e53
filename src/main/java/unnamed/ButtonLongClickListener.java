/*
 * Long-click handler that makes the stored button visible and returns true, so the long click
 * counts as consumed; kind 0 and every other kind run the same step.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ButtonLongClickListener implements View.OnLongClickListener {

    public final int kind;

    public final MaterialButton button;

    public ButtonLongClickListener(int kind, MaterialButton button) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                this.button.setVisibility(View.VISIBLE);
                return true;
            default:
                this.button.setVisibility(View.VISIBLE);
                return true;
        }
    }
}
