/*
 * Puts a decoded bitmap into the crop view, or shows a load-error toast when decoding returned
 * null.
 */
package com.belletec.zhujienote

import android.graphics.Bitmap
import android.widget.Toast
import com.belletec.zhujienote.view.CropImageView

internal fun CreateUserFragment.showCropImage(bitmap: Bitmap?, cropImageView: CropImageView) {
    if (bitmap != null) {
        cropImageView.setImageBitmap(bitmap)
    } else {
        Toast.makeText(requireContext(), getString(R.string.error_load_image), Toast.LENGTH_SHORT)
            .show()
    }
}
