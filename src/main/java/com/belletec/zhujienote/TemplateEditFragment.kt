/*
 * Shows one report template's name and ID, found by the "templateId" argument, and opens modal
 * dialogs for editing that template's HTML and its config JSON. onCreateView builds the binding
 * from looked-up views. onViewCreated creates templateManager, wires the back button and click
 * listeners, and calls loadTemplate. loadTemplate reads every template off the main thread and
 * prefers a custom template with the same ID. Config saves must pass validateJson before
 * TemplateManager writes them on Dispatchers.IO, and then the page reloads; HTML saves only need
 * non-empty text.
 */
package com.belletec.zhujienote

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.data.TemplateConfig
import com.belletec.zhujienote.util.TemplateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ErrorReporter
import unnamed.DialogBuilder
import unnamed.JsonFormatClickListener
import unnamed.NavigationHelper
import unnamed.TemplateEditBinding
import unnamed.TemplateEditClickListener
import unnamed.ViewLookup

/**
 * 模板编辑Fragment
 *
 * 功能：
 * - 编辑模板的名称（不允许编辑ID）
 * - 编辑HTML代码
 * - 编辑配置JSON
 */
class TemplateEditFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws
     * NullPointerException outside that window, so code resuming after background work reads
     * _binding instead.
     */
    private var _binding: TemplateEditBinding? = null
    val binding
        get() = _binding!!

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException,
     * so no load or save may run before that.
     */
    lateinit var templateManager: TemplateManager
    /**
     * Written by loadTemplate. It stays null until the lookup finishes, or when no template has
     * the requested ID.
     */
    @JvmField var template: ReportTemplate? = null
    /**
     * Shared by the parsing in showConfigEditDialog and validateJson; pretty printing uses a
     * derived copy, so this instance keeps compact output.
     */
    @JvmField val gson = Gson()

    /**
     * A missing arguments bundle or a missing key both give "", which loadTemplate treats as
     * template not found.
     */
    val templateId: String
        get() = arguments?.getString("templateId") ?: ""

    /**
     * 显示HTML编辑弹窗
     */
    fun showHtmlEditDialog(template: ReportTemplate, htmlContent: String) {
        // Inflated with no parent, so the root's layout params are not applied; the dialog's size
        // comes from the window sizing below instead.
        val dialogView =
                LayoutInflater.from(requireContext()).inflate(R.layout.dialog_template_edit_html, null)

        val editHtmlContent = dialogView.findViewById<TextInputEditText>(R.id.edit_html_content)
        val btnSaveHtml = dialogView.findViewById<MaterialButton>(R.id.btn_save_html)
        val btnFormatHtml = dialogView.findViewById<MaterialButton>(R.id.btn_format_html)
        val btnCancelHtml = dialogView.findViewById<MaterialButton>(R.id.btn_cancel_html)

        // 设置HTML内容
        editHtmlContent.setText(htmlContent)

        // 使用 DialogBuilder 构建弹窗
        val dialog =
                DialogBuilder(requireContext())
                        .setView(dialogView)
                        .create()

        // 格式化HTML按钮
        btnFormatHtml.setOnClickListener {
            // Only the field's text changes here; nothing is stored until the save button is
            // pressed.
            editHtmlContent.formatHtml()
        }

        // 保存按钮
        btnSaveHtml.setOnClickListener(HtmlSaveClickListener(editHtmlContent, this, template, dialog))

        // 取消按钮
        btnCancelHtml.setOnClickListener {
            dialog.dismiss()
        }

        // 显示弹窗
        dialog.show()

        // 使模态弹窗大小自适应
        val displayMetrics = resources.displayMetrics
        // These are the pixel sizes of the whole display, not of the fragment's own area.
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // 宽度95%，高度85%
        val dialogWidth = (screenWidth * 0.95).toInt()
        // Worked example: on a 1080×2400 display this gives 1026 (1080×0.95) by 2040 (2400×0.85).
        // toInt truncates, so a width of 1081 gives 1026.95, which becomes 1026.
        val dialogHeight = (screenHeight * 0.85).toInt()

        // 设置自定义大小
        dialog.window?.setLayout(dialogWidth, dialogHeight)
    }

    /**
     * 显示配置JSON编辑弹窗
     */
    fun showConfigEditDialog(template: ReportTemplate, configContent: String) {
        val dialogView =
                LayoutInflater.from(requireContext()).inflate(R.layout.dialog_template_edit_config, null)

        val editConfigContent = dialogView.findViewById<TextInputEditText>(R.id.edit_config_content)
        val textJsonValidation = dialogView.findViewById<TextView>(R.id.text_json_validation)
        val btnSaveConfig = dialogView.findViewById<MaterialButton>(R.id.btn_save_config)
        val btnFormatConfig = dialogView.findViewById<MaterialButton>(R.id.btn_format_config)
        val btnValidateConfig = dialogView.findViewById<MaterialButton>(R.id.btn_validate_config)
        val btnCancelConfig = dialogView.findViewById<MaterialButton>(R.id.btn_cancel_config)

        // 格式化JSON并设置内容
        val formattedJson =
                try {
                    // Malformed text, or JSON whose top level is not an object (an array, for
                    // example), throws here. The catch then shows the raw text unchanged.
                    val jsonElement = gson.fromJson(configContent, JsonObject::class.java)
                    // newBuilder copies the shared gson's settings, so the indentation applies
                    // only to this display. For example, {"id":"a","name":"b"} becomes one field
                    // per line with two-space indentation.
                    gson.newBuilder().setPrettyPrinting().create().toJson(jsonElement)
                } catch (e: Exception) {
                    configContent
                }
        editConfigContent.setText(formattedJson)

        // 使用 DialogBuilder 构建弹窗
        val dialog =
                DialogBuilder(requireContext())
                        .setView(dialogView)
                        .create()

        // 格式化JSON按钮
        btnFormatConfig.setOnClickListener(JsonFormatClickListener(editConfigContent, this, textJsonValidation))

        // 验证JSON按钮
        btnValidateConfig.setOnClickListener {
            // validateJson writes its own message into textJsonValidation, so a failure shows only
            // there, while success also gets a toast.
            if (validateJson(editConfigContent, textJsonValidation)) {
                Toast.makeText(
                    requireContext(),
                    "✓ JSON格式正确",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // 保存按钮
        btnSaveConfig.setOnClickListener(ConfigSaveClickListener(editConfigContent, this, template, dialog, textJsonValidation))

        // 取消按钮
        btnCancelConfig.setOnClickListener {
            dialog.dismiss()
        }

        // 显示弹窗
        dialog.show()

        // 使模态弹窗大小自适应
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // 宽度95%，高度85%
        val dialogWidth = (screenWidth * 0.95).toInt()
        val dialogHeight = (screenHeight * 0.85).toInt()

        // 设置自定义大小
        dialog.window?.setLayout(dialogWidth, dialogHeight)
    }

    /**
     * 校验JSON格式
     */
    private fun validateJson(
        editText: TextInputEditText,
        validationText: TextView
    ): Boolean {
        // A null Editable counts as empty text.
        val text = editText.text?.toString() ?: ""
        // Errors show in red; only the success branch below turns the text green.
        validationText.setTextColor(requireContext().getColor(R.color.red_600))

        // Empty text is rejected before parsing, so Gson never sees it.
        if (text.isEmpty()) {
            validationText.text = "配置内容不能为空"
            validationText.visibility = View.VISIBLE
            return false
        }

        try {
            // Parse failures, and a top level that is not an object, throw into the catch below,
            // which shows the exception message.
            val jsonObject = gson.fromJson(text, JsonObject::class.java)

            // 检查必需字段
            if (!jsonObject.has("id")) {
                validationText.text = "错误：缺少必需字段 'id'"
                validationText.visibility = View.VISIBLE
                return false
            }

            if (!jsonObject.has("name")) {
                validationText.text = "错误：缺少必需字段 'name'"
                validationText.visibility = View.VISIBLE
                return false
            }

            // 验证配置结构
            val config = gson.fromJson(text, TemplateConfig::class.java)

            // A second parse, this time into TemplateConfig, checks the values rather than only
            // the keys.
            if (config.id.isEmpty()) {
                validationText.text = "错误：'id' 字段不能为空"
                validationText.visibility = View.VISIBLE
                return false
            }

            if (config.name.isEmpty()) {
                validationText.text = "错误：'name' 字段不能为空"
                validationText.visibility = View.VISIBLE
                return false
            }

            validationText.text = "✓ JSON格式正确"
            // Green is set only on this success path; every failure path leaves the text red.
            validationText.setTextColor(requireContext().getColor(R.color.primary_bamboo_green))
            validationText.visibility = View.VISIBLE
            return true
        } catch (e: Exception) {
            validationText.text = "错误：${e.message}"
            validationText.setTextColor(requireContext().getColor(R.color.red_600))
            validationText.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * 保存配置内容
     */
    internal fun saveConfigContent(
        editText: TextInputEditText,
        template: ReportTemplate,
        dialog: Dialog,
        validationText: TextView
    ) {
        // The text is read before validation, and validateJson reads the same field again. Both
        // reads see the same content, because nothing changes the field between them.
        val configContent = editText.text?.toString() ?: ""

        // 校验JSON格式
        if (!validateJson(editText, validationText)) {
            return
        }

        if (configContent.isEmpty()) {
            Toast.makeText(
                requireContext(),
                "配置内容不能为空",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // lifecycleScope is the fragment's scope, so this work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            try {
                // The list is read again on every save instead of reusing the template field, so a
                // custom copy created since the page loaded is still found.
                val allTemplates = withContext(Dispatchers.IO) {
                    templateManager.getAllTemplates()
                }

                // 优先使用同ID的自定义模板
                val targetTemplate =
                    allTemplates.find { it.id == template.id && it.isCustom } ?: template

                // The target's current HTML is loaded so that saveConfigContent receives both
                // parts. A null load is passed on as "".
                val htmlContent = withContext(Dispatchers.IO) {
                    templateManager.loadTemplateContent(targetTemplate) ?: ""
                }

                val success = withContext(Dispatchers.IO) {
                    // Returns a Boolean that decides which toast appears. An exception from any of
                    // the three IO calls goes to the catch instead.
                    templateManager.saveConfigContent(targetTemplate, configContent, htmlContent)
                }

                if (success) {
                    Toast.makeText(
                        requireContext(),
                        "✓ 配置已保存",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The dialog closes only on success, so after a failure the edited text stays
                    // open for another try.
                    dialog.dismiss()
                    // the page shows the name saved with the config
                    loadTemplate()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "保存失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                // Failures are logged with their stack trace and the dialog is left open.
                android.util.Log.e("TemplateEditFragment", "保存配置失败", e)
                Toast.makeText(
                    requireContext(),
                    "保存失败：${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * 保存HTML内容
     */
    private fun saveHtmlContent(
        editText: TextInputEditText,
        template: ReportTemplate,
        dialog: Dialog
    ) {
        // A null Editable counts as empty, and empty HTML is refused with a toast.
        val htmlContent = editText.text?.toString() ?: ""

        if (htmlContent.isEmpty()) {
            Toast.makeText(
                requireContext(),
                "HTML内容不能为空",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        lifecycleScope.launch {
            try {
                val success = withContext(Dispatchers.IO) {
                    // The HTML is saved against the template passed in; this path has no
                    // custom-first lookup like the one the config save uses.
                    templateManager.saveHtmlContent(template, htmlContent)
                }

                if (success) {
                    Toast.makeText(
                        requireContext(),
                        "✓ HTML已保存",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The dialog closes only when the save reports success.
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "保存失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                android.util.Log.e("TemplateEditFragment", "保存HTML失败", e)
                Toast.makeText(
                    requireContext(),
                    "保存失败：${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * 加载模板信息
     */
    fun loadTemplate() {
        // Runs on the fragment's lifecycleScope. Each call starts a new lookup, and the last one
        // to finish decides both the template field and the displayed text.
        lifecycleScope.launch {
            try {
                val id = templateId
                // An empty ID shows the not-found toast and navigates up without reading any
                // templates.
                if (id.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                    getString(R.string.error_template_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                    NavigationHelper.findNavController(this@TemplateEditFragment).navigateUp()
                    return@launch
                }

                // Example: if the list holds a built-in "daily" and a custom "daily", the custom
                // one is chosen. Otherwise the first template with that ID is used.
                val allTemplates =
                    withContext(Dispatchers.IO) { templateManager.getAllTemplates() }

                // 优先查找自定义模板
                template = allTemplates.find { it.id == id && it.isCustom }
                    ?: allTemplates.find { it.id == id }

                // If the view was destroyed while templates were loading, _binding is null and the
                // coroutine stops before touching the UI.
                if (template != null) {
                    // 设置UI
                    val currentBinding = _binding ?: return@launch
                    // The template property is read again here; the !! holds because this branch
                    // runs only after the non-null check above.
                    currentBinding.templateNameText.text = template!!.name
                    currentBinding.templateIdText.text = "ID: ${template!!.id}"
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_template_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                    NavigationHelper.findNavController(this@TemplateEditFragment).navigateUp()
                }
            } catch (e: Exception) {
                // Load errors are printed and shown as a toast, but unlike the not-found case they
                // do not navigate away.
                e.printStackTrace()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_template_load_failed, e.message ?: ""),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_template_edit, container, false)

        // The result of this lookup is discarded; it only confirms the button exists, and
        // onViewCreated finds the button again by its ID.
        ViewLookup.findChildViewById(view, R.id.btn_back) as ImageButton?
            ?: return missingView(view, R.id.btn_back)
        // Each lookup that finds nothing leaves onCreateView early with whatever missingView
        // returns.
        val editNameButton = ViewLookup.findChildViewById(view, R.id.btn_edit_name) as ImageButton?
            ?: return missingView(view, R.id.btn_edit_name)
        val editConfigLayout = ViewLookup.findChildViewById(view, R.id.layout_edit_config) as LinearLayout?
            ?: return missingView(view, R.id.layout_edit_config)
        val editHtmlLayout = ViewLookup.findChildViewById(view, R.id.layout_edit_html) as LinearLayout?
            ?: return missingView(view, R.id.layout_edit_html)
        val templateIdText = ViewLookup.findChildViewById(view, R.id.text_template_id) as TextView?
            ?: return missingView(view, R.id.text_template_id)
        val templateNameText = ViewLookup.findChildViewById(view, R.id.text_template_name) as TextView?
            ?: return missingView(view, R.id.text_template_name)

        // The root must be a CoordinatorLayout; any other root type makes this cast throw
        // ClassCastException.
        _binding = TemplateEditBinding(
            root = view as androidx.coordinatorlayout.widget.CoordinatorLayout,
            editNameButton = editNameButton,
            editConfigLayout = editConfigLayout,
            editHtmlLayout = editHtmlLayout,
            templateIdText = templateIdText,
            templateNameText = templateNameText
        )

        return binding.root
    }

    /**
     * Reports which view ID the layout lacks by throwing, as a view binding does.
     */
    private fun missingView(view: View, @IdRes id: Int): View? {
        // getResourceName gives the package:type/entry form, for example
        // "com.belletec.zhujienote:id/btn_edit_name".
        val resourceName = view.resources.getResourceName(id)
        ErrorReporter.fail("Missing required view with ID: $resourceName")
        // If ErrorReporter.fail returns normally, onCreateView returns this null and the fragment
        // has no view.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views, and coroutines that are still loading
        // see null and skip their UI updates.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 记录页面查看事件
        if (com.belletec.zhujienote.logger.LokiLogger.isInitialized()) {
            // The log entry is written only when LokiLogger is already initialized, and the
            // templateId in its context may be "".
            val logger = com.belletec.zhujienote.logger.LokiLogger.getInstance()
            logger.info(
                "进入模板编辑界面",
                tags = mapOf(
                    "module" to "template",
                    "action" to "view",
                    "screen" to "TemplateEditFragment"
                ),
                context = mapOf("templateId" to templateId)
            )
        }

        // This must come before loadTemplate and before any listener can trigger a save, because
        // templateManager is lateinit.
        templateManager = TemplateManager(requireContext())

        // 设置返回按钮（如果存在）
        try {
            // The ?. and the try/catch let the page work when the layout has no back button.
            view.findViewById<ImageButton>(R.id.btn_back)?.setOnClickListener {
                NavigationHelper.findNavController(this).navigateUp()
            }
        } catch (e: Exception) {
            // 忽略
        }

        // 加载模板信息
        loadTemplate()

        // 设置编辑名称按钮
        binding.editNameButton.setOnClickListener(TemplateEditClickListener(this, 1))

        // 点击HTML编辑区域，弹出弹窗
        binding.editHtmlLayout.setOnClickListener(TemplateEditDialogClickListener(this, 0))

        // 点击配置编辑区域，弹出弹窗
        binding.editConfigLayout.setOnClickListener(TemplateEditDialogClickListener(this, 1))
    }

    /**
     * Lets code outside the class reach the private validateJson through a fragment instance.
     */
    companion object {
        /** 校验配置 JSON（供对话框按钮的监听器调用） */
        @JvmStatic
        fun validateConfigJson(editText: TextInputEditText, validationText: TextView, fragment: TemplateEditFragment): Boolean =
            fragment.validateJson(editText, validationText)
    }
}
