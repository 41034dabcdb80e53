package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.R

/** One task card of item_task. */
class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val checkBox: CheckBox = view.findViewById(R.id.checkbox_task)
    @JvmField val contentText: TextView = view.findViewById(R.id.text_task_content)
    @JvmField val dateText: TextView = view.findViewById(R.id.text_task_date)
    @JvmField val deleteView: View = view.findViewById(R.id.btn_delete_task)
}
