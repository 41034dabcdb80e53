/*
 * Loads the saved avatar file into the avatar image with Coil, cropped to a circle.
 */
package com.belletec.zhujienote

import coil.load
import coil.transform.CircleCropTransformation
import java.io.File

internal fun CreateUserFragment.showCroppedAvatar() {
    // Does nothing when no avatar has been saved or its file no longer exists.
    val uri = avatarUri ?: return
    val avatarFile = File(uri.path ?: "")
    if (avatarFile.exists()) {
        binding.avatarImage.load(avatarFile) {
            transformations(CircleCropTransformation())
            placeholder(android.R.drawable.ic_menu_camera)
            error(android.R.drawable.ic_menu_camera)
        }
    }
}
