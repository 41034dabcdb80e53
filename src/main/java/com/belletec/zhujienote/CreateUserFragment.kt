/*
 * Drives one screen used both to register a new user and to edit the signed-in user's profile,
 * with the mode read from the "isEditMode" argument in onViewCreated. setupUIForMode shows or
 * hides views and binds click handlers for that mode. In edit mode, loadUserInfoFromServer fills
 * the form from the server and caches a User in Room. onSaveUserClicked then sends changed fields,
 * updates that row, syncs case preferences and optionally changes the password. Registration runs
 * createUser: it validates input, calls the register API with a client-generated id, switches the
 * Room database to that id, uploads any chosen avatar, inserts the user and opens MainActivity.
 * currentUser and casePrefs are shared between loading and saving, so a save needs a completed
 * load first.
 */
package com.belletec.zhujienote

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.squareup.picasso.Picasso
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.User
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContentPickContract
import com.belletec.zhujienote.view.CropImageView
import unnamed.CreateUserBinding
import unnamed.EnglishOnlyInputFilter
import unnamed.KeyboardUtil
import unnamed.LoginStateStore

class CreateUserFragment : Fragment() {

    private var _binding: CreateUserBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView, so
     * coroutines that outlive the view must not touch it.
     */
    val binding get() = _binding!!
    /**
     * Chosen avatar URI, read at registration time: a "file" URI is used by path, any other scheme
     * is copied into app storage by copyAvatar first.
     */
    internal var avatarUri: Uri? = null
    /**
     * Read-only alias of avatarUri for code outside this class.
     */
    internal val selectedAvatarUri get() = avatarUri
    @JvmField var editMode = false  // 是否为编辑模式
    /**
     * Assigned only after a successful server load in loadUserInfoFromServer; onSaveUserClicked
     * reads it, so saving before that load finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var currentUser: User  // 编辑模式下的当前用户数据
    /**
     * Two-state switch for onChangeEmailClicked: false means the next click unlocks the field,
     * true means the next click submits it.
     */
    internal var emailEnabled = false  // 邮箱是否可编辑
    internal var avatarRemoved = false  // 头像是否已移除
    @JvmField var user: User? = null  // 本地数据库中的用户
    internal lateinit var userSyncService: com.belletec.zhujienote.service.UserSyncService
    internal lateinit var loginStateManager: LoginStateStore
    internal lateinit var preferencesSyncService: com.belletec.zhujienote.service.PreferencesSyncService
    /**
     * Starts as two nulls and is replaced when the profile loads; onSaveUserClicked turns any null
     * into an empty string before syncing.
     */
    private var casePrefs: Pair<String?, String?> = Pair(null, null)  // 服务器上的案件偏好（分类, 所属机构）
    private var phoneNumber: String? = null  // 手机号（从Arguments获取）
    @JvmField var userId: String? = null  // 用户ID（从Arguments获取）
    /**
     * Cancelled and cleared in onDestroyView so no tick outlives the views it would update.
     */
    internal var countDownTimer: android.os.CountDownTimer? = null  // 验证码倒计时

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires; launching later from a click is then
     * allowed.
     */
    @JvmField val avatarPickerLauncher = registerForActivityResult(
        ContentPickContract(1), ActivityResultHandler(this, 0)
    )

    // QR码图片选择器
    @JvmField val qrcodePickerLauncher = registerForActivityResult(
        ContentPickContract(1)
    ) { result -> val uri = (result as androidx.activity.result.ActivityResult).data?.data
        // The result is cast to ActivityResult; a cancelled pick has no data URI, so the preview
        // keeps its previous image.
        if (uri != null) {
            // 显示选中的QR码图片
            binding.qrcodeImage.setImageURI(uri)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = CreateUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The timer is stopped before the view is torn down, since its callbacks could otherwise
        // run against views that no longer exist.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        // Cleared after super so the binding stays usable during the base teardown, and later
        // reads through binding fail fast.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Built here rather than at field level because requireContext only succeeds once the
        // fragment is attached.
        userSyncService = com.belletec.zhujienote.service.UserSyncService(requireContext())
        loginStateManager = LoginStateStore(requireContext())
        preferencesSyncService = com.belletec.zhujienote.service.PreferencesSyncService(requireContext())

        // 读取Arguments中的编辑模式参数、手机号和用户ID
        editMode = arguments?.getBoolean("isEditMode", false) ?: false
        phoneNumber = arguments?.getString("phoneNumber")
        userId = arguments?.getString("userId")

        // 初始化界面（区分编辑/注册模式）
        setupUIForMode()
    }

    /**
     * Mode-specific setup comes first, then handlers shared by both modes; the agreement block is
     * hidden again afterwards for edit mode.
     */
    private fun setupUIForMode() {
        if (editMode) {
            binding.toolbarTitle.text = getString(R.string.title_user_info)
        } else {
            binding.toolbarTitle.text = getString(R.string.title_register_user)
        }

        // 返回按钮
        binding.btnBack.setOnClickListener(unnamed.CreateUserClickListener(this, 0))

        if (editMode) {
            // === 编辑模式配置 ===
            // 加载用户信息
            lifecycleScope.launch(Dispatchers.IO) { loadUserInfo() }

            binding.btnCreateUser.text = getString(R.string.btn_save)

            // 显示取消按钮和更换邮箱按钮
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnChangeEmail.visibility = View.VISIBLE

            // 隐藏密码相关组件
            binding.layoutPassword.visibility = View.GONE
            binding.dividerPassword.visibility = View.GONE
            binding.layoutConfirmPassword.visibility = View.GONE
            binding.dividerConfirmPassword.visibility = View.GONE
            binding.textPasswordHint.visibility = View.GONE
            binding.editPhone.hint = getString(R.string.hint_enter_your_phone)

            // 编辑模式：取消 30%，保存 70%，间距 12dp
            val btnCancelParams = binding.btnCancel.layoutParams as android.widget.LinearLayout.LayoutParams
            btnCancelParams.weight = 0.3f

            val btnCreateParams = binding.btnCreateUser.layoutParams as android.widget.LinearLayout.LayoutParams
            btnCreateParams.weight = 0.7f
            // dp to px by density, truncated by toInt: 12 at density 2.0 gives 24 px, at 1.5 gives
            // 18 px, at 2.625 gives 31 px.
            btnCreateParams.marginStart = (12 * resources.displayMetrics.density).toInt()  // 12dp 转 px

            // 邮箱默认不可编辑
            emailEnabled = false

            // 绑定更换邮箱和注销按钮事件
            binding.btnChangeEmail.setOnClickListener(unnamed.CreateUserClickListener(this, 1))
            binding.btnLogout.visibility = View.VISIBLE
            binding.btnLogout.setOnClickListener(unnamed.CreateUserClickListener(this, 2))

        } else {
            // === 注册模式配置 ===
            binding.layoutVerifyCode.visibility = View.VISIBLE

            // 注册模式：填充手机号
            if (phoneNumber != null) {
                binding.editPhone.setText(phoneNumber)
            }

            // 隐藏取消按钮
            binding.btnCancel.visibility = View.GONE
            binding.btnCreateUser.text = getString(R.string.btn_register)

            // 注册模式：保存按钮占满整个宽度
            val btnCreateParams = binding.btnCreateUser.layoutParams as android.widget.LinearLayout.LayoutParams
            // Weight and margin are set explicitly so registration mode does not depend on the
            // values declared in the layout.
            btnCreateParams.weight = 1.0f
            btnCreateParams.marginStart = 0

            binding.layoutAgreement.visibility = View.VISIBLE
            binding.checkboxAgreement.isChecked = false  // 默认不勾选，让用户主动选择
            
            // 设置隐私政策点击事件
            binding.textPrivacyPolicy.setOnClickListener(unnamed.CreateUserClickListener(this, 3))
        }

        // Runs after the mode branches, so in edit mode the agreement row ends up hidden whatever
        // the branches did.
        if (editMode) {
            binding.layoutAgreement.visibility = View.GONE  // 编辑模式隐藏协议
        }

        // 头像点击事件
        binding.avatarImage.setOnClickListener(unnamed.CreateUserClickListener(this, 4))

        // 微信号二维码上传
        binding.btnUploadQrcode.setOnClickListener(unnamed.CreateUserClickListener(this, 5))

        // 保存用户事件
        // One button serves both modes and is routed by editMode at click time.
        binding.btnCreateUser.setOnClickListener(CreateUserClickListener(this, 1))

        binding.btnCancel.setOnClickListener { onCancelClicked() }

        // 手动缩起键盘：点击滚动容器或空白区域时关闭键盘
        val rootView = binding.root
        // 找到根布局中的 NestedScrollView
        val scrollView = findScrollView(rootView)
        // The manual keyboard dismissal is set up only when the layout really contains a
        // NestedScrollView; otherwise nothing is bound.
        if (scrollView != null) {
            KeyboardUtil.setupManualKeyboardDismiss(rootView, scrollView)
        }
        
        // 邮箱输入框限制只能输入英文字符
        binding.editEmail.filters = arrayOf(
            EnglishOnlyInputFilter()
        )

        // 获取验证码事件
        binding.btnGetVerifyCode.setOnClickListener(CreateUserClickListener(this, 0))
    }

    // 递归查找视图树中的第一个 NestedScrollView
    private fun findScrollView(view: View): NestedScrollView? {
        // Depth-first, pre-order search: the view itself first, then each child subtree in index
        // order, so the first match in layout order wins.
        if (view is NestedScrollView) {
            return view
        }
        if (view is ViewGroup) {
            // For a root with children [Toolbar, NestedScrollView], the toolbar subtree is
            // searched fully before the scroll view is returned.
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val found = findScrollView(child)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    private fun onChooseAvatarClicked() {
        avatarPickerLauncher.launch(arrayOf("image/*"))
    }
    
    // 验证姓名是否只包含英文、数字和空格
    private fun validateUserName(name: String): Boolean {
        // 空字符串不验证，让调用方处理
        if (name.isEmpty()) return true
        // The pattern admits any string made only of 7-bit ASCII characters, so "Zhang San 3" and
        // "O'Neil-2" pass while any CJK character fails; empty strings already returned true
        // above.
        val pattern = Pattern.compile("^[\\x00-\\x7F]*$")
        return pattern.matcher(name).matches()
    }
    
    private fun showInvalidUserNameError() {
        android.widget.Toast.makeText(
            requireContext(),
            "姓名仅能包含英文、数字及空格",
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
    
    // ========== 编辑模式：更换邮箱 ==========
    private fun onChangeEmailClicked() {
        // The first click unlocks the field and relabels the button; the second click reads the
        // trimmed text and restores the read-only state.
        if (!emailEnabled) {
            // 第一次点击：启用邮箱输入框
            emailEnabled = true
            binding.editEmail.isEnabled = true
            binding.editEmail.requestFocus()
            
            // 修改按钮文案为"确认更换"
            binding.btnChangeEmail.text = getString(R.string.btn_confirm_change)
            
            android.widget.Toast.makeText(
                requireContext(),
                "请输入新邮箱地址",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            
        } else {
            // 第二次点击：执行更换邮箱
            val newEmail = binding.editEmail.text.toString().trim()
            
            // 更换邮箱逻辑（占位实现）
            android.widget.Toast.makeText(
                requireContext(),
                "更换邮箱功能开发中...\n新邮箱：$newEmail",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            
            // 重置为只读状态
            emailEnabled = false
            // The field and button label are reset together so the next click starts a new cycle
            // at the unlock step.
            binding.editEmail.isEnabled = false
            binding.btnChangeEmail.text = getString(R.string.btn_change_email)
        }
    }
    
    // ========== 编辑模式：用户注销 ==========
    private fun onLogoutClicked() {
        // 弹出确认对话框
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle("确认注销")
            .setMessage("确定要退出登录吗？\n\n注意：本地数据不会被清除。")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                // 执行注销逻辑：返回上一页面
                parentFragmentManager.popBackStack()
                android.widget.Toast.makeText(
                    requireContext(),
                    "已退出登录",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
            .show()
    }
    
    // ========== 编辑模式：取消按钮 ==========
    private fun onCancelClicked() {
        // 直接关闭当前页面
        parentFragmentManager.popBackStack()
    }
    
    // ========== 编辑模式：加载用户信息 ==========
    private fun loadUserInfoFromServer() {
        lifecycleScope.launch {
            // A null id skips the network call entirely and only shows the toast in the else
            // branch.
            val uid = loginStateManager.getUserId()

            if (uid != null) {
                // 从服务器获取用户信息（唯一真相源）
                val serverResult = withContext(Dispatchers.IO) {
                    userSyncService.getUserById(uid)
                }

                // On failure the form stays empty and currentUser stays uninitialized, so a later
                // save attempt will throw.
                if (!serverResult.success || serverResult.data == null) {
                    Log.e("CreateUserFragment", "无法从服务器加载用户信息")
                    return@launch
                }

                // 填充表单
                val userData = serverResult.data
                binding.editEmail.setText(userData.email)
                binding.editPhone.setText(userData.phone)
                // Phone comes from the server and is locked; onSaveUserClicked never puts phone in
                // its update payload.
                binding.editPhone.isEnabled = false  // 手机号不可编辑
                binding.editFirmName.setText(userData.firmName)
                binding.editUserName.setText(userData.userName)
                // 仅在服务器有头像时覆盖；如果服务器为空，保留本地选择
                val avatarPath = userData.avatarPath
                // A null or blank server path leaves whatever avatar is currently shown, including
                // one just picked locally.
                if (!avatarPath.isNullOrBlank()) {
                    val avatarFile = File(avatarPath)
                    if (avatarFile.exists()) {
                        // Picasso's cache entry for the file is dropped first; the fixed name
                        // "avatar_cropped.jpg" also gets a timestamp query so each load uses a
                        // distinct URI for a file that may have been rewritten in place.
                        Picasso.get().invalidate(avatarFile)
                        val displayUri = if (avatarFile.name == "avatar_cropped.jpg") {
                            Uri.fromFile(avatarFile).buildUpon()
                                .appendQueryParameter("ts", System.currentTimeMillis().toString())
                                .build()
                        } else {
                            Uri.fromFile(avatarFile)
                        }
                        binding.avatarImage.setImageURI(displayUri)
                    } else {
                        // A path that no longer exists on this device falls back to the app icon.
                        binding.avatarImage.setImageResource(R.drawable.ic_launcher_round)
                    }
                }

                // 保存用户数据到 Room（使用服务器数据）
                casePrefs = preferencesSyncService.fetchCasePreferences(uid)
                // Built from server data with the local primary key pinned to 1, so this cached
                // profile always targets the same Room row id.
                currentUser = User(
                    serverId = uid,
                    email = userData.email,
                    phone = userData.phone,
                    firmName = userData.firmName,
                    userName = userData.userName,
                    avatarPath = avatarPath
                ).copy(id = 1)

                withContext(Dispatchers.IO) {
                    // The database handle is taken on IO together with the insert.
                    val database = AppDatabase.getDatabase(requireContext())
                    database.userDao().insertUser(currentUser)
                }

            } else {
                android.widget.Toast.makeText(
                    requireContext(),
                    "未找到用户信息",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    
    // ========== 注册模式：获取验证码 ==========
    private fun onGetVerifyCodeClicked() {
        // 验证码功能暂不可用
        android.widget.Toast.makeText(
            requireContext(),
            "验证码功能待开发",
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }

    private fun onChooseQrcodeClicked() {
        qrcodePickerLauncher.launch(arrayOf("image/*"))
    }



    // ========== 编辑模式：保存用户信息 ==========
    private fun onSaveUserClicked() {
        // All fields are trimmed; the phone value is read here but only email, firm name, user
        // name and avatar are sent.
        val email = binding.editEmail.text.toString().trim()
        val phone = binding.editPhone.text.toString().trim()
        val firmName = binding.editFirmName.text.toString().trim()
        val userName = binding.editUserName.text.toString().trim()
        val password = binding.editPassword.text.toString().trim()
        
        // 基本验证
        if (email.isEmpty() || userName.isEmpty()) {
            android.widget.Toast.makeText(
                requireContext(),
                "请填写邮箱和姓名",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        // 验证姓名是否只包含英文、数字和空格
        if (!validateUserName(userName)) {
            showInvalidUserNameError()
            return
        }
        
        // 可选：验证新密码（如果输入了密码）
        if (password.isNotEmpty()) {
            if (!isValidPassword(password)) {
                android.widget.Toast.makeText(
                    requireContext(),
                    "密码必须包含英文字母(a-z,A-Z)和数字(0-9)",
                    android.widget.Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        
        lifecycleScope.launch {
            // Server preferences that were never loaded are sent as empty strings rather than
            // nulls.
            val defaultCaseCategory = (casePrefs.first ?: "")
            val defaultOwnerFirm = (casePrefs.second ?: "")
            // The avatar is taken from the loaded profile, not from avatarUri, so a newly picked
            // image is not part of this update.
            val avatarValue = currentUser.avatarPath

            val updatePayload = mutableMapOf<String, String>()
            updatePayload["email"] = email
            updatePayload["firmName"] = firmName
            updatePayload["userName"] = userName
            // avatarPath is added only when non-blank, so a blank value never overwrites the
            // server's avatar.
            avatarValue?.takeIf { it.isNotBlank() }?.let { updatePayload["avatarPath"] = it }

            val updateResult = withContext(Dispatchers.IO) {
                // A missing serverId is sent as an empty string rather than aborting the save.
                userSyncService.updateUser(currentUser.serverId ?: "", updatePayload)
            }

            // Only a successful profile update triggers the local write, preference sync and
            // password change; a failure leaves everything local untouched.
            if (updateResult.success) {
                // 更新本地缓存
                val updatedUser = currentUser.copy(
                    email = email,
                    firmName = firmName,
                    userName = userName,
                    avatarPath = avatarValue ?: currentUser.avatarPath
                )

                withContext(Dispatchers.IO) {
                    val database = AppDatabase.getDatabase(requireContext())
                    // Updates by explicit columns on currentUser's local id, keeping phone, WeChat
                    // id and QR path as they were loaded.
                    database.userDao().updateUser(updatedUser.id, updatedUser.firmName, updatedUser.userName, updatedUser.email,
                        updatedUser.phone, updatedUser.wechatId, updatedUser.avatarPath, updatedUser.wechatQrCodePath)
                    // 同步偏好
                    val prefsResult = userSyncService.syncPreferences(
                        uid = currentUser.serverId ?: "",
                        caseCategory = defaultCaseCategory,
                        ownerFirm = defaultOwnerFirm
                    )
                    if (!prefsResult.success) {
                        android.util.Log.w("CreateUserFragment", "偏好同步失败: ${prefsResult.message}")
                    }
                    // 更新密码
                    if (password.isNotEmpty()) {
                        // The password change needs the stored token; without one it is skipped
                        // and only a warning is logged.
                        val token = loginStateManager.getToken()
                        if (token != null) {
                            val passwordResult = userSyncService.changePassword(currentUser.serverId ?: "", token, password)
                            if (!passwordResult.success) {
                                android.util.Log.w("CreateUserFragment", "密码更新失败: ${passwordResult.message}")
                            }
                        } else {
                            android.util.Log.w("CreateUserFragment", "无法获取 token，跳过密码更新")
                        }
                    }
                }
                
                android.widget.Toast.makeText(
                    requireContext(),
                    "用户信息已更新",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                
                // 重置密码字段
                binding.editPassword.setText("")
                binding.editConfirmPassword.setText("")
                
                // 返回上一页
                parentFragmentManager.popBackStack()
                
            } else {
                // A null server message falls back to a generic unknown-error text.
                android.widget.Toast.makeText(
                    requireContext(),
                    "更新失败：${updateResult.message ?: "未知错误"}",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    
    // ========== 注册模式：完成注册 ==========
    private fun createUser() {
        // 验证协议勾选
        if (!binding.checkboxAgreement.isChecked) {
            android.widget.Toast.makeText(
                requireContext(),
                "请阅读并同意隐私政策",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        // 获取所有输入字段
        val email = binding.editEmail.text.toString().trim()
        val firmName = binding.editFirmName.text.toString().trim()
        val userName = binding.editUserName.text.toString().trim()  // 姓名（实际使用）
        val password = binding.editPassword.text.toString().trim()
        val confirmPassword = binding.editConfirmPassword.text.toString().trim()
        
        // 验证必填字段
        if (email.isEmpty()) {
            android.widget.Toast.makeText(
                requireContext(),
                "请输入邮箱地址",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        if (firmName.isEmpty()) {
            android.widget.Toast.makeText(
                requireContext(),
                "请输入机构名称",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        if (userName.isEmpty()) {
            android.widget.Toast.makeText(
                requireContext(),
                "请输入姓名",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        // 验证姓名是否只包含英文、数字和空格
        if (!validateUserName(userName)) {
            showInvalidUserNameError()
            return
        }
        
        // 验证密码
        if (password.isEmpty()) {
            android.widget.Toast.makeText(
                requireContext(),
                "请输入密码",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        // 密码长度验证（至少8位）
        if (password.length < 8) {
            android.widget.Toast.makeText(
                requireContext(),
                "密码长度至少为8位",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        // 密码格式验证（必须同时包含英文字母和数字）
        if (!isValidPassword(password)) {
            android.widget.Toast.makeText(
                requireContext(),
                "密码必须包含英文字母(a-z,A-Z)和数字(0-9)",
                android.widget.Toast.LENGTH_LONG
            ).show()
            return
        }
        
        // 验证两次密码一致
        if (password != confirmPassword) {
            android.widget.Toast.makeText(
                requireContext(),
                "两次输入的密码不一致，请重新输入",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        // 使用协程执行异步注册
        lifecycleScope.launch {
            try {
                // 禁用按钮，防止重复点击
                binding.btnCreateUser.isEnabled = false
                
                // 显示注册中提示
                withContext(Dispatchers.Main) {
                    android.widget.Toast.makeText(
                        requireContext(),
                        "正在注册...",
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
                
                // 生成UserId
                val newServerUserId = unnamed.UserIdGenerator.generateUserId()

                // 获取手机号（用于注册请求）
                val phone = phoneNumber ?: binding.editPhone.text.toString().trim()
                
                // 调用注册API
                val registerResult = withContext(Dispatchers.IO) {
                    userSyncService.register(
                        email = email,
                        phone = phone,
                        firmName = firmName,
                        userName = userName,
                        password = password,
                        newServerUserId = newServerUserId
                    )
                }
                
                // Errors are classified by substring in this order, so "HTTP 409:
                // Emailaddressalreadyinuse" is reported as phone already registered; anything
                // unmatched is shown as a network error with the raw message.
                if (!registerResult.success) {
                    binding.btnCreateUser.isEnabled = true
                    val errorMsg = registerResult.message
                    when {
                        errorMsg.contains("409") -> showError(ErrorType.PHONE_ALREADY_REGISTERED)
                        errorMsg.contains("Emailaddressalreadyinuse", ignoreCase = true) -> 
                            showError(ErrorType.EMAIL_ALREADY_REGISTERED)
                        errorMsg.contains("Emailaddressisalreadyinuse", ignoreCase = true) -> 
                            showError(ErrorType.EMAIL_ALREADY_REGISTERED)
                        // Both Chinese substrings must appear in the message for this branch to
                        // match.
                        errorMsg.contains("邮箱", ignoreCase = true) && errorMsg.contains("已存在", ignoreCase = true) ->
                            showError(ErrorType.EMAIL_ALREADY_REGISTERED)
                        else -> showError(ErrorType.NETWORK_ERROR, errorMsg)
                    }
                    return@launch
                }

                // 注册成功 → 直接使用 newServerUserId 操作 Room，无需登录
                withContext(Dispatchers.IO) {
                    // 1. 清理旧数据库中的头像文件
                    try {
                        val database = AppDatabase.getDatabase(requireContext())
                        val oldUser = database.userDao().getUser()
                        val oldAvatarPath = oldUser?.avatarPath
                        if (oldAvatarPath != null) {
                            val oldAvatarFile = File(oldAvatarPath)
                            if (oldAvatarFile.exists() &&
                                oldAvatarFile.name != "avatar_cropped.jpg"
                            ) {
                                oldAvatarFile.delete()
                            }
                        }
                    } catch (e: Exception) {
                        Log.w("CreateUserFragment", "清理旧头像时异常（可忽略）", e)
                    }

                    // 2. 切换到新用户的 Room 数据库
                    AppDatabase.switchToUser(requireContext(), newServerUserId)

                    // 3. 上传头像（使用新用户的 userId）
                    val avatarPathForUser = avatarUri?.let { uri ->
                        when {
                            uri.scheme == "file" -> uri.path
                            else -> copyAvatar(uri)
                        }
                    }

                    if (avatarPathForUser != null) {
                        val avatarFile = File(avatarPathForUser)
                        // Upload needs an existing file; a failed upload is only logged and the
                        // local record still keeps the path.
                        if (avatarFile.exists()) {
                            val avatarResult = userSyncService.uploadAvatar(newServerUserId, avatarFile)
                            if (!avatarResult.success) {
                                Log.w("CreateUserFragment", "头像上传失败: ${avatarResult.message}")
                            }
                        }
                    }

                    // 4. 在数据库上写入用户记录（完成后再跳转）
                    val database = AppDatabase.getDatabase(requireContext())
                    // Positional arguments, so they must follow User's constructor order exactly;
                    // id 0L and an empty string are passed alongside the form values.
                    val newUser = User(
                        0L,
                        newServerUserId,
                        firmName,
                        userName,
                        email,
                        phone,
                        "",
                        avatarPathForUser,
                        null
                    )
                    database.userDao().insertUser(newUser)
                }

                // 跳转主界面
                binding.btnCreateUser.isEnabled = true
                val intent = Intent(requireContext(), MainActivity::class.java).apply {
                    // With CLEAR_TOP, an existing MainActivity in the task is brought forward and
                    // the activities above it are finished.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)

                // 关闭注册页面
                parentFragmentManager.popBackStack()
                
            } catch (e: Exception) {
                android.util.Log.e("CreateUserFragment", "注册过程出错", e)
                binding.btnCreateUser.isEnabled = true
                showError(ErrorType.DATABASE_ERROR, e.message ?: "未知错误")
            }
        }
    }
    
    // 验证密码格式：必须同时包含英文字母和数字
    private fun isValidPassword(password: String): Boolean {
        // 必须包含至少一个字母和一个数字
        val hasLetter = password.any { it in 'a'..'z' || it in 'A'..'Z' }
        val hasDigit = password.any { it in '0'..'9' }
        
        return hasLetter && hasDigit
    }
    
    // 错误类型枚举
    private enum class ErrorType {
        EMAIL_ALREADY_REGISTERED,    // 邮箱已注册
        PHONE_ALREADY_REGISTERED,    // 手机号已注册
        VALIDATION_ERROR,            // 验证错误
        DATABASE_ERROR,              // 数据库错误
        NETWORK_ERROR                // 网络错误
    }
    
    // 显示错误消息
    private fun showError(errorType: ErrorType, details: String? = null) {
        // details are appended only for DATABASE_ERROR and NETWORK_ERROR; a null details adds
        // nothing to those two messages.
        val message = when (errorType) {
            ErrorType.EMAIL_ALREADY_REGISTERED -> 
                "注册失败：\n邮箱已注册，无法提交。"
            ErrorType.PHONE_ALREADY_REGISTERED -> 
                "注册失败：\n手机已注册，无法提交。"
            ErrorType.VALIDATION_ERROR -> 
                "注册失败：\n信息验证失败，请检查后重试。"
            ErrorType.DATABASE_ERROR -> 
                "注册失败：\n数据保存失败，请稍后重试。${details?.let { "\n错误详情: $it" } ?: ""}"
            ErrorType.NETWORK_ERROR -> 
                "注册失败：\n网络连接错误，请检查网络后重试。${details?.let { "\n错误详情: $it" } ?: ""}"
        }
        
        android.widget.Toast.makeText(
            requireContext(),
            message,
            android.widget.Toast.LENGTH_LONG
        ).show()
    }
    
    // 隐私政策点击事件
    private fun onPrivacyPolicyClicked() {
        android.widget.Toast.makeText(
            requireContext(),
            "隐私政策功能开发中...",
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * 复制头像到应用私有目录
     */
    internal fun copyAvatar(uri: Uri): String? {
        // Every call writes to the same filesDir/avatar.jpg, replacing the previous copy; any
        // exception yields null instead of a path.
        return try {
            val inputStream: InputStream? = requireContext().contentResolver.openInputStream(uri)
            val file = File(requireContext().filesDir, "avatar.jpg")
            inputStream.use { input ->
                FileOutputStream(file).use { outputStream ->
                    input?.copyTo(outputStream)
                }
            }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ========== 供各步骤调用的成员 ==========
    internal fun prepareCreateUser() {
        // Disables the submit button before showing the progress toast, so a second tap during the
        // request has no effect.
        binding.btnCreateUser.isEnabled = false
        android.widget.Toast.makeText(requireContext(), "正在注册...", android.widget.Toast.LENGTH_SHORT).show()
    }

    /** 注册成功后：切换到该用户的数据库，上传所选头像，写入本地用户记录 */
    internal suspend fun syncUserToServer(userId: String, firmName: String, userName: String, email: String, phone: String) {
        AppDatabase.switchToUser(requireContext(), userId)
        // Same rule as createUser: a "file" URI is used by path, other schemes are copied; null
        // means no avatar is stored or uploaded.
        val avatarPath = avatarUri?.let { uri -> if (uri.scheme == "file") uri.path else copyAvatar(uri) }
        if (avatarPath != null && File(avatarPath).exists()) {
            val avatarResult = userSyncService.uploadAvatar(userId, File(avatarPath))
            if (!avatarResult.success) Log.w("CreateUserFragment", "头像上传失败: ${avatarResult.message}")
        }
        AppDatabase.getDatabase(requireContext()).userDao()
            .insertUser(User(serverId = userId, firmName = firmName, userName = userName, email = email, phone = phone, avatarPath = avatarPath))
    }

    /**
     * Thin entry point that forwards to bindUserInfo with the given user.
     */
    internal fun populateUserInfo(user: User) = bindUserInfo(user)

    /**
     * Forwards the exception to showLoadUserInfoError.
     */
    internal fun showLoadFailure(e: Exception) = showLoadUserInfoError(e)

    /**
     * Builds a ShowCropImageDialogTask for this fragment and suspends until its run completes.
     */
    internal suspend fun showCropImageDialog(uri: Uri, cropImageView: CropImageView) =
        ShowCropImageDialogTask(this, uri, cropImageView).run()

    /**
     * Builds an UpdateEmailAfterChangeTask for the user and new email and suspends until its run
     * completes.
     */
    internal suspend fun updateEmailAfterChange(user: User, email: String) = UpdateEmailAfterChangeTask(this, user, email).run()
}
