package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.R

/** Row of item_task_list_priority: one task-list type, dragged to order them. */
class PriorityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val textView: TextView = itemView.findViewById(R.id.text_priority_name)
}
