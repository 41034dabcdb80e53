/*
 * Contract for drawing a watermark onto one PDF page's canvas, sized by its PageInfo, with
 * settable text and WatermarkStyle.
 */
package com.belletec.zhujienote.util

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument

interface PdfWatermarkProcessor {
    fun addWatermark(canvas: Canvas, pageInfo: PdfDocument.PageInfo)
    
    fun setWatermarkText(text: String)
    
    fun setWatermarkStyle(style: WatermarkStyle)
}
