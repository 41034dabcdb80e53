/*
 * Adds a task to the host dialog when the keyboard's Done action fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belletec.zhujienote.TaskListDialogFragment;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final TaskListDialogFragment host;

    public EditorDoneListener(TaskListDialogFragment fragment) {
        host = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for Done, which marks the action handled; other actions return false
        // and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            host.addTask();
            return true;
        }
        return false;
    }
}
