/*
 * Saves the form's project from AddProjectFragment. It copies the picked image, if any, into
 * internal storage and builds a Project with that path. It then inserts the project through the
 * database DAO, logs the result, shows a toast and navigates back. It reads imageUri and database,
 * so it needs onViewCreated to have run; being suspend, it must be called from a coroutine.
 */
package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.logger.LokiLogger
import unnamed.NavigationHelper

/**
 * 保存项目到数据库
 */
suspend fun AddProjectFragment.saveProject(
        projectName: String,
        description: String,
        address: String,
        hourlyRate: Double,
        addDate: Long
) {
    // Errors from the insert, logging or navigation go to the catch; an image copy failure does
    // not, because copyImageToFile returns null, so the project is saved without an image path.
    try {
        // 保存图片到应用内部存储
        val imagePath = imageUri?.let { uri ->
            AddProjectFragment.copyImageToFile(
                this,
                uri,
                "project_${System.currentTimeMillis()}.jpg"
            )
        }

        // 创建Project对象
        val project = Project(
            name = projectName,
            description = description,
            address = address,
            hourlyRate = hourlyRate,
            addDate = addDate,
            imagePath = imagePath
        )

        // 插入到数据库
        val projectId = database.projectDao().insertProject(project)
        
        // 记录创建成功日志
        if (LokiLogger.isInitialized()) {
            // projectId is whatever insertProject returns; hasImage shows only that a URI was
            // picked, not that copying succeeded.
            LokiLogger.getInstance().info(
                message = "创建项目成功",
                tags = mapOf(
                    "module" to "project",
                    "action" to "create",
                    "screen" to "AddProjectFragment"
                ),
                context = mapOf(
                    "projectId" to projectId,
                    "hasImage" to (imageUri != null),
                    "hasDate" to true
                )
            )
        }

        // 显示成功提示
        Toast.makeText(requireContext(), getString(R.string.success_project_added), Toast.LENGTH_SHORT)
            .show()

        // 返回上一页
        NavigationHelper.findNavController(this).navigateUp()
    } catch (e: Exception) {
        // 记录创建失败日志
        e.printStackTrace()
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().error(
                message = "创建项目失败",
                throwable = e,
                tags = mapOf(
                    "module" to "project",
                    "action" to "create",
                    "screen" to "AddProjectFragment"
                )
            )
        }
        // When the exception has no message, the format string gets an empty string.
        Toast.makeText(
            requireContext(),
            getString(R.string.error_save_project_failed, e.message ?: ""),
            Toast.LENGTH_SHORT
        ).show()
    }
}
