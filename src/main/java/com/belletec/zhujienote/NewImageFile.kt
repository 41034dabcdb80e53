/*
 * Renders the chosen template through createShareImage and returns the File or null.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.ReportTemplate
import java.io.File

internal suspend fun ReportFragment.newImageFile(selectedTemplate: ReportTemplate): File? {
    return createShareImage(selectedTemplate)
}
