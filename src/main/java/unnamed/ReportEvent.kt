package unnamed

import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.TimeRecord

/**
 * One group of the recent-records dialog: a record, its expenses and its project and sub-project
 * names. The search box matches against toString(), so the names take part in the search.
 */
data class ReportEvent(
    @JvmField val record: TimeRecord,
    @JvmField val expenses: List<Expense>,
    @JvmField val title: String,
    @JvmField val subtitle: String
)
