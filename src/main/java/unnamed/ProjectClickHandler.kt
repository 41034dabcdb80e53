package unnamed

import com.belletec.zhujienote.data.Project

/** Takes the project tapped in a recent-project row (RecentItemsAdapter viewType 1). */
fun interface ProjectClickHandler : UnaryFunction<Project, Unit>
