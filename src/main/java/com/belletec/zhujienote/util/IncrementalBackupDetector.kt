/*
 * Finds what changed after a given time for an incremental backup: database rows that four DAOs
 * report as changed since then, plus attachment files modified later. detectAllChanges runs the
 * row queries and then detectChangedFiles, and bundles the results into one ChangeSet.
 * detectChangedFiles takes file paths from the user record, every project and expense, and the
 * report history in preferences, and checks each one on disk.
 */
package com.belletec.zhujienote.util

import android.content.Context
import com.belletec.zhujienote.data.AppDatabase
import java.io.File
import unnamed.ChangeSet
import unnamed.PreferencesManager

object IncrementalBackupDetector {

    /**
     * 检测自指定时间以来的所有变化
     */
    suspend fun detectAllChanges(context: Context, since: Long): ChangeSet {
        // since is passed straight to each DAO, so it must use the same unit the DAOs store. The
        // file check below compares it with File.lastModified, which is in milliseconds.
        val timeRecords = AppDatabase.getDatabase(context).timeRecordDao().getChangedRecordsSince(since)
        val projects = AppDatabase.getDatabase(context).projectDao().getChangedProjectsSince(since)
        val subProjects = AppDatabase.getDatabase(context).subProjectDao().getChangedSubProjectsSince(since)
        val expenses = AppDatabase.getDatabase(context).expenseDao().getChangedExpensesSince(since)
        val changedFiles = detectChangedFiles(context, since)

        return ChangeSet(timeRecords, projects, subProjects, expenses, changedFiles)
    }

    /**
     * 检测变化的文件
     */
    suspend fun detectChangedFiles(context: Context, since: Long): List<String> {
        val changedFiles = mutableListOf<String>()
        val database = AppDatabase.getDatabase(context)
        // 结果未被使用
        context.filesDir

        // 用户头像和微信二维码
        val user = database.userDao().getUser()
        if (user != null) {
            user.avatarPath?.let { path ->
                val file = File(path)
                // The comparison is strict, so a file modified exactly at since is not reported.
                // Paths whose files no longer exist are skipped.
                if (file.exists() && file.lastModified() > since) {
                    changedFiles.add(path)
                }
            }
            user.wechatQrCodePath?.let { path ->
                val file = File(path)
                if (file.exists() && file.lastModified() > since) {
                    changedFiles.add(path)
                }
            }
        }
        
        // 项目图片
        val projects = database.projectDao().getAllProjects()
        projects.forEach { project ->
            project.imagePath?.let { path ->
                val file = File(path)
                if (file.exists() && file.lastModified() > since) {
                    changedFiles.add(path)
                }
            }
        }
        
        // 报销凭证照片
        val expenses = database.expenseDao().getAllExpenses()
        expenses.forEach { expense ->
            expense.receiptPath?.let { receiptPaths ->
                val paths = receiptPaths.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                paths.forEach { path ->
                    val file = File(path)
                    if (file.exists() && file.lastModified() > since) {
                        changedFiles.add(path)
                    }
                }
            }
        }
        
        // 报告文件
        val preferencesManager = PreferencesManager(context, null)
        val reportHistory = preferencesManager.getReportHistory()
        reportHistory.forEach { report ->
            report.filePath?.let { path ->
                val file = File(path)
                if (file.exists() && file.lastModified() > since) {
                    changedFiles.add(path)
                }
            }
        }
        
        // No de-duplication is done, so a path referenced by two records appears twice.
        return changedFiles
    }

}
