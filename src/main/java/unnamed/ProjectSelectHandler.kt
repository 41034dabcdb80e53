package unnamed

import com.belletec.zhujienote.data.Project

/** Takes the project picked in a list (DispatchClickListener kind 4). */
fun interface ProjectSelectHandler {
    fun callback(project: Project)
}
