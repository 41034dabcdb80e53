/*
 * Lets the user edit or delete one stored project whose id arrives in the fragment arguments.
 * onViewCreated checks the id, wires the buttons, then reads the project through the DAO in a
 * coroutine and fills the form. A picked image is only held in imageUri and previewed until save.
 * On save, input is validated on the main thread, then saveProject rereads the record, copies any
 * picked image into private storage, writes an updated copy and navigates back.
 */
package com.belletec.zhujienote

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import coil.load

import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.logger.LokiLogger

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.launch

import unnamed.ScrollViewHelper
import unnamed.EditProjectBinding

class EditProjectFragment : Fragment() {

    /**
     * Nulled in onDestroyView so the fragment does not keep the view tree; binding throws if read
     * outside the onCreateView to onDestroyView window.
     */
    private var _binding: EditProjectBinding? = null
    val binding get() = _binding!!
    private lateinit var database: AppDatabase
    /**
     * Only used to display the project's add date; nothing parses this field back.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * 0 means no usable project, and onViewCreated leaves the screen in that case.
     */
    private var projectId: Long = 0
    /**
     * Written by the picker callback and read by saveProject; null means keep the stored image
     * path.
     */
    @JvmField var imageUri: Uri? = null

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. A null uri (picker cancelled) is ignored, so an earlier pick
     * survives a cancel.
     */
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        // 图片选择回调
        if (uri != null) {
            imageUri = uri
            binding.imageProjectLogo.load(uri)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditProjectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        database = AppDatabase.getDatabase(requireContext())
        
        // 获取传入的项目ID
        projectId = arguments?.getLong("projectId") ?: 0
        // getLong yields 0 when the key is absent, and the elvis covers missing arguments, so both
        // cases end up here.
        if (projectId == 0L) {
            Toast.makeText(requireContext(), getString(R.string.error_project_id_invalid), Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
            return
        }

        // 设置点击事件
        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
        
        binding.btnCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        
        binding.btnDelete.setOnClickListener {
            lifecycleScope.launch {
                deleteProject()
            }
        }
        
        // The logo, the edit-logo button and the upload area all open the same picker, filtered to
        // image MIME types.
        binding.imageProjectLogo.setOnClickListener {
            imagePickerLauncher.launch("image/*")
        }
        
        binding.btnSave.setOnClickListener {
            // Null text becomes "" and trimming makes a whitespace-only name count as empty.
            val projectName = binding.editProjectName.text?.toString()?.trim() ?: ""
            val description = binding.editProjectDescription.text?.toString()?.trim() ?: ""
            val address = binding.editProjectAddress.text?.toString()?.trim() ?: ""
            val hourlyRateStr = binding.editHourlyRate.text?.toString()?.trim() ?: ""
            
            // Checks run in order and only the first failure is shown: "abc" throws
            // NumberFormatException and shows the invalid toast, "0" or "-5" show the positive
            // toast, and "12.5" reaches saveProject.
            when {
                projectName.isEmpty() -> Toast.makeText(requireContext(), getString(R.string.error_project_name_required), Toast.LENGTH_SHORT).show()
                hourlyRateStr.isEmpty() -> {
                    Toast.makeText(requireContext(), getString(R.string.error_hourly_rate_required), Toast.LENGTH_SHORT).show()
                }
                else -> {
                    try {
                        val hourlyRate = hourlyRateStr.toDouble()
                        if (hourlyRate <= 0) {
                            Toast.makeText(requireContext(), getString(R.string.error_hourly_rate_positive), Toast.LENGTH_SHORT).show()
                        } else {
                            // 保存项目信息
                            lifecycleScope.launch {
                                saveProject(projectName, description, address, hourlyRate)
                            }
                        }
                    } catch (e: NumberFormatException) {
                        Toast.makeText(requireContext(), getString(R.string.error_hourly_rate_invalid), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        
        binding.btnEditLogo.setOnClickListener {
            imagePickerLauncher.launch("image/*")
        }
        
        binding.layoutImageUpload.setOnClickListener {
            imagePickerLauncher.launch("image/*")
        }

        // 加载项目信息
        lifecycleScope.launch {
            try {
                // A null result means the id no longer exists, so the screen closes instead of
                // showing empty fields. Any exception from the query or formatting goes to the
                // catch, which shows a load error but leaves the form open.
                database.projectDao().getProjectById(projectId).let { project ->
                    if (project == null) {
                        Toast.makeText(requireContext(), getString(R.string.error_project_not_found), Toast.LENGTH_SHORT).show()
                        findNavController().navigateUp()
                        return@launch
                    }
                    // 填充项目信息到UI
                    binding.editProjectName.setText(project.name)
                    binding.editAddDate.setText(dateFormat.format(project.addDate))
                    binding.editProjectDescription.setText(project.description)
                    binding.editProjectAddress.setText(project.address)
                    binding.editHourlyRate.setText(project.hourlyRate.toString())

                    // 加载Logo图片
                    project.imagePath?.let { imagePath ->
                        val imageFile = File(imagePath)
                        // A missing file is skipped, so the view keeps whatever image the layout
                        // gives it.
                        if (imageFile.exists()) {
                            binding.imageProjectLogo.load(imageFile) // Use Coil to load image
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), getString(R.string.error_load_project_info), Toast.LENGTH_SHORT).show()
            }
        }

        // Initialize keyboard adjustment for this fragment
        val scrollView = findNestedScrollView(binding.root)
        // Only the first NestedScrollView found is attached; a layout without one gets no helper.
        scrollView?.let {
            ScrollViewHelper.attach(binding.root, it) // 监听根布局并滚动 ScrollView
        }
    }
    
    /**
     * Depth-first, pre-order search. It returns the view itself if it matches, otherwise it
     * recurses into children in index order and returns the first hit. Leaves and groups with no
     * match give null.
     */
    private fun findNestedScrollView(view: View): NestedScrollView? {
        if (view is NestedScrollView) {
            return view
        }
        
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val scrollView = findNestedScrollView(child)
                if (scrollView != null) {
                    return scrollView
                }
            }
        }
        
        return null
    }
    
    /**
     * Deletes by projectId, then reports and navigates up. On failure the user stays on the
     * screen, and the exception message, or an empty string, is put into the error text.
     */
    internal suspend fun deleteProject() {
        try {
            database.projectDao().deleteProject(projectId)
            Toast.makeText(requireContext(), getString(R.string.success_project_deleted), Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.error_delete_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Only called after the save click's checks, so name is non-blank and hourlyRate is positive.
     */
    internal suspend fun saveProject(
        name: String,
        description: String,
        address: String,
        hourlyRate: Double
    ) {
        try {
            // 获取现有项目
            val existingProject = database.projectDao().getProjectById(projectId)
            if (existingProject == null) {
                Toast.makeText(requireContext(), getString(R.string.error_project_not_found), Toast.LENGTH_SHORT).show()
                findNavController().navigateUp()
                return
            }
            
            // 如果有新的头像，保存到内部存储
            var imagePath: String? = existingProject.imagePath
            imageUri?.let { uri ->
                val fileName = "project_${projectId}_${System.currentTimeMillis()}.jpg"
                imagePath = copyUriToFile(uri, fileName) ?: imagePath
            }
            
            // 更新项目信息
            val updatedProject = existingProject.copy(
                name = name,
                description = description,
                address = address,
                hourlyRate = hourlyRate,
                imagePath = imagePath
            )
            
            database.projectDao().updateProject(updatedProject)
            // The log is written only once the logger is initialized. hasImage records whether an
            // image was picked in this visit, not whether the project has one.
            if (LokiLogger.isInitialized()) {
                val logger = LokiLogger.getInstance()
                logger.info("更新项目成功", tags = mapOf("module" to "project", "action" to "update", "screen" to "EditProjectFragment"), context = mapOf("projectId" to projectId, "hasImage" to (imageUri != null)))
            }
            Toast.makeText(requireContext(), getString(R.string.success_project_updated), Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
            
        } catch (e: Exception) {
            e.printStackTrace()
            if (LokiLogger.isInitialized()) {
                val logger = LokiLogger.getInstance()
                logger.error("更新项目失败", throwable = e, tags = mapOf("module" to "project", "action" to "update", "screen" to "EditProjectFragment"), context = mapOf("projectId" to projectId))
            }
            Toast.makeText(requireContext(), getString(R.string.error_save_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
        }
    }

    // 辅助方法：复制 URI 到应用的私有文件目录
    private fun copyUriToFile(uri: Uri, fileName: String): String? {
        // Streams the uri's content into filesDir under fileName and returns the absolute path, or
        // null on any exception. Both streams are closed by use, and an existing file with that
        // name is overwritten.
        return try {
            val inputStream = requireContext().contentResolver.openInputStream(uri)
            val file = File(requireContext().filesDir, fileName)
            inputStream.use {
                file.outputStream().use { outputStream ->
                    inputStream?.copyTo(outputStream)
                }
            }
            file.absolutePath // 返回文件的绝对路径
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
