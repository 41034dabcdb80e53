/*
 * Validates and saves a task when its button is clicked. Empty trimmed content, or an end time
 * earlier than the start time, is rejected with a toast. Otherwise everything goes to saveTask in
 * the fragment's lifecycle scope. The start, end and reminder times come from Ref holders shared
 * with the code that built this listener.
 */
package com.belletec.zhujienote

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope

import com.belletec.zhujienote.data.Task

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import androidx.appcompat.app.AlertDialog


class TaskSaveClickListener2(
    val taskInput: com.google.android.material.textfield.TextInputEditText?,
    val fragment: RecordFragment,
    val startTimeRef: Ref.ObjectRef<Long?>,
    val endTimeRef: Ref.ObjectRef<Long?>,
    val reminderTimeRef: Ref.ObjectRef<Long?>,
    val task: Task,
    val dialog: AlertDialog)
: View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // A null field or null text becomes an empty string, so it fails the next check instead of
        // throwing.
        val taskContent = taskInput?.text?.toString()?.trim() ?: ""

        // 1. 校验任务内容
        if (taskContent.isEmpty()) {
            Toast.makeText(
                fragment.requireContext(),
                "任务内容不能为空",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // 2. 校验时间顺序
        val s = startTimeRef.element
        val e = endTimeRef.element
        // Order is checked only when both times are set. A start of 1000 with an end of 999 is
        // rejected, while equal times or a missing end pass.
        if (s != null && e != null && e < s) {
            Toast.makeText(
                fragment.requireContext(),
                "结束日期不能早于开始日期",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // 3. 保存
        fragment.lifecycleScope.launch {
            saveTask(
                startTimeRef,
                endTimeRef,
                reminderTimeRef,
                task,
                taskContent,
                fragment,
                dialog
            )
        }
    }
}
