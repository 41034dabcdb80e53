/*
 * Implements PdfWatermarkProcessor with methods that ignore their arguments, so a canvas given to
 * addWatermark is left untouched.
 */
package com.belletec.zhujienote.util

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument

class EmptyWatermarkProcessor : PdfWatermarkProcessor {
    override fun addWatermark(canvas: Canvas, pageInfo: PdfDocument.PageInfo) {
    }

    override fun setWatermarkText(text: String) {
    }

    override fun setWatermarkStyle(style: WatermarkStyle) {
    }
}
