/*
 * Click handler for a task-list dialog's date controls, with two modes set by the secondary
 * constructor that is used. The constructor that starts with startDate sets kind 0: it clears the
 * start date, rebinds the two date texts and recomputes the four buttons' state from endDate. The
 * constructor that starts with the fragment sets kind 1: it opens a DatePickerDialog on the
 * current start date and wires its confirm button to an EndDateClickListener. startDate and
 * endDate are Ref.ObjectRef holders passed by reference into the DateCallback built here, so the
 * caller and that callback see the same values.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.R
import com.belletec.zhujienote.TaskListDialogFragment
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * The private primary constructor takes kind first. The two public overloads differ in parameter
 * order and fix kind to 0 or 1, so their signatures do not clash.
 */
class DatePickerClickListener4 private constructor(
    val kind: Int,
    val fragment: TaskListDialogFragment,
    val startDate: Ref.ObjectRef<Long?>,
    val endDate: Ref.ObjectRef<Long?>,
    val checkBox: CheckBox?,
    val startText: TextView?,
    val endText: TextView?,
    val firstButton: MaterialButton,
    val secondButton: MaterialButton,
    val thirdButton: MaterialButton,
    val fourthButton: MaterialButton
) : View.OnClickListener {

    /**
     * Chosen when the first argument is the start-date ref; yields kind 0, the clear action.
     */
    constructor(
        startDate: Ref.ObjectRef<Long?>,
        startText: TextView?,
        endText: TextView?,
        fragment: TaskListDialogFragment,
        checkBox: CheckBox?,
        endDate: Ref.ObjectRef<Long?>,
        firstButton: MaterialButton,
        secondButton: MaterialButton,
        thirdButton: MaterialButton,
        fourthButton: MaterialButton
    ) : this(
        0,
        fragment,
        startDate,
        endDate,
        checkBox,
        startText,
        endText,
        firstButton,
        secondButton,
        thirdButton,
        fourthButton
    )

    /**
     * Chosen when the first argument is the fragment; yields kind 1, the picker action.
     */
    constructor(
        fragment: TaskListDialogFragment,
        startDate: Ref.ObjectRef<Long?>,
        endDate: Ref.ObjectRef<Long?>,
        checkBox: CheckBox?,
        startText: TextView?,
        endText: TextView?,
        firstButton: MaterialButton,
        secondButton: MaterialButton,
        thirdButton: MaterialButton,
        fourthButton: MaterialButton
    ) : this(
        1,
        fragment,
        startDate,
        endDate,
        checkBox,
        startText,
        endText,
        firstButton,
        secondButton,
        thirdButton,
        fourthButton
    )

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                startDate.element = null
                if (startText != null && endText != null) {
                    // Rebinding is skipped when either text view is null. The date passed is null,
                    // and the flag defaults to true when there is no checkbox.
                    fragment.bindEndDate(startText, endText, null, checkBox?.isChecked ?: true)
                }
                // Button state is computed from endDate only; the just-cleared startDate is not
                // passed.
                TaskListDialogFragment.setButtonsEnabled(
                    endDate.element,
                    firstButton,
                    secondButton,
                    thirdButton,
                    fourthButton
                )
            }
            else -> {
                // Both dates are read once here. The confirm listener gets these snapshots, while
                // callback holds the live refs.
                val startValue = startDate.element
                val endValue = endDate.element
                val callback = DateCallback(
                    fragment,
                    startDate,
                    endDate,
                    checkBox,
                    startText,
                    endText,
                    firstButton,
                    secondButton,
                    thirdButton,
                    fourthButton
                )
                // With no start date, the picker opens on today. A start of 0 ms opens on 1
                // January 1970 in the device time zone. MONTH is zero-based, as DatePickerDialog
                // expects, so no adjustment is made.
                val currentCalendar = if (startValue != null) {
                    Calendar.getInstance().apply { timeInMillis = startValue }
                } else {
                    Calendar.getInstance()
                }
                val datePickerDialog = DatePickerDialog(
                    fragment.requireContext(),
                    android.R.style.Theme_Material_Light_Dialog,
                    DateSetListener(),
                    currentCalendar.get(Calendar.YEAR),
                    currentCalendar.get(Calendar.MONTH),
                    currentCalendar.get(Calendar.DAY_OF_MONTH)
                )
                try {
                    val datePicker = datePickerDialog.getDatePicker()
                    // setMode(int) is looked up by name through reflection. If the picker has no
                    // such method, getMethod throws, the catch only prints the trace, and the
                    // picker keeps its default mode.
                    val setModeMethod = datePicker.javaClass.getMethod("setMode", Int::class.javaPrimitiveType)
                    setModeMethod.invoke(datePicker, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The confirm button gets an EndDateClickListener built from the dialog, the end
                // and start snapshots, the seeded calendar and the callback.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    fragment.getString(R.string.btn_confirm),
                    EndDateClickListener(
                        datePickerDialog,
                        endValue,
                        fragment,
                        callback,
                        currentCalendar,
                        startValue
                    )
                )
                // A null listener means cancel only dismisses the dialog.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    fragment.getString(R.string.btn_cancel),
                    null as DialogInterface.OnClickListener?
                )
                datePickerDialog.show()
                // Styling runs after show because getButton returns null until the dialog is
                // shown; the null-safe lets skip any missing button.
                try {
                    datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let { pb ->
                        pb.setBackgroundResource(R.drawable.btn_save_background)
                        pb.setTextColor(fragment.requireContext().getColor(android.R.color.white))
                        // Padding is a quarter of the platform app icon size in pixels, so an icon
                        // size of 192 px gives 48 px on every side.
                        val padding = pb.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 4
                        pb.setPadding(padding, padding, padding, padding)
                    }
                    datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { nb ->
                        nb.setBackgroundColor(fragment.requireContext().getColor(android.R.color.transparent))
                        nb.setTextColor(fragment.requireContext().getColor(R.color.text_main_light))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
