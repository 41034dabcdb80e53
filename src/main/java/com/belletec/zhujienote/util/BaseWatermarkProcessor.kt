/*
 * Implements PdfWatermarkProcessor by keeping the text and style passed to its setters.
 * addWatermark reads only the text and returns at once while it is empty.
 */
package com.belletec.zhujienote.util

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument

class BaseWatermarkProcessor : PdfWatermarkProcessor {

    private var watermarkText: String = ""
    private var watermarkStyle: WatermarkStyle = WatermarkStyle()

    override fun addWatermark(canvas: Canvas, pageInfo: PdfDocument.PageInfo) {
        if (watermarkText.isEmpty()) return
    }

    override fun setWatermarkText(text: String) {
        watermarkText = text
    }

    override fun setWatermarkStyle(style: WatermarkStyle) {
        watermarkStyle = style
    }
}
