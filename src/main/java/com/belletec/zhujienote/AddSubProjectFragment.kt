/*
 * Screen for adding a sub-project under a parent. The fragment inflates its layout into
 * AddSubProjectBinding, reads the parent id from its arguments, and wires the back, date and save
 * buttons. saveSubProject reads database and parentProjectId directly from the fragment, so
 * onViewCreated must set both before a save can run.
 */
package com.belletec.zhujienote

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.SubProject
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/** Views of fragment_add_subproject, under the names FragmentClickListener reads. */
class AddSubProjectBinding(val root: View) {
    val btnBack: ImageButton = root.findViewById(R.id.btn_back)
    val textParentProject: TextView = root.findViewById(R.id.text_parent_project)
    val nameInput: TextInputEditText = root.findViewById(R.id.name_input)
    val rateInput: TextInputEditText = root.findViewById(R.id.rate_input)
    val descriptionInput: TextInputEditText = root.findViewById(R.id.description_input)
    val dateInput: TextInputEditText = root.findViewById(R.id.date_input)
    val btnSave: MaterialButton = root.findViewById(R.id.btn_save)
}

/**
 * 添加子项目（destination addSubProjectFragment，参数 parentProjectId，可带 parentProjectName）
 */
class AddSubProjectFragment : Fragment() {

    lateinit var database: AppDatabase
    lateinit var binding: AddSubProjectBinding
    /**
     * Stays 0 when the argument is absent, since both the null-arguments fallback and
     * Bundle.getLong's default give 0.
     */
    var parentProjectId: Long = 0
    // Null until a date is picked; the save then uses the current time.
    var selectedDate: Calendar? = null
    /**
     * Used only to show the picked date in the input field.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding must be set here because the lateinit property is read in onViewCreated and by
        // the save path.
        binding = AddSubProjectBinding(inflater.inflate(R.layout.fragment_add_subproject, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        database = AppDatabase.getDatabase(requireContext())
        parentProjectId = arguments?.getLong("parentProjectId") ?: 0

        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        binding.dateInput.setOnClickListener {
            // The dialog opens on the last picked date, or on today when none was picked.
            val c = selectedDate ?: Calendar.getInstance()
            DatePickerDialog(requireContext(), { _, year, month, day ->
                val picked = Calendar.getInstance().apply { set(year, month, day) }
                selectedDate = picked
                binding.dateInput.setText(dateFormat.format(picked.time))
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.btnSave.setOnClickListener(EditProjectClickListener(this, FragmentClickListener.ACTION_ADD_SUBPROJECT))

        // Uses the name passed in the arguments when there is one. Otherwise it looks the parent
        // up by id and falls back to an empty string when it isn't found.
        lifecycleScope.launch {
            val parentName = arguments?.getString("parentProjectName")
                ?: database.projectDao().getProjectById(parentProjectId)?.name ?: ""
            binding.textParentProject.text = getString(R.string.text_parent_project, parentName)
        }
    }
}

/**
 * 保存子项目到数据库（FragmentClickListener ACTION_ADD_SUBPROJECT 调用）
 */
suspend fun saveSubProject(
    fragment: AddSubProjectFragment,
    name: String,
    createdAt: Long?,
    hourlyRate: Double,
    description: String
) {
    // On success it shows a toast and navigates up. Any exception inside the try shows an error
    // toast with its message, or an empty string when that is null, and leaves the user on the
    // screen.
    try {
        fragment.database.subProjectDao().insertSubProject(
            SubProject(
                parentProjectId = fragment.parentProjectId,
                name = name,
                hourlyRate = hourlyRate,
                description = description,
                // addDate is NOT NULL: no picked date means now.
                addDate = createdAt ?: System.currentTimeMillis()
            )
        )
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.success_subproject_added), Toast.LENGTH_SHORT).show()
        fragment.findNavController().navigateUp()
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_save_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
