/*
 * Click handler that hides a given button by setting it GONE, which also frees its layout space.
 * The type value picks a switch branch, but case 0 and every other value run the same hide.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class HideOnClickListener implements View.OnClickListener {
    public final int type;
    public final MaterialButton button;

    public HideOnClickListener(int type, MaterialButton button) {
        this.type = type;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                button.setVisibility(View.GONE);
                break;
            default:
                button.setVisibility(View.GONE);
                break;
        }
    }
}
