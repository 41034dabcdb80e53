/*
 * Handles the two buttons of CreateUserFragment: clickType 0 sends an email verification code, and
 * any other value submits the form. Submitting updates the user when editMode is set and registers
 * a new one otherwise. Every check reads trimmed text from the fragment's binding. It stops at the
 * first failure with a short toast and moves focus to the field at fault. The network step is
 * launched in the fragment's lifecycleScope, so it ends with that lifecycle.
 */
package com.belletec.zhujienote

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CreateUserClickListener(
    val fragmentRef: CreateUserFragment,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                fragmentRef.binding.apply {
                    val email = editEmail.text.toString().trim()

                    // Sending a code needs only a non-empty email that matches the pattern below;
                    // the other fields are not read.
                    if (email.isEmpty()) {
                        Toast.makeText(fragmentRef.requireContext(), "请先输入邮箱", Toast.LENGTH_SHORT).show()
                        editEmail.requestFocus()
                        return
                    }

                    val emailRegex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
                    if (!email.matches(emailRegex)) {
                        Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_invalid_email), Toast.LENGTH_SHORT).show()
                        editEmail.requestFocus()
                        return
                    }

                    // The code button is disabled before the request starts and is not re-enabled
                    // in this listener, so a second tap cannot send another code while
                    // sendEmailCode runs.
                    btnGetVerifyCode.isEnabled = false

                    fragmentRef.lifecycleScope.launch {
                        sendEmailCode(email, fragmentRef)
                    }
                }
            }

            else -> {
                // In edit mode only the firm name and user name are required. Email and phone are
                // passed on as typed, even if empty, and no password or code is read.
                if (fragmentRef.editMode) {
                    fragmentRef.binding.apply {
                        val firmName = editFirmName.text.toString().trim()
                        val userName = editUserName.text.toString().trim()
                        val email = editEmail.text.toString().trim()
                        val phone = editPhone.text.toString().trim()

                        if (firmName.isEmpty()) {
                            Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_firm_name_empty), Toast.LENGTH_SHORT).show()
                            editFirmName.requestFocus()
                            return
                        }
                        if (userName.isEmpty()) {
                            Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_user_name_empty), Toast.LENGTH_SHORT).show()
                            editUserName.requestFocus()
                            return
                        }

                        fragmentRef.lifecycleScope.launch {
                            updateUser(fragmentRef, phone, firmName, userName, email)
                        }
                    }
                } else {
                    fragmentRef.binding.apply {
                        val firmName = editFirmName.text.toString().trim()
                        val userName = editUserName.text.toString().trim()
                        val email = editEmail.text.toString().trim()
                        val phone = editPhone.text.toString().trim()
                        val verifyCode = verifyCodeInput.text.toString().trim()
                        val password = editPassword.text.toString().trim()
                        val confirmPassword = editConfirmPassword.text.toString().trim()

                        // Registration checks run in a fixed order: firm name, user name, email,
                        // code, password length, password match, then agreement. Only the first
                        // failing field is reported.
                        if (firmName.isEmpty()) {
                            Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_firm_name_empty), Toast.LENGTH_SHORT).show()
                            editFirmName.requestFocus()
                            return
                        }

                        if (userName.isEmpty()) {
                            Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_user_name_empty), Toast.LENGTH_SHORT).show()
                            editUserName.requestFocus()
                            return
                        }

                        if (email.isEmpty()) {
                            Toast.makeText(fragmentRef.requireContext(), "请输入邮箱", Toast.LENGTH_SHORT).show()
                            editEmail.requestFocus()
                            return
                        }

                        val emailRegex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
                        if (!email.matches(emailRegex)) {
                            Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_invalid_email), Toast.LENGTH_SHORT).show()
                            editEmail.requestFocus()
                            return
                        }

                        if (verifyCode.isEmpty()) {
                            Toast.makeText(fragmentRef.requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show()
                            verifyCodeInput.requestFocus()
                            return
                        }

                        // Length is measured after trimming, so "  abc1234 " counts as 7
                        // characters and is rejected.
                        if (password.length < 8) {
                            Toast.makeText(fragmentRef.requireContext(), "密码长度不能少于8位", Toast.LENGTH_SHORT).show()
                            editPassword.requestFocus()
                            return
                        }

                        // Both passwords were trimmed, so they match even when they differ only in
                        // surrounding spaces.
                        if (password != confirmPassword) {
                            Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.register_password_mismatch), Toast.LENGTH_SHORT).show()
                            editConfirmPassword.requestFocus()
                            return
                        }

                        if (!fragmentRef.editMode && !checkboxAgreement.isChecked) {
                            Toast.makeText(fragmentRef.requireContext(), "请先阅读并同意隐私政策", Toast.LENGTH_SHORT).show()
                            checkboxAgreement.requestFocus()
                            return
                        }

                        // confirmPassword is passed along with password although the two are known
                        // to be equal at this point.
                        fragmentRef.lifecycleScope.launch {
                            createUser(email, verifyCode, password, confirmPassword, userName, firmName, phone, fragmentRef)
                        }
                    }
                }
            }
        }
    }
}
