/*
 * Loads the image at the Uri on the IO dispatcher, then hands the bitmap to the crop view on the
 * main dispatcher. Any failure during loading or display ends in a short toast instead of being
 * passed on to the caller.
 */
package com.belletec.zhujienote

import android.net.Uri
import android.widget.Toast
import com.belletec.zhujienote.view.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 显示裁剪图片视图任务
 * 职责：在IO线程中加载位图，然后在主线程中显示裁剪视图
 */
internal class ShowCropImageDialogTask(
    private val fragment: CreateUserFragment,
    private val uri: Uri,
    private val cropImageView: CropImageView
) {
    suspend fun run() {
        try {
            // 在 IO 线程中加载图片
            val bitmap = withContext(Dispatchers.IO) {
                loadBitmap(fragment, uri)
            }
            
            // 在主线程中显示裁剪视图
            withContext(Dispatchers.Main) {
                showCropImage(bitmap, cropImageView, fragment)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_image_too_large), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            // A null exception message is filled into the error text as an empty string.
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_load_image_detail, e.message ?: ""), Toast.LENGTH_SHORT).show()
        }
    }
}
