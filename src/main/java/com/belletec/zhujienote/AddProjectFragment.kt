/*
 * Form screen for creating a project. onCreateView inflates the layout and binds the form views by
 * hand. onViewCreated opens the database and builds a PreferencesManager for the logged-in user.
 * It also pre-fills today's date and the default hourly rate, and attaches click listeners with
 * numeric action codes. The image picker's result stores the chosen URI in imageUri and swaps the
 * upload hint for a thumbnail; saveProject later reads imageUri and database. The companion
 * helpers find a nested scroll view to attach to the root and copy a picked image into internal
 * storage.
 */
package com.belletec.zhujienote

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.AppDatabase
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.activity.result.ActivityResultLauncher
import unnamed.AddProjectBinding
import unnamed.ContentPickContract
import unnamed.ErrorReporter
import unnamed.PreferencesManager
import unnamed.ProjectFragmentClickListener
import unnamed.ScrollViewHelper
import unnamed.ViewLookup

/**
 * 添加项目Fragment
 * 用于创建新项目的界面
 */
class AddProjectFragment : Fragment() {
    
    /**
     * Assigned in onViewCreated; saveProject uses it, so it must not be read before the view
     * exists.
     */
    lateinit var database: AppDatabase
    /**
     * Assigned in onViewCreated, where it is built with a user ID or with null.
     */
    lateinit var preferencesManager: PreferencesManager
    
    // 使用 ViewBinding
    @JvmField var binding: AddProjectBinding? = null
    
    // 选中的图片URI
    @JvmField var imageUri: Uri? = null
    
    // 日期格式化
    @JvmField val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    
    // 图片选择器
    @JvmField val imagePickerLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(ContentPickContract(1)) { result ->
        (result as ActivityResult).data?.data?.let {
            // saveProject reads this URI and copies the image from it; a result with no data
            // intent or no URI leaves the earlier choice unchanged.
            imageUri = it
            // 显示图片缩略图
            binding!!.projectImage.setImageURI(it)
            // Thumbnail replaces the hint: the image becomes visible and the hint is removed from
            // the layout entirely (GONE, not INVISIBLE).
            binding!!.projectImage.visibility = View.VISIBLE
            binding!!.layoutUploadHint.visibility = View.GONE
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_project, container, false)

        // 依次查找必需的视图，缺失时报告对应的ID
        var missingId = R.id.btn_add_project_image
        // missingId is set before each lookup, so a null result reports that ID;
        // btn_add_project_image must exist even though it is not kept in the binding.
        run {
            ViewLookup.findChildViewById(view, R.id.btn_add_project_image) as Button? ?: return@run
            missingId = R.id.btn_back
            val btnBack = ViewLookup.findChildViewById(view, R.id.btn_back) as ImageButton? ?: return@run
            missingId = R.id.btn_cancel
            val btnCancel = ViewLookup.findChildViewById(view, R.id.btn_cancel) as MaterialButton? ?: return@run
            missingId = R.id.btn_save
            val btnSave = ViewLookup.findChildViewById(view, R.id.btn_save) as MaterialButton? ?: return@run
            missingId = R.id.edit_add_date
            val editAddDate = ViewLookup.findChildViewById(view, R.id.edit_add_date) as TextInputEditText?
                ?: return@run
            missingId = R.id.edit_hourly_rate
            val editHourlyRate = ViewLookup.findChildViewById(view, R.id.edit_hourly_rate) as TextInputEditText?
                ?: return@run
            missingId = R.id.edit_project_address
            val editProjectAddress = ViewLookup.findChildViewById(view, R.id.edit_project_address) as TextInputEditText?
                ?: return@run
            missingId = R.id.edit_project_description
            val editProjectDescription =
                ViewLookup.findChildViewById(view, R.id.edit_project_description) as TextInputEditText?
                    ?: return@run
            missingId = R.id.edit_project_name
            val editProjectName = ViewLookup.findChildViewById(view, R.id.edit_project_name) as TextInputEditText?
                ?: return@run
            missingId = R.id.layout_image_upload
            val layoutImageUpload = ViewLookup.findChildViewById(view, R.id.layout_image_upload) as LinearLayout?
                ?: return@run
            missingId = R.id.layout_upload_hint
            val layoutUploadHint = ViewLookup.findChildViewById(view, R.id.layout_upload_hint) as LinearLayout?
                ?: return@run
            missingId = R.id.project_image
            val projectImage = ViewLookup.findChildViewById(view, R.id.project_image) as ImageView? ?: return@run

            val binding = AddProjectBinding(
                view as CoordinatorLayout,
                btnBack,
                btnCancel,
                btnSave,
                editAddDate,
                editHourlyRate,
                editProjectAddress,
                editProjectDescription,
                editProjectName,
                layoutImageUpload,
                layoutUploadHint,
                projectImage
            )

            this.binding = binding

            // Non-local return from onCreateView, skipping the failure report below.
            return binding.root
        }
        // Reached only when a required view was missing; the fragment then gets no view.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the holder makes later binding!! access throw until the next onCreateView.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opened here, so it is available to saveProject once the view is created.
        database = AppDatabase.getDatabase(requireContext())
        
        // 获取当前登录用户ID
        val sharedPreferences = requireContext().getSharedPreferences("zhujienote_login_state", Context.MODE_PRIVATE)
        val isLoggedIn = sharedPreferences.getBoolean("is_logged_in", false)
        val userId = sharedPreferences.getString("user_id", null)
        // The user ID is passed only when is_logged_in is true and user_id is non-empty; e.g.
        // logged in with an empty user_id still gives null.
        preferencesManager = PreferencesManager(
            requireContext(),
            if (isLoggedIn && !userId.isNullOrEmpty()) {
                sharedPreferences.getString("user_id", null)
            } else {
                null
            }
        )

        binding!!.btnBack.setOnClickListener(
            ProjectFragmentClickListener(this, 0)
        )
        
        // 设置默认日期为今天
        val today = Date()
        // Pre-fills the field with today's date in yyyy-MM-dd form, formatted with the default
        // locale.
        binding!!.editAddDate.setText(dateFormat.format(today))
        
        // 添加日期选择点击事件
        binding!!.editAddDate.setOnClickListener(
            ProjectFragmentClickListener(this, 1)
        )
        
        // 加载默认工时费
        val defaultHourlyRate = preferencesManager.prefs.getFloat("default_hourly_rate", 500.0f).toDouble()
        // With no stored preference the rate is 500.0, shown as "500.0" via Double.toString; a
        // stored zero or negative rate leaves the field empty.
        if (defaultHourlyRate > 0.0) {
            binding!!.editHourlyRate.setText(defaultHourlyRate.toString())
        }
        
        // 添加图片选择点击事件
        binding!!.layoutImageUpload.setOnClickListener(
            ProjectFragmentClickListener(this, 2)
        )

        binding!!.projectImage.setOnClickListener(
            ProjectFragmentClickListener(this, 3)
        )
        
        // 表单按钮监听
        binding!!.btnCancel.setOnClickListener(
            ProjectFragmentClickListener(this, 4)
        )
        
        binding!!.btnSave.setOnClickListener(
            EditProjectClickListener(this, FragmentClickListener.ACTION_ADD_PROJECT)
        )
        
        // 查找嵌套滚动视图并与根布局关联
        val nestedScrollView = findNestedScrollView(binding!!.root)
        // The root is attached to the scroll view only if one exists somewhere in the view tree.
        if (nestedScrollView != null) {
            ScrollViewHelper.attach(binding!!.root, nestedScrollView)
        }
    }

    companion object {
        /**
         * 查找NestedScrollView（递归查找）
         */
        fun findNestedScrollView(view: View): NestedScrollView? {
            // Depth-first, pre-order: the view itself is checked first, then each child in index
            // order, so the first match in that order wins; a leaf view that is not a match yields
            // null.
            if (view is NestedScrollView) {
                return view
            }
            
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    val result = findNestedScrollView(child)
                    if (result != null) {
                        return result
                    }
                }
            }
            
            return null
        }
        
        /**
         * 将URI指向的图片复制到应用内部存储
         */
        fun copyImageToFile(fragment: AddProjectFragment, uri: Uri, fileName: String): String? {
            // Any failure, such as an unreadable URI or a write error, is printed and turned into
            // null, so the caller saves no image path.
            return try {
                val inputStream = fragment.requireContext().contentResolver.openInputStream(uri)
                // The file goes into the app's private files directory under the given name; an
                // existing file with that name is overwritten.
                val file = File(fragment.requireContext().filesDir, fileName)
                inputStream.use { input ->
                    FileOutputStream(file).use { outputStream ->
                        input?.copyTo(outputStream)
                    }
                }
                
                // The absolute path is what saveProject stores in the Project.
                file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

}
