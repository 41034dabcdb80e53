/*
 * Fills the create-user form fields from a User and loads its avatar with Coil as a circle-cropped
 * image when the stored path points to an existing file.
 */
package com.belletec.zhujienote

import coil.load
import coil.transform.CircleCropTransformation
import com.belletec.zhujienote.data.User
import java.io.File

/** 将用户数据绑定到 UI 控件：填充文本框并通过 Coil 加载圆形头像 */
internal fun CreateUserFragment.bindUserInfo(user: User) {
    binding.editFirmName.setText(user.firmName)
    binding.editUserName.setText(user.userName)
    // A null email or phone sets the field to empty text, replacing any earlier input.
    binding.editEmail.setText(user.email ?: "")
    binding.editPhone.setText(user.phone ?: "")
    user.avatarPath?.let { path ->
        val file = File(path)
        // A missing file leaves the avatar view unchanged; placeholder and error both use the
        // system camera icon.
        if (file.exists()) {
            binding.avatarImage.load(file) {
                transformations(CircleCropTransformation())
                placeholder(android.R.drawable.ic_menu_camera)
                error(android.R.drawable.ic_menu_camera)
            }
        }
    }
}
