/*
 * Shows the sign-in screen as Compose content inside a fragment. It handles password login,
 * email-code login, sending the email code with a countdown, and password reset through
 * AuthApiService. A successful login runs these steps in order: switch the local database to the
 * returned user, copy the profile and avatar into it, import the server's preferences, save the
 * login and token, then leave the page. Every handler reports back through a (success, error)
 * callback. The internal wrappers turn that callback into writes on MutableState objects for other
 * callers.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.User
import com.belletec.zhujienote.logger.LokiLogger
import com.belletec.zhujienote.service.AuthApiService
import com.belletec.zhujienote.service.PreferencesSyncService
import com.belletec.zhujienote.service.UserSyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ForgotPasswordDialog
import unnamed.LoginByEmailCodeRequest
import unnamed.LoginByPasswordRequest
import unnamed.LoginPage
import unnamed.LoginStateStore
import unnamed.ResetPasswordRequest
import unnamed.PreferencesManager
import unnamed.UserData
import androidx.compose.runtime.MutableState

/**
 * 初始设置/登录Fragment
 */
class InitialSetupFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code, not inflated. Its composition is disposed when the view
        // tree's lifecycle is destroyed, not when the fragment is.
        val composeView = ComposeView(requireContext())
        
        // 设置生命周期策略，避免视图生命周期泄漏
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // InitialSetupContent is a member composable, so its lambdas can call requireContext,
        // findNavController and the private handlers of this fragment.
        composeView.setContent {
            InitialSetupContent()
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The check keeps the log call from running when the logger has not been set up.
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().info(
                "进入初始化/登录界面",
                mapOf("module" to "app", "action" to "view", "screen" to "InitialSetupFragment")
            )
        }
        // 返回键回调，注册时处于未启用状态
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(false) {
                // The callback is registered disabled, and nothing here enables it. If it were
                // enabled, back would close the whole activity instead of navigating. It is tied
                // to viewLifecycleOwner, so it is removed with the view.
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }

    /**
     * 初始化设置内容
     */
    @Composable
    fun InitialSetupContent() {
        // 管理状态
        val loginStateManager = remember { LoginStateStore(requireContext()) }
        // This scope belongs to the composition. Leaving the composition cancels any running login
        // and the code countdown.
        val coroutineScope = rememberCoroutineScope()
        
        // These states use remember, not rememberSaveable. They survive recomposition but are
        // reset on a configuration change.
        var showForgotPassword by remember { mutableStateOf(false) }
        var isLoading by remember { mutableStateOf(false) }
        var errorMessage by remember { mutableStateOf<String?>(null) }
        var sendCodeLoading by remember { mutableStateOf(false) }
        var sendCodeSuccess by remember { mutableStateOf(false) }
        var remainingSeconds by remember { mutableStateOf(0) }
        // The running countdown is held here so a second send can cancel the first. Otherwise two
        // loops would each decrement remainingSeconds.
        var countdownJob by remember {
            mutableStateOf<Job?>(null)
        }
        
        Box(modifier = Modifier.fillMaxSize()) {
            // The lambdas and state are passed by position. Their order must match LoginPage's
            // parameters.
            LoginPage(
                { email, password ->
                    isLoading = true
                    errorMessage = null
                    // The callback clears isLoading on both outcomes but sets errorMessage only on
                    // failure. A success leaves the previous null in place.
                    coroutineScope.launch {
                        handlePasswordLogin(email, password, loginStateManager) { success, error ->
                            isLoading = false
                            if (!success) errorMessage = error
                        }
                    }
                },
                { email, code ->
                    isLoading = true
                    errorMessage = null
                    coroutineScope.launch {
                        handleEmailCodeLogin(email, code, loginStateManager) { success, error ->
                            isLoading = false
                            if (!success) errorMessage = error
                        }
                    }
                },
                { email ->
                    sendCodeLoading = true
                    errorMessage = null
                    // 发送邮箱验证码，成功后开始倒计时
                    coroutineScope.launch {
                        // On success the Result carries the server's cooldown in seconds.
                        val result = AuthApiService.sendEmailCode(email, "login")
                        sendCodeLoading = false
                        // A failure without a message falls back to the fixed Chinese text.
                        result.fold(
                            onSuccess = { seconds ->
                                sendCodeSuccess = true
                                remainingSeconds = minOf(seconds, 60)
                                countdownJob?.cancel()
                                countdownJob = coroutineScope.launch {
                                    // The cooldown is capped at 60. For example, a server value of
                                    // 90 gives 60 one-second ticks, after which the loop ends.
                                    while (remainingSeconds > 0) {
                                        delay(1000L)
                                        remainingSeconds--
                                    }
                                    // Clearing this flag, together with remainingSeconds at 0 and
                                    // sendCodeLoading false, is what re-enables the send button.
                                    sendCodeSuccess = false
                                }
                            },
                            onFailure = { e ->
                                errorMessage = e.message ?: "验证码发送失败，请重试"
                            }
                        )
                    }
                },
                { showForgotPassword = true },
                { findNavController().navigate(R.id.action_initialSetupFragment_to_createUserFragment) },
                isLoading,
                errorMessage,
                !sendCodeLoading && !sendCodeSuccess && remainingSeconds == 0,
                sendCodeLoading,
                sendCodeSuccess,
                remainingSeconds
            )
        }

        // The dialog shares isLoading and errorMessage with the login page. A successful reset
        // closes it. A failure keeps it open and shows the error.
        if (showForgotPassword) {
            ForgotPasswordDialog(
                { showForgotPassword = false },
                { email, code, newPassword ->
                    coroutineScope.launch {
                        handleResetPassword(email, code, newPassword) { success, error ->
                            if (success) {
                                showForgotPassword = false
                            } else {
                                errorMessage = error
                            }
                        }
                    }
                },
                isLoading,
                errorMessage
            )
        }
    }

    /** Back to the page under the login page; after a logout nothing is under it, so home. */
    private fun leaveLoginPage() {
        // When nothing is on the back stack, it navigates home and pops initialSetupFragment
        // inclusively, so back from home does not return to login.
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
        else findNavController().navigate(R.id.navigation_home, null, androidx.navigation.NavOptions.Builder()
            .setPopUpTo(R.id.initialSetupFragment, true).build())
    }

    /**
     * 验证码登录
     */
    private suspend fun handleEmailCodeLogin(
        email: String,
        code: String,
        loginStateManager: LoginStateStore,
        callback: (Boolean, String?) -> Unit
    ) {
        try {
            // getOrElse is inline, so this return exits handleEmailCodeLogin itself. The callback
            // has then run once and the rest of the login is skipped.
            val authResult = AuthApiService.loginByEmailCode(LoginByEmailCodeRequest(email, code)).getOrElse { e ->
                callback(false, "登录失败: ${e.message}")
                return
            }
            // The switch comes before the sync and preference steps, so their database and
            // preference writes follow it.
            AppDatabase.switchToUser(requireContext(), authResult.userId)
            val userId = authResult.userId
            val userData = authResult.userData
            
            // 同步用户信息（含头像）
            syncUserFromLoginResponse(userData, userId)
            
            // 拉取并应用服务端偏好设置
            fetchAndApplyPreferences(userId)
            
            // An empty nickname falls back to name. For example, nickName "" with name "Acme"
            // gives "Acme", and nickName "Li" gives "Li".
            val displayName = if (userData.nickName.isEmpty()) userData.name else userData.nickName
            loginStateManager.saveLogin(userId, userData.email, displayName, userData.name)
            loginStateManager.saveToken(authResult.token)
            // If the fragment is detached, activity is null and the navigation is skipped, but the
            // callback below still reports success.
            activity?.runOnUiThread { leaveLoginPage() }
            callback(true, null)
        } catch (e: Exception) {
            callback(false, "登录失败: ${e.message}")
        }
    }
    
    /**
     * 密码登录
     */
    private suspend fun handlePasswordLogin(
        email: String,
        password: String,
        loginStateManager: LoginStateStore,
        callback: (Boolean, String?) -> Unit
    ) {
        try {
            // This follows the same sequence as the email-code path. Only the request type and API
            // call differ.
            val authResult = AuthApiService.loginByPassword(LoginByPasswordRequest(email, password)).getOrElse { e ->
                callback(false, "登录失败: ${e.message}")
                return
            }
            AppDatabase.switchToUser(requireContext(), authResult.userId)
            val userId = authResult.userId
            val userData = authResult.userData
            
            // 同步用户信息（含头像）
            syncUserFromLoginResponse(userData, userId)
            
            // 拉取并应用服务端偏好设置
            fetchAndApplyPreferences(userId)
            
            val displayName = if (userData.nickName.isEmpty()) userData.name else userData.nickName
            loginStateManager.saveLogin(userId, userData.email, displayName, userData.name)
            loginStateManager.saveToken(authResult.token)
            // Navigation happens before the callback clears the loading state.
            activity?.runOnUiThread { leaveLoginPage() }
            callback(true, null)
        } catch (e: Exception) {
            callback(false, "登录失败: ${e.message}")
        }
    }
    
    /** InitialSetupActionHandler 的验证码登录：同页面的登录路径，结果写入状态 */
    internal suspend fun handleEmailCodeLogin(email: String, code: String, loginStateManager: LoginStateStore, loadingState: MutableState<Boolean>, resultState: MutableState<Boolean?>) =
        handleEmailCodeLogin(email, code, loginStateManager) { success, _ -> loadingState.value = false; resultState.value = success }

    /** InitialSetupActionHandler 的密码登录 */
    internal suspend fun handlePasswordLogin(email: String, password: String, loginStateManager: LoginStateStore, loadingState: MutableState<Boolean>, resultState: MutableState<Boolean?>) =
        handlePasswordLogin(email, password, loginStateManager) { success, _ -> loadingState.value = false; resultState.value = success }

    /** InitialSetupSubmitHandler：以邮箱和密码登录，失败信息写入 errorState */
    internal suspend fun submitInitialSetup(password: String, savingState: MutableState<Boolean>, scope: CoroutineScope, emailState: MutableState<String>, pinState: MutableState<String>, nameState: MutableState<String>, errorState: MutableState<String?>) =
        handlePasswordLogin(emailState.value, password, LoginStateStore(requireContext())) { success, error -> savingState.value = false; if (!success) errorState.value = error }

    /** InitialSetupTripleHandler：重置密码（邮箱、验证码、新密码），失败信息写入 errorState */
    internal suspend fun handleCredentialSubmit(email: String, code: String, newPassword: String, firstState: MutableState<String>, errorState: MutableState<String>) =
        handleResetPassword(email, code, newPassword) { success, error -> if (!success) errorState.value = error ?: "" }

    /**
     * 重置密码（忘记密码场景）
     */
    private suspend fun handleResetPassword(
        email: String,
        code: String,
        newPassword: String,
        callback: (Boolean, String?) -> Unit
    ) {
        // A failed Result and a thrown exception both produce the same prefixed message.
        try {
            // newPassword fills both password positions of the request.
            AuthApiService.resetPassword(
                ResetPasswordRequest(email, code, newPassword, newPassword)
            ).fold(
                onSuccess = { callback(true, null) },
                onFailure = { e -> callback(false, "密码重置失败: ${e.message}") }
            )
        } catch (e: Exception) {
            callback(false, "密码重置失败: ${e.message}")
        }
    }
    
    /**
     * 从登录响应中同步用户信息到本地数据库
     */
    private suspend fun syncUserFromLoginResponse(userData: UserData, userId: String) {
        // The database access and avatar download run on the IO dispatcher. The caller resumes on
        // its own dispatcher afterwards.
        withContext(Dispatchers.IO) {
            // Any failure here is logged and swallowed, so the login still completes without the
            // local profile update.
            try {
                val database = AppDatabase.getDatabase(requireContext())
                val userSyncService = UserSyncService(requireContext())
                
                // 下载头像到本地
                val localAvatarPath = if (userData.avatarUrl.isNotEmpty()) {
                    // An empty URL skips the download. A download that returns null also leaves
                    // localAvatarPath null.
                    userSyncService.downloadAvatar(userData.avatarUrl, userId)?.absolutePath
                } else null
                
                // 更新或插入用户到本地数据库
                val existingUser = database.userDao().getUser()
                // getUser takes no id. With no stored row, a new one is inserted with an empty
                // wechatId and no QR code.
                if (existingUser == null) {
                    database.userDao().insertUser(
                        User(
                            serverId = userId,
                            email = userData.email,
                            firmName = userData.name,
                            userName = userData.nickName,
                            wechatId = "",
                            avatarPath = localAvatarPath,
                            wechatQrCodePath = null
                        )
                    )
                } else {
                    // Phone, wechatId and QR path are kept from the stored row. The avatar keeps
                    // its old path when no new file was downloaded, for example when avatarUrl is
                    // empty.
                    database.userDao().updateUser(
                        existingUser.id,
                        userData.name,
                        userData.nickName,
                        userData.email,
                        existingUser.phone,
                        existingUser.wechatId,
                        localAvatarPath ?: existingUser.avatarPath,
                        existingUser.wechatQrCodePath
                    )
                }
                Log.i("InitialSetupFragment", "用户信息同步完成，avatarPath=${localAvatarPath}")
            } catch (e: Exception) {
                // 不阻断登录流程
                Log.e("InitialSetupFragment", "同步用户信息失败", e)
            }
        }
    }
    
    /**
     * 拉取并应用服务端偏好设置
     */
    private suspend fun fetchAndApplyPreferences(userId: String) {
        // Like the user sync, this runs on IO and swallows its own errors.
        withContext(Dispatchers.IO) {
            try {
                val prefsService = PreferencesSyncService(requireContext())
                val result = prefsService.fetchPreferences(userId)
                val preferences = result.preferences
                // Preferences are imported only when the fetch reports success and returns data.
                // Otherwise the local preferences stay unchanged.
                if (result.success && preferences != null) {
                    // The manager is created per userId, so the import applies to the user who
                    // just logged in.
                    val preferencesManager = PreferencesManager(requireContext(), userId)
                    preferencesManager.importPreferences(preferences)
                }
            } catch (e: Exception) {
                // 不阻断登录流程
                Log.e("InitialSetupFragment", "拉取偏好设置失败", e)
            }
        }
    }
}
