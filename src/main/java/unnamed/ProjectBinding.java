/*
 * Inflates fragment_project and gathers its six working views into a binding. The fields are set
 * once by the private constructor, so inflate is the only way to get an instance. The layout is
 * always inflated detached and is added to parent afterwards only when attachToParent is true.
 * getRoot returns that same root as a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belletec.zhujienote.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_project (ProjectFragment's project list). */
public final class ProjectBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialButton btnAddProject;
  @NonNull public final MaterialButton btnFilterSubprojects;
  @NonNull public final MaterialButton btnSort;
  @NonNull public final EditText editSearch;
  @NonNull public final RecyclerView recyclerProjects;
  @NonNull public final TextView textEmptyProjects;

  private ProjectBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddProject,
      @NonNull MaterialButton btnFilterSubprojects, @NonNull MaterialButton btnSort,
      @NonNull EditText editSearch, @NonNull RecyclerView recyclerProjects,
      @NonNull TextView textEmptyProjects) {
    this.rootView = rootView;
    this.btnAddProject = btnAddProject;
    this.btnFilterSubprojects = btnFilterSubprojects;
    this.btnSort = btnSort;
    this.editSearch = editSearch;
    this.recyclerProjects = recyclerProjects;
    this.textEmptyProjects = textEmptyProjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout root itself rather
    // than the parent, which the LinearLayout cast below relies on.
    View root = inflater.inflate(R.layout.fragment_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    MaterialButton btnAddProject = ViewBindings.findChildViewById(root, R.id.btn_add_project);
    MaterialButton btnFilterSubprojects = ViewBindings.findChildViewById(root, R.id.btn_filter_subprojects);
    MaterialButton btnSort = ViewBindings.findChildViewById(root, R.id.btn_sort);
    EditText editSearch = ViewBindings.findChildViewById(root, R.id.edit_search);
    RecyclerView recyclerProjects = ViewBindings.findChildViewById(root, R.id.recycler_projects);
    TextView textEmptyProjects = ViewBindings.findChildViewById(root, R.id.text_empty_projects);
    // All six lookups finish before this check. One missing id fails the whole binding with a
    // single message that names the layout, not the view.
    if (btnAddProject == null || btnFilterSubprojects == null || btnSort == null || editSearch == null
        || recyclerProjects == null || textEmptyProjects == null) {
      throw new NullPointerException("Missing required view in fragment_project");
    }
    // The cast needs fragment_project's root element to be a LinearLayout; any other root type
    // throws ClassCastException here.
    return new ProjectBinding((LinearLayout) root, btnAddProject, btnFilterSubprojects, btnSort,
        editSearch, recyclerProjects, textEmptyProjects);
  }
}
