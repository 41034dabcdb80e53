package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.R

/** Row of item_expense_category: the category name and its delete button. */
class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val labelView: TextView = itemView.findViewById(R.id.text_category_name)
    @JvmField val clickView: View = itemView.findViewById(R.id.btn_delete_category)
}
