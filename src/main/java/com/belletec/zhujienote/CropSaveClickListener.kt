/*
 * Saves the crop from CropImageView for CreateUserFragment. A crop starts saveCroppedBitmap in the
 * fragment's lifecycleScope and clears avatarRemoved. No crop shows an error toast. The dialog is
 * dismissed either way.
 */
package com.belletec.zhujienote

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.view.CropImageView
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog

class CropSaveClickListener(
    val cropImageViewRef: CropImageView,
    val fragmentRef: CreateUserFragment,
    val dialogRef: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val croppedBitmap = cropImageViewRef.getCroppedBitmap()

        if (croppedBitmap != null) {
            try {
                fragmentRef.lifecycleScope.launch {
                    saveCroppedBitmap(fragmentRef, croppedBitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_save_image, e.message ?: ""), Toast.LENGTH_SHORT).show()
            }
            // This is set to false right after the save is launched, before that save finishes.
            fragmentRef.avatarRemoved = false
        } else {
            Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_crop_image), Toast.LENGTH_SHORT).show()
        }

        dialogRef.dismiss()
    }
}
