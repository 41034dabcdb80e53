/*
 * Opens a date picker dialog seeded from a shared nullable timestamp holder and wires its confirm
 * button to a listener that receives the picker, the seeding Calendar and a bundle of the
 * task-dialog views. Each click builds a fresh DatePickerHolder and dialog, so nothing from an
 * earlier click is reused. Button styling is applied only after show, because AlertDialog buttons
 * are created when the dialog is shown.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.belletec.zhujienote.R
import com.belletec.zhujienote.TaskListDialogFragment
import java.util.Calendar
import kotlin.jvm.internal.Ref

// DatePicker点击监听器
class DatePickerClickListener3(
    val checkBox: CheckBox,
    val startDateView: TextView,
    val endDateView: TextView,
    val confirmButton: com.google.android.material.button.MaterialButton,
    val cancelButton: com.google.android.material.button.MaterialButton,
    val clearButton: com.google.android.material.button.MaterialButton,
    val resetButton: com.google.android.material.button.MaterialButton,
    val fragment: TaskListDialogFragment,
    val dateHolder: Ref.ObjectRef<Long?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The holder is read once per click; when it is null the picker opens on today's date,
        // otherwise on that timestamp's year, month and day in the default time zone.
        val baseTime = dateHolder.element
        val holder = DatePickerHolder(
            checkBox,
            startDateView,
            endDateView,
            confirmButton,
            cancelButton,
            clearButton,
            resetButton,
            fragment,
            dateHolder
        )
        val calendar = Calendar.getInstance()
        if (baseTime != null) {
            calendar.setTimeInMillis(baseTime)
        }
        val datePicker = DatePickerDialog(
            fragment.requireContext(),
            android.R.style.Theme_Material_Light_Dialog,
            DateSetListener(),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // 通过反射调用DatePicker的setMode
        try {
            // setMode is looked up by reflection with an int parameter; if the runtime's
            // DatePicker has no such public method, the exception is printed and the dialog opens
            // in its default form.
            val datePickerClass = datePicker.datePicker::class.java
            val setModeMethod =
                datePickerClass.getMethod("setMode", Int::class.javaPrimitiveType)
            setModeMethod.invoke(datePicker.datePicker, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The same Calendar that seeded the picker goes to the confirm listener, together with the
        // constant 1.
        datePicker.setButton(
            DialogInterface.BUTTON_POSITIVE, fragment.getString(
            R.string.btn_confirm
        ),
            DatePickerConfirmListener(
                datePicker,
                1,
                holder,
                calendar
            )
        )
        datePicker.setButton(
            DialogInterface.BUTTON_NEGATIVE, fragment.getString(
            R.string.btn_cancel
        ),
            null as android.content.DialogInterface.OnClickListener?
        )
        datePicker.show()

        // 美化日期选择器按钮
        try {
            val positiveButton = datePicker.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton?.let {
                it.setBackgroundResource(R.drawable.btn_save_background)
                it.setTextColor(fragment.requireContext().getColor(android.R.color.white))
                // Padding is a quarter of the platform app icon size in pixels, e.g. 96 px gives
                // 24 px on every side.
                val padding = it.resources.getDimensionPixelSize(android.R.dimen.app_icon_size) / 4
                it.setPadding(padding, padding, padding, padding)
            }

            val negativeButton = datePicker.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton?.let {
                it.setBackgroundColor(fragment.requireContext().getColor(android.R.color.transparent))
                it.setTextColor(fragment.requireContext().getColor(R.color.text_main_light))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
