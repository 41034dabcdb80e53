/*
 * Click listener for the record-editing fragment; the mode passed in chooses the action. Modes 0
 * to 3 select a preset duration of 15, 30, 45 or 60 together with its button, and modes 4 to 7
 * reset the button styles. Mode 8 navigates up, and mode 9 asks for delete confirmation. Mode 10
 * rebuilds the expense list from the pending list and navigates up, and any other mode appends a
 * blank expense row. Most modes read the fragment's binding, which must be non-null when the click
 * arrives.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belletec.zhujienote.DeleteConfirmClickListener;
import com.belletec.zhujienote.EditRecordFragment;
import com.belletec.zhujienote.R;

import java.util.ArrayList;

public final class EditRecordClickListener implements View.OnClickListener {
    public final int switching_field;
    public final EditRecordFragment fragment;

    public EditRecordClickListener(EditRecordFragment fragment, int mode) {
        this.switching_field = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        EditRecordFragment editRecordFragment = this.fragment;
        switch (this.switching_field) {
            case 0:
                RecyclerHolder recyclerHolder = editRecordFragment.binding;
                // getClass acts as a null check: a null binding throws NullPointerException before
                // selectDuration runs.
                recyclerHolder.getClass();
                // Duration and button go together, e.g. mode 2 passes 45 with button45.
                editRecordFragment.selectDuration(15, (MaterialButton) recyclerHolder.button15);
                return;
            case 1:
                RecyclerHolder recyclerHolder2 = editRecordFragment.binding;
                recyclerHolder2.getClass();
                editRecordFragment.selectDuration(30, (MaterialButton) recyclerHolder2.button30);
                return;
            case 2:
                RecyclerHolder recyclerHolder3 = editRecordFragment.binding;
                recyclerHolder3.getClass();
                editRecordFragment.selectDuration(45, (MaterialButton) recyclerHolder3.button45);
                return;
            case 3:
                RecyclerHolder recyclerHolder4 = editRecordFragment.binding;
                recyclerHolder4.getClass();
                editRecordFragment.selectDuration(60, (MaterialButton) recyclerHolder4.button60);
                return;
            case 4:
                editRecordFragment.resetButtonStyles();
                return;
            case 5:
                editRecordFragment.resetButtonStyles();
                return;
            case 6:
                editRecordFragment.resetButtonStyles();
                return;
            case 7:
                editRecordFragment.resetButtonStyles();
                return;
            case 8:
                NavigationHelper.from(editRecordFragment).navigateUp();
                return;
            case 9:
                AlertDialog.Builder builder = new AlertDialog.Builder(editRecordFragment.requireContext());
                builder.setTitle(editRecordFragment.getString(R.string.dialog_title_confirm_delete));
                builder.setMessage(editRecordFragment.getString(R.string.dialog_message_delete_record));
                // Only the positive button runs further code, through DeleteConfirmClickListener
                // in mode 2; the negative button has a null listener, so it only closes the
                // dialog.
                builder.setPositiveButton(editRecordFragment.getString(R.string.btn_delete), new DeleteConfirmClickListener(editRecordFragment, 2));
                builder.setNegativeButton(editRecordFragment.getString(R.string.btn_cancel), null);
                builder.show();
                return;
            case 10:
                // The list is cleared first and then refilled from pendingExpenses, so changes
                // made to expenses since then are discarded.
                editRecordFragment.expenses.clear();
                ArrayList arrayList = editRecordFragment.pendingExpenses;
                ArrayList arrayList2 = new ArrayList(arrayList.size());
                int size = arrayList.size();
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    TitleHolder fr = (TitleHolder) obj;
                    // Each pending entry becomes a new TitleHolder with the same id, title,
                    // amount, category, paths and primary URI, but with two fresh empty lists as
                    // its last arguments.
                    arrayList2.add(new TitleHolder(fr.id, fr.title, fr.amount, fr.category, fr.paths, fr.primaryUri, new ArrayList(), new ArrayList()));
                }
                editRecordFragment.expenses.addAll(arrayList2);
                RecyclerHolder recyclerHolder5 = editRecordFragment.binding;
                recyclerHolder5.getClass();
                RecyclerView.Adapter adapter = ((RecyclerView) recyclerHolder5.recyclerActions).getAdapter();
                // An adapter of another type, or none, is ignored: the data changes but no refresh
                // is requested.
                if (!(adapter instanceof ExpenseImageAdapter)) {
                    adapter = null;
                }
                ExpenseImageAdapter adapter2 = (ExpenseImageAdapter) adapter;
                if (adapter2 != null) {
                    adapter2.setItems(editRecordFragment.expenses);
                }
                NavigationHelper.from(editRecordFragment).navigateUp();
                return;
            default:
                // The new row is last, so its position is size - 1 after the add, e.g. 3 rows
                // before gives 4 after and notifyItemInserted(3).
                editRecordFragment.expenses.add(new TitleHolder());
                RecyclerHolder recyclerHolder6 = editRecordFragment.binding;
                recyclerHolder6.getClass();
                RecyclerView.Adapter adapter3 = ((RecyclerView) recyclerHolder6.recyclerActions).getAdapter();
                // With no adapter attached, the row is still added to expenses but the view is not
                // notified.
                if (adapter3 != null) {
                    adapter3.notifyItemInserted(editRecordFragment.expenses.size() - 1);
                    return;
                }
                return;
        }
    }
}
