/*
 * Top-level wrappers that either forward straight to a CreateUserFragment member or build a task
 * object and run it at once. Each takes the fragment as an argument. The suspend wrappers can only
 * be called from a coroutine or another suspend function.
 */
package com.belletec.zhujienote

import android.graphics.Bitmap
import android.net.Uri
import com.belletec.zhujienote.view.CropImageView
import androidx.appcompat.app.AlertDialog
import unnamed.SyncResult

// Call forms the create-user pieces use for one another (top-level, fragment passed as an argument).

internal suspend fun createUser(
    email: String, code: String, password: String, confirmPassword: String,
    userName: String, firmName: String, phone: String, fragment: CreateUserFragment
) = fragment.performCreateUser(email, code, password, confirmPassword, userName, firmName, phone)

internal suspend fun updateUser(fragment: CreateUserFragment, phone: String, firmName: String, userName: String, email: String) =
    fragment.updateUserCoroutine(phone, firmName, userName, email)

internal suspend fun sendEmailCode(email: String, fragment: CreateUserFragment) = fragment.sendEmailCode(email)

/**
 * The task's run() is called directly, so it runs on the caller's thread before this returns.
 */
internal fun showUpdateUserNotFoundToast(fragment: CreateUserFragment) = UpdateUserNotFoundToastTask(fragment).run()

internal fun showUpdateUserSavingToast(fragment: CreateUserFragment) = UpdateUserSavingToastTask(fragment).run()

internal fun showUpdateUserSyncFailedToast(fragment: CreateUserFragment, result: SyncResult) = UpdateUserSyncFailedToastTask(fragment, result).run()

internal fun showUpdateUserSuccess(fragment: CreateUserFragment) = UpdateUserSuccessTask(fragment).run()

/**
 * The dialog is dismissed first, if there is one, and then the error toast task runs with the
 * exception.
 */
internal fun showUpdateUserError(dialog: AlertDialog?, fragment: CreateUserFragment, e: Exception) {
    dialog?.dismiss()
    UpdateUserErrorToastTask(fragment, e).run()
}

/**
 * Forwards the uri to the fragment, and the Bitmap is nullable, so callers must handle null.
 */
internal fun loadBitmap(fragment: CreateUserFragment, uri: Uri): Bitmap? = fragment.loadCropBitmap(uri)

internal fun showCropImage(bitmap: Bitmap?, cropImageView: CropImageView, fragment: CreateUserFragment) =
    fragment.showCropImage(bitmap, cropImageView)

internal suspend fun saveCroppedBitmap(fragment: CreateUserFragment, bitmap: Bitmap) = fragment.saveCroppedBitmap(bitmap)

internal suspend fun removeAvatar(fragment: CreateUserFragment) = fragment.removeAvatar()
