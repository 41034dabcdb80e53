/*
 * Runs one of three setup steps when an AlertDialog is shown, chosen by mode and using payload as
 * that mode's context object. Mode 0 gives the first button found in a RecentExpensesDialog's
 * decor view the bamboo background colour. Mode 1 replaces the neutral button's default click
 * handling, which would otherwise dismiss the dialog, with a DispatchClickListener bound to a
 * boolean selection array. Any other mode moves a TaskListDialogFragment's content below the
 * status bar by raising its top padding.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.RecentExpensesDialog;
import com.belletec.zhujienote.TaskListDialogFragment;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {
    public final int mode;
    public final AlertDialog dialog;
    /**
     * The payload's type must match the mode: RecentExpensesDialog for 0, boolean[] for 1, and
     * TaskListDialogFragment otherwise. A mismatch throws ClassCastException in onShow.
     */
    public final Object payload;

    public DialogShowListener3(AlertDialog dialog, Object payload, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This variable is reused. In mode 0 it holds the decor view; in the default mode it holds
        // the boxed status bar height.
        Object objDecorView;
        switch (mode) {
            case 0:
                RecentExpensesDialog expensesDialog = (RecentExpensesDialog) payload;
                Window window = dialog.getWindow();
                if (window != null) {
                    // Any exception from the button lookup or recolouring is printed and
                    // swallowed, so showing the dialog continues.
                    try {
                        View decorView = window.getDecorView();
                        if (decorView instanceof ViewGroup) {
                            objDecorView = decorView;
                        } else {
                            objDecorView = null;
                        }
                        // The value is null when the decor view is not a ViewGroup; in that case
                        // nothing is recoloured.
                        if (((ViewGroup) objDecorView) != null) {
                            View confirmButton = expensesDialog.findFirstButton((ViewGroup) objDecorView);
                            if (confirmButton != null) {
                                Context context = expensesDialog.requireContext();
                                confirmButton.setBackgroundColor(ContextCompat.getColor(context, R.color.bamboo_bg));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                boolean[] selectedItems = (boolean[]) payload;
                // -3 is DialogInterface.BUTTON_NEUTRAL. getButton returns null when the dialog has
                // no neutral button, and then nothing is attached.
                View neutralButton = dialog.getButton(-3);
                if (neutralButton != null) {
                    // The listener is attached here because the dialog's buttons exist only once
                    // it is shown.
                    neutralButton.setOnClickListener(new DispatchClickListener(selectedItems, dialog, 9));
                    break;
                }
                break;
            default:
                TaskListDialogFragment taskFragment = (TaskListDialogFragment) payload;
                Window taskWindow = dialog.getWindow();
                if (taskWindow != null) {
                    // Status bar height: from the window insets on API 30+, otherwise from the system dimension
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowInsets rootInsets = taskWindow.getDecorView().getRootWindowInsets();
                        objDecorView = Integer.valueOf(rootInsets.getInsets(WindowInsets.Type.statusBars()).top);
                    } else {
                        int resourceId = taskFragment.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            objDecorView = Integer.valueOf(taskFragment.getResources().getDimensionPixelSize(resourceId));
                        } else {
                            // If no status bar dimension resource is found, the height counts as
                            // 0.
                            objDecorView = 0;
                        }
                    }
                    // Top padding is the status bar height plus 18dp converted to pixels. For
                    // example, a 63 px bar at density 3.0 gives 63 + 54 = 117.
                    int topPadding = ((Number) objDecorView).intValue() + ((int) (taskFragment.getResources().getDisplayMetrics().density * (float) 18));
                    View contentView = taskFragment.contentView;
                    if (contentView != null) {
                        int left = contentView.getPaddingLeft();
                        View rightSource = taskFragment.contentView;
                        int bottom = 0;
                        // Left, right and bottom padding are read back and kept, so only the top
                        // padding changes.
                        int right = rightSource != null ? rightSource.getPaddingRight() : 0;
                        View bottomSource = taskFragment.contentView;
                        if (bottomSource != null) {
                            bottom = bottomSource.getPaddingBottom();
                        }
                        contentView.setPadding(left, topPadding, right, bottom);
                        break;
                    }
                }
                break;
        }
    }
}
