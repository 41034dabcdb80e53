/*
 * Writes the cropped bitmap as a JPEG at quality 90 into the app's files directory and stores its
 * file URI in avatarUri, after deleting the stored user's old avatar file.
 */
package com.belletec.zhujienote

import android.graphics.Bitmap
import android.net.Uri
import com.belletec.zhujienote.data.AppDatabase
import java.io.File
import java.io.FileOutputStream

internal suspend fun CreateUserFragment.saveCroppedAvatar(croppedBitmap: Bitmap) {
    // A failure while reading the stored user is only logged, so the new avatar is still written.
    try {
        val appDatabase = AppDatabase.getDatabase(requireContext())
        val existingUser = appDatabase.userDao().getUser()
        existingUser?.avatarPath?.let { oldPath ->
            val oldFile = File(oldPath)
            // The fixed target file is kept because it is overwritten below.
            if (oldFile.exists() && oldFile.name != "avatar_cropped.jpg") {
                oldFile.delete()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val internalDir = requireContext().filesDir
    val file = File(internalDir, "avatar_cropped.jpg")
    val out = FileOutputStream(file)
    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    out.flush()
    out.close()

    avatarUri = Uri.fromFile(file)
}
