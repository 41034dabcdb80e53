/*
 * Handles one click by the integer type fixed at construction, casting the loosely typed first,
 * second and targetView arguments to what that type expects, so a mismatched combination fails
 * with a ClassCastException at click time. Types 0 and 1 open a 24-hour time picker seeded from a
 * shared timestamp holder and hand the result to TimeSetListener and TimePickedCallback; the two
 * branches differ only in their empty-date message and the index 0 or 1 they pass along. Every
 * other type validates a category name, appends it to a shared list, saves it, rebuilds the list
 * view and syncs the settings.
 */
package unnamed

import android.app.TimePickerDialog
import android.text.Editable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.R
import com.belletec.zhujienote.SettingsFragment
import com.belletec.zhujienote.TaskListDialogFragment
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.Calendar

/**
 * type 0 and 1 open a time picker for the start and end date;
 * any other type adds a new category.
 */
class PickerClickListener(
    val first: Any?,
    val fragment: Fragment,
    val second: Any?,
    val targetView: View,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Type 0 expects first as the Long holder, fragment as TaskListDialogFragment,
                // second as the date TextView and targetView as the time TextView.
                val dateRef = first as Ref.ObjectRef<Long?>
                val dialogFragment = fragment as TaskListDialogFragment
                val dateView = second as TextView
                val timeView = targetView as TextView
                val date: Long? = dateRef.element
                // With no timestamp yet, only a toast asking the user to set the start date first
                // is shown and no picker opens.
                if (date == null) {
                    Toast.makeText(
                        dialogFragment.requireContext(),
                        "请先设置开始日期",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val time: Long = date
                    // The callback and TimeSetListener both receive index 0, and the listener also
                    // gets the untouched original timestamp.
                    val callback = TimePickedCallback(dateRef, dateView, timeView, dialogFragment, 0)
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(time)
                    // Hour comes from field 11 (HOUR_OF_DAY) and minute from field 12 (MINUTE);
                    // the final true selects 24-hour mode, so a stored 21:05 opens as 21:05, not
                    // 9:05.
                    val dialog = TimePickerDialog(
                        dialogFragment.requireContext(),
                        android.R.style.Theme_Material_Light_Dialog,
                        TimeSetListener(0, time, callback),
                        calendar.get(11),
                        calendar.get(12),
                        true
                    )
                    // The dialog is shown before styling because AlertDialog buttons are created
                    // only when it is shown; getButton before that returns null.
                    dialog.show()
                    try {
                        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; each
                        // is null-checked so a missing button is simply left unstyled.
                        val positiveButton: Button? = dialog.getButton(-1)
                        if (positiveButton != null) {
                            positiveButton.setBackgroundResource(R.drawable.btn_save_background)
                            positiveButton.setTextColor(
                                dialogFragment.requireContext().getColor(android.R.color.white)
                            )
                            // Padding is a quarter of the platform app icon size in pixels, e.g.
                            // 144 px yields 36 px.
                            val padding = positiveButton.resources.getDimensionPixelSize(
                                android.R.dimen.app_icon_size
                            ) / 4
                            positiveButton.setPadding(padding, padding, padding, padding)
                        }
                        val negativeButton: Button? = dialog.getButton(-2)
                        if (negativeButton != null) {
                            negativeButton.setBackgroundColor(
                                dialogFragment.requireContext().getColor(android.R.color.transparent)
                            )
                            negativeButton.setTextColor(
                                dialogFragment.requireContext().getColor(R.color.text_main_light)
                            )
                        }

                        // Styling and posting sit in nested tries: if styling throws, the runnable
                        // is never posted; if only posting fails, the styling remains.
                        try {
                            val window: Window? = dialog.window
                            if (window != null) {
                                val decorView: View? = window.decorView
                                if (decorView != null) {
                                    // TimePickerClickRunnable runs about 100 ms later on the decor
                                    // view's message queue, after show has returned.
                                    decorView.postDelayed(
                                        TimePickerClickRunnable(dialog, dialogFragment, 0),
                                        100L
                                    )
                                }
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
            }
            1 -> {
                // Type 1 mirrors type 0, passing index 1 to the callback, listener and runnable.
                val dateRef = first as Ref.ObjectRef<Long?>
                val dialogFragment = fragment as TaskListDialogFragment
                val dateView = second as TextView
                val timeView = targetView as TextView
                val date: Long? = dateRef.element
                // An empty holder shows a toast asking for the end date first.
                if (date == null) {
                    Toast.makeText(
                        dialogFragment.requireContext(),
                        "请先设置结束日期",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val time: Long = date
                    val callback = TimePickedCallback(dateRef, dateView, timeView, dialogFragment, 1)
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(time)
                    val dialog = TimePickerDialog(
                        dialogFragment.requireContext(),
                        android.R.style.Theme_Material_Light_Dialog,
                        TimeSetListener(1, time, callback),
                        calendar.get(11),
                        calendar.get(12),
                        true
                    )
                    dialog.show()
                    try {
                        val positiveButton: Button? = dialog.getButton(-1)
                        if (positiveButton != null) {
                            positiveButton.setBackgroundResource(R.drawable.btn_save_background)
                            positiveButton.setTextColor(
                                dialogFragment.requireContext().getColor(android.R.color.white)
                            )
                            val padding = positiveButton.resources.getDimensionPixelSize(
                                android.R.dimen.app_icon_size
                            ) / 4
                            positiveButton.setPadding(padding, padding, padding, padding)
                        }
                        val negativeButton: Button? = dialog.getButton(-2)
                        if (negativeButton != null) {
                            negativeButton.setBackgroundColor(
                                dialogFragment.requireContext().getColor(android.R.color.transparent)
                            )
                            negativeButton.setTextColor(
                                dialogFragment.requireContext().getColor(R.color.text_main_light)
                            )
                        }

                        try {
                            val window: Window? = dialog.window
                            if (window != null) {
                                val decorView: View? = window.decorView
                                if (decorView != null) {
                                    decorView.postDelayed(
                                        TimePickerClickRunnable(dialog, dialogFragment, 1),
                                        100L
                                    )
                                }
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
            }
            else -> {
                // Other types expect a TextInputEditText, a SettingsFragment, a mutable String
                // list and a RecyclerView, in that order.
                val input = first as TextInputEditText
                val settingsFragment = fragment as SettingsFragment
                val list = second as ArrayList<String>
                val recyclerView = targetView as RecyclerView

                // The name is trimmed first, so "  Food " is checked and stored as "Food", and
                // blank input counts as empty.
                val name: String = input.text.toString().trim()
                // Duplicates are found with exact String equality, so "food" is accepted when
                // "Food" already exists.
                if (name.length == 0) {
                    Toast.makeText(
                        settingsFragment.requireContext(),
                        settingsFragment.getString(R.string.error_input_category_name),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (list.contains(name)) {
                    Toast.makeText(
                        settingsFragment.requireContext(),
                        settingsFragment.getString(R.string.error_category_exists),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The shared list is mutated in place before saving, so the caller's list, the
                    // saved categories and the new adapter all see the added name.
                    list.add(name)
                    settingsFragment.preferencesManager.setExpenseCategories(list)
                    // A fresh adapter replaces the old one; its ResultHandler of type 1 opens the
                    // delete-category confirmation for the String it is given.
                    recyclerView.setAdapter(
                        RecentItemsAdapter(
                            list,
                            ResultHandler(settingsFragment, list, recyclerView, 1),
                            0
                        )
                    )
                    // The input is cleared only after the name is stored and shown.
                    val text: Editable? = input.text
                    if (text != null) {
                        text.clear()
                    }
                    Toast.makeText(
                        settingsFragment.requireContext(),
                        settingsFragment.getString(R.string.success_category_added),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Server sync runs last, after the local save, list refresh and success toast.
                    settingsFragment.syncPreferencesToServer()
                }
            }
        }
    }
}
