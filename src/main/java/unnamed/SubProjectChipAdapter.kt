package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.SubProject

/**
 * ProjectDetailFragment's sub-project chips: RecentItemsAdapter's sub-project kind (item_subproject_chip,
 * SubProjectViewHolder2, a tap hands the sub-project to the listener). RecentItemsAdapter itself
 * waits for the other screens' row kinds.
 */
class SubProjectChipAdapter(
    val items: List<SubProject>,
    val listener: UnaryFunction<Any?, Any?>
) : RecyclerView.Adapter<SubProjectViewHolder2>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubProjectViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_subproject_chip, parent, false))

    override fun onBindViewHolder(holder: SubProjectViewHolder2, position: Int) {
        val subProject = items[position]
        holder.nameView.text = subProject.name
        holder.itemView.setOnClickListener { listener.invoke(subProject) }
    }
}
