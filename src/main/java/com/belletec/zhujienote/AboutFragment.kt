/*
 * Shows the About screen. onCreateView inflates the layout and looks up two required views by
 * hand, storing them in the binding holder. onViewCreated then logs the visit if the logger is
 * ready, wires the back button and fills in the formatted app version. The holder lives only from
 * onCreateView to onDestroyView, and onViewCreated relies on it already being set.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.belletec.zhujienote.logger.LokiLogger
import unnamed.ClickActionListener
import unnamed.DatabaseFactory
import unnamed.ErrorReporter
import unnamed.ViewLookup

/**
 * 关于页面Fragment
 * 显示应用版本号
 */
class AboutFragment : Fragment() {
    
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated reads it with !!, so it must
     * be non-null by then.
     */
    var binding: DatabaseFactory? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_about, container, false)

        // 依次查找必需的视图，缺失时报告对应的ID
        var missingId = R.id.btn_back
        // missingId is updated before each lookup, so when one returns null, return@run leaves the
        // block with missingId naming that view; e.g. a missing text_version is reported as
        // text_version, not btn_back.
        run {
            val backButton = ViewLookup.findChildViewById(view, R.id.btn_back) as ImageButton? ?: return@run
            missingId = R.id.text_version
            val versionText = ViewLookup.findChildViewById(view, R.id.text_version) as TextView? ?: return@run

            val binding = DatabaseFactory(
                view as CoordinatorLayout,
                backButton,
                versionText
            )

            this.binding = binding

            // This return exits onCreateView itself from inside the inline run block, so the
            // failure report below is skipped.
            return binding.root
        }
        // Reached only when a lookup returned null; after the report the method returns null
        // instead of a view.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until a new view is created.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 记录进入关于页面
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().info(
                message = "进入关于界面",
                tags = mapOf(
                    "module" to "about",
                    "action" to "view",
                    "screen" to "AboutFragment"
                )
            )
        }
        // 初始化返回按钮
        binding!!.backButton.setOnClickListener(
            ClickActionListener(this, 0)
        )
        
        // 获取并显示版本号
        try {
            // Any exception here, such as the package not being found, goes to the catch and shows
            // the default version text instead.
            val packageInfo = requireContext().packageManager.getPackageInfo(
                requireContext().packageName, 0
            )
            var version = packageInfo.versionName
            
            // 如果版本号为null，使用默认值
            if (version == null) {
                version = "1.2.0"
            }
            
            // 确保版本号格式正确（如果以v开头，不重复添加）
            val versionDisplay = if (version.startsWith("v", ignoreCase = true)) {
                version
            } else {
                "v$version"
            }
            
            // e.g. versionName "1.2.0" becomes "v1.2.0", while "V2.0" is kept as is because the
            // prefix test ignores case; the result fills the text_version format string.
            binding!!.versionText.text = getString(R.string.text_version, versionDisplay)
        } catch (e: Exception) {
            // 获取版本号失败时使用默认值
            binding!!.versionText.text = getString(R.string.text_version_default)
        }
    }
}
