/*
 * Routes activity results and fragment results to the host fragment, choosing by the type given at
 * construction. 0 expects a CreateUserFragment and opens an avatar crop dialog, 2 expects a
 * SettingsFragment and starts a backup, and any other value expects a TemplateManagementFragment
 * and uploads a template. Each branch acts only when the result code is RESULT_OK and the returned
 * intent carries a data Uri; otherwise nothing happens. Fragment results always reload a
 * RecordDetailFragment. Type must match the fragment's class, because the casts throw
 * ClassCastException otherwise, and all async work runs in the fragment's lifecycleScope.
 */
package com.belletec.zhujienote

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.view.CropImageView
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener

class ActivityResultHandler(val fragment: Fragment, val type: Int) :
    ActivityResultCallback<Any?>, FragmentResultListener {

    override fun onActivityResult(o: Any?) {
        // The cast assumes the callback was registered with a contract that yields ActivityResult;
        // any other payload throws ClassCastException.
        val result = o as ActivityResult
        when (type) {
            0 -> {
                fragment as CreateUserFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // avatarUri is stored before the dialog appears, so it keeps the picked image
                    // even if the user later cancels the crop.
                    result.data?.data?.let { uri ->
                        fragment.avatarUri = uri
                        // 显示裁切对话框
                        val dialogView = LayoutInflater.from(fragment.requireContext())
                            .inflate(R.layout.dialog_crop_avatar, null)
                        val cropImageView = dialogView.findViewById<CropImageView>(R.id.image_crop_preview)
                        val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btn_cancel_crop)
                        val btnConfirm = dialogView.findViewById<MaterialButton>(R.id.btn_confirm_crop)
                        // The preview loads in a coroutine, so the dialog is built and shown
                        // without waiting for the image.
                        fragment.lifecycleScope.launch {
                            fragment.showCropImageDialog(uri, cropImageView)
                        }
                        val btnRemove = dialogView.findViewById<MaterialButton>(R.id.btn_remove_avatar)
                        val rotateBtn = dialogView.findViewById<ImageButton>(R.id.btn_rotate)
                        val builder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
                        builder.setView(dialogView)
                        val dialog = builder.create()
                        rotateBtn.setOnClickListener { cropImageView.rotate() }
                        btnCancel.setOnClickListener { dialog.dismiss() }
                        // Confirm crops, saves avatar_cropped.jpg and shows it; remove deletes the
                        // avatar files and restores the placeholder. Both close the dialog.
                        btnConfirm.setOnClickListener(CropSaveClickListener(cropImageView, fragment, dialog))
                        btnRemove.setOnClickListener(MultiActionClickListener(fragment, dialog, 0))

                        dialog.show()
                    }
                }
            }
            2 -> {
                fragment as SettingsFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let { uri ->
                        val progressDialog = fragment.showProgressDialog(
                            fragment.getString(R.string.progress_backup_starting),
                            fragment.getString(R.string.progress_please_wait)
                        )
                        // The dialog is shown before the backup coroutine starts, and the same
                        // instance is passed into performBackupWithUri.
                        progressDialog.show()

                        fragment.lifecycleScope.launch {
                            fragment.performBackupWithUri(uri, progressDialog)
                        }
                    }
                }
            }
            else -> {
                fragment as TemplateManagementFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let { uri ->
                        fragment.lifecycleScope.launch {
                            fragment.handleTemplateUpload(uri)
                        }
                    }
                }
            }
        }
    }

    /**
     * requestKey and result are ignored, so every fragment result this listener receives triggers
     * a reload.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment as RecordDetailFragment
        fragment.lifecycleScope.launch {
            fragment.loadRecordDetail()
        }
    }
}
