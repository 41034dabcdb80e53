package unnamed

import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.TimeRecord

/**
 * 增量备份检测到的变更：各表的变更行与变更文件的路径
 */
data class ChangeSet(
    val timeRecords: List<TimeRecord>,
    val projects: List<Project>,
    val subProjects: List<SubProject>,
    val expenses: List<Expense>,
    val changedFiles: List<String>
)
