/*
 * View binding for the recent-expenses dialog layout, holding its root LinearLayout, search field
 * and list. inflate inflates the layout without a parent and passes it to bind, which looks up
 * both child views and builds the binding.
 */
package com.belletec.zhujienote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belletec.zhujienote.R;

/** View binding of layout dialog_recent_expenses. */
public final class DialogRecentExpensesBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText editSearch;
  @NonNull public final RecyclerView recyclerView;

  private DialogRecentExpensesBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecentExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller hands getRoot() to the dialog
    // itself.
    return bind(inflater.inflate(R.layout.dialog_recent_expenses, null, false));
  }

  @NonNull
  public static DialogRecentExpensesBinding bind(@NonNull View rootView) {
    EditText editSearch = ViewBindings.findChildViewById(rootView, R.id.edit_search);
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    // A layout lacking either view fails here with a NullPointerException instead of later, when
    // the view is used.
    if (editSearch == null || recyclerView == null) {
      throw new NullPointerException("Missing required view in dialog_recent_expenses");
    }
    // The cast requires the layout root to be a LinearLayout. Any other root throws
    // ClassCastException.
    return new DialogRecentExpensesBinding((LinearLayout) rootView, editSearch, recyclerView);
  }
}
