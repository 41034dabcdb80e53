package unnamed

import android.widget.CompoundButton
import com.belletec.zhujienote.data.Task

/** A task's checkbox: hands the task and its new state to the adapter's toggle callback. */
class TaskCheckedListener(
    private val task: Task,
    private val adapter: HomeListAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (adapter.secondary as BinaryFunction<Any?, Any?, Any?>).invoke(task, isChecked)
    }
}
