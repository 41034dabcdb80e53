package unnamed

/**
 * What the database and filesDir hold before a merge restore: ids per table, project name to id,
 * and the top-level file names of filesDir.
 */
data class CurrentData(
    val projectIds: Set<Long>,
    val projectNameMap: Map<String, Long>,
    val subProjectIds: Set<Long>,
    val recordIds: Set<Long>,
    val expenseIds: Set<Long>,
    val taskIds: Set<Long>,
    val fileNames: Set<String>
)
