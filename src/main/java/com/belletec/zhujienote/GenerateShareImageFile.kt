/*
 * Suspends while createShareImage builds the share image, returning its File or null.
 */
package com.belletec.zhujienote

import java.io.File

internal suspend fun ReportFragment.generateShareImageFile(): File? {
    return createShareImage()
}
