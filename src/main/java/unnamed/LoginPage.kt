/*
 * A Compose login form that keeps the email, password, code and mode in its own remembered state
 * and passes them out through the caller's callbacks. Loading, error and send-code countdown
 * arrive as parameters. Validity is recomputed from the current state on every recomposition and
 * gates both the send-code and submit buttons. Switching mode keeps whatever was typed in the
 * other mode's field.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.belletec.zhujienote.R
import com.belletec.zhujienote.ui.compose.LoginMode

/**
 * 登录页（LoginPage.java 的 LoginForm）：密码登录 / 验证码登录两种模式，输入内容保存在页面自己的状态里。
 * 密码登录要求邮箱格式正确且密码至少 8 位，验证码登录要求 6 位验证码。
 */
@Composable
fun LoginPage(
    onPasswordLogin: (String, String) -> Unit,
    onCodeLogin: (String, String) -> Unit,
    onSendCode: (String) -> Unit,
    onForgotPassword: () -> Unit,
    onNoAccount: () -> Unit,
    isLoading: Boolean,
    errorMessage: String?,
    canSendCode: Boolean,
    sendCodeLoading: Boolean,
    sendCodeSuccess: Boolean,
    remainingSeconds: Int
) {
    // remember keeps these values across recompositions only, so they are lost on a configuration
    // change or when the page leaves composition.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var mode by remember { mutableStateOf(LoginMode.PASSWORD) }
    val validEmail = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(email)
    // Password mode needs at least 8 characters, so a 7-character password keeps submit disabled.
    // Code mode needs exactly 6 characters, and their content is not checked.
    val canSubmit = !isLoading && validEmail &&
        if (mode == LoginMode.PASSWORD) password.length >= 8 else code.length == 6
    // Reads mode when clicked and sends only the current mode's secret; the other field is
    // ignored.
    val submit = { if (mode == LoginMode.PASSWORD) onPasswordLogin(email, password) else onCodeLogin(email, code) }

    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.login_title), style = MaterialTheme.typography.headlineSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { mode = LoginMode.PASSWORD }) { Text("密码登录") }
            TextButton(onClick = { mode = LoginMode.VERIFY_CODE }) { Text("验证码登录") }
        }
        OutlinedTextField(
            value = email, onValueChange = { email = it.trim() }, label = { Text("邮箱") },
            isError = email.isNotEmpty() && !validEmail,
            supportingText = if (email.isNotEmpty() && !validEmail) ({ Text("邮箱格式不正确") }) else null,
            singleLine = true, modifier = Modifier.fillMaxWidth()
        )
        if (mode == LoginMode.PASSWORD) {
            OutlinedTextField(
                value = password, onValueChange = { password = it }, label = { Text("密码") },
                visualTransformation = PasswordVisualTransformation(), singleLine = true, modifier = Modifier.fillMaxWidth()
            )
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(
                    value = code, onValueChange = { code = it.take(6) }, label = { Text("验证码") },
                    singleLine = true, modifier = Modifier.weight(1f)
                )
                // Enabled by the caller's canSendCode together with a valid email; the countdown
                // alone does not disable the button.
                Button(onClick = { onSendCode(email) }, enabled = canSendCode && validEmail) {
                    Text(
                        when {
                            sendCodeLoading -> "发送中..."
                            sendCodeSuccess && remainingSeconds > 0 -> "${remainingSeconds}s"
                            else -> "获取验证码"
                        }
                    )
                }
            }
        }
        if (errorMessage != null) Text(errorMessage, color = MaterialTheme.colorScheme.error)
        // canSubmit is false while isLoading, so taps during a login attempt are ignored.
        Button(onClick = submit, enabled = canSubmit, modifier = Modifier.fillMaxWidth()) {
            Text(if (isLoading) "登录中..." else "登录")
        }
        Row {
            TextButton(onClick = onForgotPassword) { Text("忘记密码？") }
            TextButton(onClick = onNoAccount) { Text(stringResource(R.string.login_no_account)) }
        }
    }
}
