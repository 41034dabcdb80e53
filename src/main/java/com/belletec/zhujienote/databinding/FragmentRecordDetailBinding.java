/*
 * Gives typed access to the views of the fragment_record_detail layout, which shows one record:
 * its project and subproject, date, start and end times, activity description, total amount, an
 * expense list, and edit and delete buttons. The constructor resolves every field once from the
 * root, inflate creates the instance, and getRoot returns the root to be shown.
 */
package com.belletec.zhujienote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belletec.zhujienote.R;

/** View binding of layout fragment_record_detail. */
public final class FragmentRecordDetailBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnEdit;
  @NonNull public final Button btnDelete;
  @NonNull public final TextView textProjectName;
  @NonNull public final TextView textSubprojectName;
  @NonNull public final TextView textDate;
  @NonNull public final TextView textStartTime;
  @NonNull public final TextView textEndTime;
  @NonNull public final TextView textActivityDescription;
  @NonNull public final TextView textTotalAmount;
  @NonNull public final RecyclerView recyclerExpenses;

  /**
   * Lookups run once per binding, so callers that keep the binding avoid calling findViewById on
   * every update.
   */
  private FragmentRecordDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    btnEdit = rootView.findViewById(R.id.btn_edit);
    btnDelete = rootView.findViewById(R.id.btn_delete);
    textProjectName = rootView.findViewById(R.id.text_project_name);
    textSubprojectName = rootView.findViewById(R.id.text_subproject_name);
    textDate = rootView.findViewById(R.id.text_date);
    textStartTime = rootView.findViewById(R.id.text_start_time);
    textEndTime = rootView.findViewById(R.id.text_end_time);
    textActivityDescription = rootView.findViewById(R.id.text_activity_description);
    textTotalAmount = rootView.findViewById(R.id.text_total_amount);
    recyclerExpenses = rootView.findViewById(R.id.recycler_expenses);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent only when asked, so a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentRecordDetailBinding((LinearLayout) root);
  }
}
