/*
 * Resolves the fragment's selected project ids to names, with one sequential DAO lookup per id,
 * keeping id order.
 */
package com.belletec.zhujienote

internal suspend fun projectNames(fragment: ReportFragment): List<String> {
    val projectIds = fragment.selectedProjectIds
    val projectNames = mutableListOf<String>()
    for (id in projectIds) {
        // Missing projects or null names are skipped.
        fragment.database.projectDao().getProjectById(id)?.name?.let {
            projectNames.add(it)
        }
    }
    return projectNames
}
