package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.belletec.zhujienote.data.Task

/**
 * Diff rules of the task list (kind 8): rows are the same task by id, and unchanged when every
 * other field is equal.
 */
class CacheHolder(val kind: Int) : DiffUtil.ItemCallback<Task>() {
    override fun areItemsTheSame(oldItem: Task, newItem: Task): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Task, newItem: Task): Boolean = oldItem == newItem
}
