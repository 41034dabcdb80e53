/*
 * Reacts to choosing a report template. When the chosen position differs from the last one
 * handled, the template is made current in the fragment's templateManager, the position is
 * remembered, a toast is shown and the preview is regenerated in the fragment's lifecycle scope.
 * The last position and the generated file live in Ref holders shared with the code that created
 * this listener.
 */
package com.belletec.zhujienote

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.belletec.zhujienote.data.ReportTemplate

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class ReportTemplateSelectListener(
    val lastSelectedPositionRef: Ref.IntRef,
    val allTemplates: MutableList<ReportTemplate>,
    val fragment: ReportFragment,
    val previewImageView: ImageView,
    val generatedBitmapFileRef: Ref.ObjectRef<File?>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Re-delivery of the position already handled is skipped, so the preview is not rebuilt
        // for the same template.
        if (position != lastSelectedPositionRef.element) {
            val selectedTemplate = allTemplates[position]
            fragment.templateManager.setCurrentTemplateId(selectedTemplate.id)
            lastSelectedPositionRef.element = position

            // Trigger Redraw
            Toast.makeText(
                fragment.requireContext(),
                "正在使用新模板生成图片...",
                Toast.LENGTH_SHORT
            ).show()
            // The regeneration runs in the fragment's lifecycleScope, so it may suspend and is
            // cancelled when that lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                fragment.showImagePreviewForTemplate(
                    fragment,
                    previewImageView,
                    generatedBitmapFileRef,
                    selectedTemplate
                )
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
