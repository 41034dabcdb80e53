/*
 * Lists report templates and lets the user upload, edit, copy and delete them. onCreate builds the
 * TemplateManager and registers the file-pick launcher. onViewCreated attaches a new adapter,
 * wires the back button and the upload dialog, and then loads the list. Loading, deleting and
 * uploading are forwarded to runLoadTemplates, runDeleteTemplate and runHandleTemplateUpload,
 * which are given the fragment or its arguments. loadTemplates runs the load in the lifecycle
 * coroutine scope.
 */
package com.belletec.zhujienote

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.util.TemplateManager
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import unnamed.ContentPickContract
import unnamed.DialogBuilder
import unnamed.DialogClickHandler
import unnamed.NavigationHelper

/**
 * 报表模板管理：列出内置与自定义模板，上传、复制、删除，打开编辑
 */
class TemplateManagementFragment : Fragment() {

    enum class TemplateAction { EDIT, DELETE, COPY }

    class Binding(val root: View) {
        val recyclerTemplates: RecyclerView = root.findViewById(R.id.recycler_templates)
        val emptyView: View = root.findViewById(R.id.empty_view)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws if it is read
     * outside that span.
     */
    private var _binding: Binding? = null
    val binding get() = _binding!!

    lateinit var templateManager: TemplateManager
    lateinit var templateAdapter: TemplateAdapter
    lateinit var uploadTemplateLauncher: ActivityResultLauncher<Any?>
    /**
     * JvmField exposes the list to Java callers as a plain public field. It belongs to the
     * fragment, not the view, so it is kept across view rebuilds.
     */
    @JvmField val templates: MutableList<ReportTemplate> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        templateManager = TemplateManager(requireContext())
        // Registered in onCreate because a fragment may register result launchers only before it
        // is started. The picked result goes to ActivityResultHandler, which is built with this
        // fragment.
        uploadTemplateLauncher = registerForActivityResult(ContentPickContract(1), ActivityResultHandler(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = Binding(inflater.inflate(R.layout.fragment_template_management, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made each time the view is created and is set on the new RecyclerView.
        templateAdapter = TemplateAdapter(this, ActionDispatcher(this, 2))
        binding.recyclerTemplates.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerTemplates.adapter = templateAdapter
        view.findViewById<View>(R.id.btn_back).setOnClickListener { NavigationHelper.findNavController(this).navigateUp() }
        // The picker does not open directly: the positive button of a confirm dialog passes
        // control to DialogClickHandler, built with this fragment.
        view.findViewById<View>(R.id.fab_upload_template).setOnClickListener {
            DialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_upload_template)
                .setMessage(R.string.dialog_message_upload_template)
                .setPositiveButton(R.string.btn_select_file, DialogClickHandler(this, 2))
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }
        // Runs after the adapter is attached to the RecyclerView.
        loadTemplates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, binding must not be read until the next onCreateView.
        _binding = null
    }

    fun loadTemplates() {
        lifecycleScope.launch { runLoadTemplates() }
    }

    /** 自定义模板直接打开编辑 */
    fun editTemplate(template: ReportTemplate) = openTemplateEditor(template)

    fun openTemplateEditor(template: ReportTemplate) {
        // Passes the template's string id as templateId to the templateEditFragment destination.
        NavigationHelper.findNavController(this).navigate(R.id.templateEditFragment, bundleOf("templateId" to template.id))
    }

    suspend fun deleteTemplate(template: ReportTemplate) = runDeleteTemplate(template)

    suspend fun handleTemplateUpload(uri: Uri) = runHandleTemplateUpload(uri)
}
