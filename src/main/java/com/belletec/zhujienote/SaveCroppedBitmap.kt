/*
 * Saves the cropped avatar on the IO dispatcher, then shows it on the main thread after the file
 * is written.
 */
package com.belletec.zhujienote

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateUserFragment.saveCroppedBitmap(croppedBitmap: Bitmap) {
    withContext(Dispatchers.IO) {
        saveCroppedAvatar(croppedBitmap)
    }
    withContext(Dispatchers.Main) {
        showCroppedAvatar()
    }
}
