/*
 * Click handler for the project list: invoke takes the tapped item, puts its id in a Bundle and
 * navigates from the fragment's NavController to the matching detail destination. It returns
 * Kotlin's Unit, so callers get no value back.
 */
package unnamed;

import android.os.Bundle;

import com.belletec.zhujienote.ProjectFragment;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.Project;
import com.belletec.zhujienote.data.SubProject;

public final class ProjectNavigator implements UnaryFunction {

    /** 0 and 1 open a project's detail screen, any other value a sub-project's. */
    public final int kind;
    /**
     * Used only to look up the NavController each time invoke runs; the controller is not cached.
     */
    public final ProjectFragment fragment;

    public ProjectNavigator(ProjectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Project p = (Project) obj;
                // getClass only forces a NullPointerException for a null project; kind 1 has no
                // such call and would fail at getId instead.
                p.getClass();
                Bundle bundle = new Bundle();
                bundle.putLong("projectId", p.getId());
                NavigationHelper.navController(fragment).navigate(R.id.action_navigation_project_to_projectDetailFragment, bundle, null);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Project p = (Project) obj;
                Bundle bundle = new Bundle();
                bundle.putLong("projectId", p.getId());
                NavigationHelper.navController(fragment).navigate(R.id.action_navigation_project_to_projectDetailFragment, bundle, null);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SubProject sp = (SubProject) obj;
                Bundle bundle = new Bundle();
                // Sub-projects are passed under the key subProjectId, not projectId, and open a
                // different destination.
                bundle.putLong("subProjectId", sp.getId());
                NavigationHelper.navController(fragment).navigate(R.id.action_navigation_project_to_subProjectDetailFragment, bundle, null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
