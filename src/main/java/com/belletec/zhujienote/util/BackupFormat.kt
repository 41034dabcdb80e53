package com.belletec.zhujienote.util

import android.content.Context
import java.io.File

/**
 * 备份包格式：旧格式带 database/zhujienote_database（或没有 manifest.json），新格式是 data/ 下各表的 JSON
 */
object BackupFormat {
    fun isLegacyFormat(manifestFile: File, context: Context): Boolean =
        !manifestFile.exists() || File(manifestFile.parentFile, "database/zhujienote_database").exists()
}
