/*
 * Click handler for a project detail screen whose behaviour is picked by an action code given at
 * construction. Codes 0, 3, 4 and 5 navigate: up, or to the add-record, add-sub-project and edit
 * screens with the project's id and name in a bundle. Codes 1 and 2 switch between the records and
 * expenses tabs, 6 asks to confirm deleting the project, and 7 leaves selection mode. Any other
 * code deletes the selection for the visible tab, showing a toast if nothing is selected or a
 * confirm dialog with the count.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.ProjectDeleteConfirmListener;
import com.belletec.zhujienote.ProjectDetailFragment;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.databinding.FragmentProjectDetailBinding;

import java.util.Set;

public final class ProjectDetailClickListener implements View.OnClickListener {
   public final int action;
   public final ProjectDetailFragment fragment;

   public ProjectDetailClickListener(ProjectDetailFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int showEmpty;
      Bundle args;
      ProjectDetailFragment fragment;
      FragmentProjectDetailBinding binding;
      AlertDialog.Builder dialog;
      String title;
      Set selected;
      int action;
      ExpenseAdapter expenseAdapter;
      Object count;
      // In the default case, break label37 jumps to the records branch, while falling out of the
      // switch reaches the expenses branch, whose break label38 skips the records branch.
      label38: {
         label37: {
            action = this.action;
            expenseAdapter = null;
            fragment = this.fragment;
            switch(action) {
            case 0:
               NavigationHelper.findNavController(fragment).navigateUp();
               return;
            case 1:
               binding = fragment.getBinding();
               // getClass() only null-checks the binding; a null binding throws
               // NullPointerException here.
               binding.getClass();
               // Visibility 0 is VISIBLE and 8 is GONE, so the records list and section show while
               // the expenses ones hide.
               binding.recyclerRecords.setVisibility(0);
               binding.recyclerExpenses.setVisibility(8);
               ((Button)binding.btnTabRecords).setTextColor(fragment.getResources().getColor(R.color.text_main_light, null));
               ((Button)binding.btnTabRecords).setTextSize(16.0F);
               ((Button)binding.btnTabExpenses).setTextColor(fragment.getResources().getColor(R.color.text_sub_light, null));
               ((Button)binding.btnTabExpenses).setTextSize(16.0F);
               binding.recordsSection.setVisibility(0);
               binding.expensesSection.setVisibility(8);
               return;
            case 2:
               binding = fragment.getBinding();
               binding.getClass();
               binding.recyclerRecords.setVisibility(8);
               binding.recyclerExpenses.setVisibility(0);
               ((Button)binding.btnTabRecords).setTextColor(fragment.getResources().getColor(R.color.text_sub_light, null));
               ((Button)binding.btnTabRecords).setTextSize(16.0F);
               ((Button)binding.btnTabExpenses).setTextColor(fragment.getResources().getColor(R.color.text_main_light, null));
               ((Button)binding.btnTabExpenses).setTextSize(16.0F);
               binding.recordsSection.setVisibility(8);
               binding.expensesSection.setVisibility(0);
               // The empty-expenses text shows only when the adapter is an ExpenseAdapter with no
               // items; any other adapter, or none, hides it.
               RecyclerView.Adapter adapter = binding.recyclerExpenses.getAdapter();
               if (adapter instanceof ExpenseAdapter) {
                  expenseAdapter = (ExpenseAdapter)adapter;
               }

               if (expenseAdapter != null && expenseAdapter.getItems().size() == 0) {
                  showEmpty = 1;
               } else {
                  showEmpty = 0;
               }

               binding.textEmptyExpenses.setVisibility(showEmpty != 0 ? 0 : 8);
               return;
            case 3:
               args = new Bundle();
               // The new record's start date is the current time in milliseconds.
               args.putLong("startDate", System.currentTimeMillis());
               args.putLong("projectId", fragment.projectId);
               args.putString("projectName", fragment.projectName);
               NavigationHelper.findNavController(fragment).navigate(R.id.action_projectDetailFragment_to_addRecordFragment, args, null);
               return;
            case 4:
               args = new Bundle();
               args.putLong("parentProjectId", fragment.projectId);
               args.putString("parentProjectName", fragment.projectName);
               NavigationHelper.findNavController(fragment).navigate(R.id.action_projectDetailFragment_to_addSubProjectFragment, args, null);
               return;
            case 5:
               args = new Bundle();
               args.putLong("projectId", fragment.projectId);
               NavigationHelper.findNavController(fragment).navigate(R.id.action_projectDetailFragment_to_editProjectFragment, args, null);
               return;
            case 6:
               dialog = new AlertDialog.Builder(fragment.requireContext());
               title = fragment.getString(R.string.dialog_title_confirm_delete);
               dialog.setTitle(title);
               dialog.setMessage(fragment.getString(R.string.dialog_message_delete_project));
               // ProjectDeleteConfirmListener receives code 0 here, code 1 in the expense dialog
               // and code 2 in the record dialog.
               dialog.setPositiveButton(fragment.getString(R.string.btn_delete), new ProjectDeleteConfirmListener(fragment, 0));
               // With a null listener, Cancel only dismisses the dialog.
               dialog.setNegativeButton(fragment.getString(R.string.btn_cancel), null);
               dialog.show();
               return;
            case 7:
               fragment.exitSelectionMode();
               return;
            default:
               binding = fragment.getBinding();
               binding.getClass();
               // The visible list decides what is deleted: records when the records list shows,
               // expenses otherwise.
               if (binding.recyclerRecords.getVisibility() == 0) {
                  break label37;
               }
            }

            selected = fragment.selectedExpenseIds;
            if (fragment.selectedExpenseIds.isEmpty()) {
               // Duration 0 is Toast.LENGTH_SHORT.
               Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_select_expenses_to_delete), 0).show();
            } else {
               dialog = new AlertDialog.Builder(fragment.requireContext());
               dialog.setTitle(fragment.getString(R.string.dialog_title_confirm_delete));
               count = selected.size();
               // The selection size fills the message's format argument; e.g. three selected ids
               // show a count of 3.
               dialog.setMessage(fragment.getString(R.string.dialog_message_delete_expenses, new Object[]{count}));
               dialog.setPositiveButton(fragment.getString(R.string.btn_delete), new ProjectDeleteConfirmListener(fragment, 1));
               dialog.setNegativeButton(fragment.getString(R.string.btn_cancel), null);
               dialog.show();
            }
            break label38;
         }

         // The records branch mirrors the expense one, using the record selection, its own
         // messages and listener code 2.
         selected = fragment.selectedRecordIds;
         if (fragment.selectedRecordIds.isEmpty()) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_select_records_to_delete), 0).show();
         } else {
            dialog = new AlertDialog.Builder(fragment.requireContext());
            title = fragment.getString(R.string.dialog_title_confirm_delete);
            dialog.setTitle(title);
            count = selected.size();
            dialog.setMessage(fragment.getString(R.string.dialog_message_delete_records, new Object[]{count}));
            dialog.setPositiveButton(fragment.getString(R.string.btn_delete), new ProjectDeleteConfirmListener(fragment, 2));
            dialog.setNegativeButton(fragment.getString(R.string.btn_cancel), null);
            dialog.show();
         }
      }

   }
}
