/*
 * Decodes the image at a content URI in two passes: a bounds-only pass reads its size, then a
 * second pass decodes it downsampled so that large images are shrunk toward 2048 pixels per side.
 */
package com.belletec.zhujienote

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

internal fun CreateUserFragment.loadCropBitmap(uri: Uri): Bitmap? {
    val input = requireContext().contentResolver.openInputStream(uri)
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeStream(input, null, options)
    input?.close()

    val width = options.outWidth
    val height = options.outHeight
    var inSampleSize = 1

    // Integer division, so 5000x3000 gives max(2, 1) = 2, while 3000x1000 gives max(1, 0) = 1.
    if (width > 2048 || height > 2048) {
        val widthRatio = width / 2048
        val heightRatio = height / 2048
        inSampleSize = maxOf(widthRatio, heightRatio)
    }

    // The bounds pass consumed the first stream, so a fresh one is opened for the real decode.
    val input2 = requireContext().contentResolver.openInputStream(uri)
    val options2 = BitmapFactory.Options().apply {
        this.inSampleSize = inSampleSize
        inJustDecodeBounds = false
    }
    val bitmap = BitmapFactory.decodeStream(input2, null, options2)
    input2?.close()
    return bitmap
}
