/*
 * View binding for the project detail layout, which finds its 25 views by walking one id table.
 * inflate inflates the layout and adds it to the parent if asked. It then looks up each id in IDS
 * order and fails on the first absent one. It passes the resulting array to the private
 * constructor, which casts each slot into its named field.
 */
package com.belletec.zhujienote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belletec.zhujienote.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_project_detail (ProjectDetailFragment and its listeners). */
public final class FragmentProjectDetailBinding implements ViewBinding {
  /**
   * The order here is the contract with the constructor: index i of IDS fills v[i]. For example,
   * R.id.recycler_records at index 9 becomes recyclerRecords. Adding, removing or reordering an id
   * needs the same change in the constructor, or views land in the wrong fields or a cast throws.
   */
  private static final int[] IDS = {R.id.btn_back, R.id.btn_add_subproject, R.id.btn_edit_project,
      R.id.btn_delete_project, R.id.btn_tab_records, R.id.btn_tab_expenses, R.id.btn_cancel_multiple,
      R.id.btn_delete_multiple, R.id.btn_add_record, R.id.recycler_records, R.id.recycler_expenses,
      R.id.recycler_subitems, R.id.records_section, R.id.expenses_section, R.id.text_empty_expenses,
      R.id.text_project_name, R.id.text_project_add_date, R.id.text_project_description,
      R.id.text_project_address, R.id.text_hourly_rate, R.id.image_project_logo, R.id.text_total_time,
      R.id.text_total_time_unit, R.id.text_time_cost, R.id.text_total_expense};

  @NonNull private final NestedScrollView rootView;
  @NonNull public final ImageButton btnBack;
  @NonNull public final MaterialButton btnAddSubproject;
  @NonNull public final MaterialButton btnEditProject;
  @NonNull public final MaterialButton btnDeleteProject;
  @NonNull public final Button btnTabRecords;
  @NonNull public final Button btnTabExpenses;
  @NonNull public final MaterialButton btnCancelMultiple;
  @NonNull public final MaterialButton btnDeleteMultiple;
  @NonNull public final MaterialButton btnAddRecord;
  @NonNull public final RecyclerView recyclerRecords;
  @NonNull public final RecyclerView recyclerExpenses;
  @NonNull public final RecyclerView recyclerSubitems;
  @NonNull public final LinearLayout recordsSection;
  @NonNull public final LinearLayout expensesSection;
  @NonNull public final TextView textEmptyExpenses;
  @NonNull public final TextView textProjectName;
  @NonNull public final TextView textProjectAddDate;
  @NonNull public final TextView textProjectDescription;
  @NonNull public final TextView textProjectAddress;
  @NonNull public final TextView textHourlyRate;
  @NonNull public final ImageView imageProjectLogo;
  @NonNull public final TextView textTotalTime;
  @NonNull public final TextView textTotalTimeUnit;
  @NonNull public final TextView textTimeCost;
  @NonNull public final TextView textTotalExpense;

  /**
   * v must follow IDS order, with 25 entries. Each cast throws ClassCastException if the layout
   * gives that id another view type.
   */
  private FragmentProjectDetailBinding(@NonNull NestedScrollView rootView, @NonNull View[] v) {
    this.rootView = rootView;
    btnBack = (ImageButton) v[0];
    btnAddSubproject = (MaterialButton) v[1];
    btnEditProject = (MaterialButton) v[2];
    btnDeleteProject = (MaterialButton) v[3];
    btnTabRecords = (Button) v[4];
    btnTabExpenses = (Button) v[5];
    btnCancelMultiple = (MaterialButton) v[6];
    btnDeleteMultiple = (MaterialButton) v[7];
    btnAddRecord = (MaterialButton) v[8];
    recyclerRecords = (RecyclerView) v[9];
    recyclerExpenses = (RecyclerView) v[10];
    recyclerSubitems = (RecyclerView) v[11];
    recordsSection = (LinearLayout) v[12];
    expensesSection = (LinearLayout) v[13];
    textEmptyExpenses = (TextView) v[14];
    textProjectName = (TextView) v[15];
    textProjectAddDate = (TextView) v[16];
    textProjectDescription = (TextView) v[17];
    textProjectAddress = (TextView) v[18];
    textHourlyRate = (TextView) v[19];
    imageProjectLogo = (ImageView) v[20];
    textTotalTime = (TextView) v[21];
    textTotalTimeUnit = (TextView) v[22];
    textTimeCost = (TextView) v[23];
    textTotalExpense = (TextView) v[24];
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and then added by hand, so root stays the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_project_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // views has exactly as many slots as IDS, and each slot is filled in the same order.
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, IDS[i]);
      if (views[i] == null) {
        // The message names the absent id by its full resource name, in the form package:id/name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(IDS[i]));
      }
    }
    // The cast requires the layout root to be a NestedScrollView.
    return new FragmentProjectDetailBinding((NestedScrollView) root, views);
  }
}
