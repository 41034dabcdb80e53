/*
 * Handles list callbacks on the project detail screen, with the kind fixed at construction
 * choosing the behaviour: taps and long presses on time records and expenses, and taps on
 * sub-projects. It reads and changes the fragment's selection state, meaning the selectionMode
 * flag and the two id sets, and paths that change a selection refresh the matching adapter so rows
 * redraw. Outside selection mode, taps on records and sub-projects navigate to a detail screen
 * with the id in a Bundle; every call returns Unit.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.material.button.MaterialButton;
import com.belletec.zhujienote.ProjectDetailFragment;
import com.belletec.zhujienote.data.Expense;
import com.belletec.zhujienote.data.SubProject;
import com.belletec.zhujienote.data.TimeRecord;
import com.belletec.zhujienote.databinding.FragmentProjectDetailBinding;

public final class ProjectDetailClickHandler implements UnaryFunction {
    public final int kind;
    public final ProjectDetailFragment fragment;

    public ProjectDetailClickHandler(ProjectDetailFragment projectDetailFragment, int i) {
        this.kind = i;
        this.fragment = projectDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds: 0 is a record tap, 1 a record long press, 3 an expense tap and 4 an expense long
        // press; 2 and any other value fall through to the sub-project default.
        int i = this.kind;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        ProjectDetailFragment projectDetailFragment = this.fragment;
        switch (i) {
            case 0:
                TimeRecord timeRecord = (TimeRecord) obj;
                // In selection mode a tap toggles the record's id in selectedRecordIds, so tapping
                // a selected record deselects it.
                if (projectDetailFragment.selectionMode) {
                    if (projectDetailFragment.selectedRecordIds.contains(timeRecord.getId())) {
                        projectDetailFragment.selectedRecordIds.remove(timeRecord.getId());
                    } else {
                        projectDetailFragment.selectedRecordIds.add(timeRecord.getId());
                    }
                    // The adapter may be null; the selection still changes, but no redraw is
                    // requested.
                    androidx.recyclerview.widget.RecyclerView.Adapter recordAdapter = projectDetailFragment.recordAdapter;
                    if (recordAdapter != null) {
                        recordAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Outside selection mode the record id goes under "recordId" to the record
                    // detail destination.
                    Bundle bundle = new Bundle();
                    bundle.putLong("recordId", timeRecord.getId());
                    NavigationHelper.findNavController(projectDetailFragment).navigate(com.belletec.zhujienote.R.id.action_projectDetailFragment_to_recordDetailFragment, bundle, null);
                }
                return unitValue;
            case 1:
                TimeRecord timeRecord2 = (TimeRecord) obj;
                // A long press only starts selection mode; while the mode is already on, the press
                // is ignored and the current selection stays as it is.
                if (!projectDetailFragment.selectionMode) {
                    projectDetailFragment.selectionMode = true;
                    // Both sets are cleared so that a new selection never carries over ids from an
                    // earlier one, whether records or expenses.
                    projectDetailFragment.selectedRecordIds.clear();
                    projectDetailFragment.selectedExpenseIds.clear();
                    // The binding's cancel and delete-multiple buttons are then shown; 0 is
                    // View.VISIBLE.
                    FragmentProjectDetailBinding binding = projectDetailFragment.getBinding();
                    ((MaterialButton) binding.btnCancelMultiple).setVisibility(0);
                    ((MaterialButton) binding.btnDeleteMultiple).setVisibility(0);
                    androidx.recyclerview.widget.RecyclerView.Adapter recordAdapter2 = projectDetailFragment.recordAdapter;
                    if (recordAdapter2 != null) {
                        recordAdapter2.notifyDataSetChanged();
                    }
                    androidx.recyclerview.widget.RecyclerView.Adapter recordAdapter3 = projectDetailFragment.recordAdapter;
                    if (recordAdapter3 != null) {
                        recordAdapter3.notifyDataSetChanged();
                    }
                    // The pressed record becomes the only selected id, and the following notify
                    // redraws it as marked.
                    projectDetailFragment.selectedRecordIds.add(timeRecord2.getId());
                    androidx.recyclerview.widget.RecyclerView.Adapter recordAdapter4 = projectDetailFragment.recordAdapter;
                    if (recordAdapter4 != null) {
                        recordAdapter4.notifyDataSetChanged();
                    }
                }
                return unitValue;
            case 3:
                // an expense row's tap: toggles it in selection mode
                Expense expense = (Expense) obj;
                if (projectDetailFragment.selectionMode) {
                    // remove returns false when the id was absent, so the id is added instead;
                    // this toggles the id with a single lookup.
                    if (!projectDetailFragment.selectedExpenseIds.remove(expense.getId())) {
                        projectDetailFragment.selectedExpenseIds.add(expense.getId());
                    }
                    projectDetailFragment.expenseAdapter.notifyDataSetChanged();
                }
                // Outside selection mode an expense tap changes nothing.
                return unitValue;
            case 4:
                // an expense row's long press, as case 1 for a record
                if (!projectDetailFragment.selectionMode) {
                    projectDetailFragment.selectionMode = true;
                    projectDetailFragment.selectedRecordIds.clear();
                    projectDetailFragment.selectedExpenseIds.clear();
                    projectDetailFragment.getBinding().btnCancelMultiple.setVisibility(0);
                    projectDetailFragment.getBinding().btnDeleteMultiple.setVisibility(0);
                    // The pressed expense becomes the first selection after the reset, and record
                    // ids stay cleared.
                    projectDetailFragment.selectedExpenseIds.add(((Expense) obj).getId());
                    projectDetailFragment.expenseAdapter.notifyDataSetChanged();
                }
                return unitValue;
            default:
                // Navigates to the sub-project detail with its id under "subProjectId", whether or
                // not selection mode is on.
                SubProject subProject = (SubProject) obj;
                Bundle bundle2 = new Bundle();
                bundle2.putLong("subProjectId", subProject.getId());
                NavigationHelper.findNavController(projectDetailFragment).navigate(com.belletec.zhujienote.R.id.action_projectDetailFragment_to_subProjectDetailFragment, bundle2, null);
                return unitValue;
        }
    }
}
