/*
 * Builds one PDF from a project's receipts. generateProjectPdf appends PDF receipts page by page
 * through addPdfPages, which rasterises them and, for a nonzero sequence number, stamps it with
 * drawSequenceNumber. Image receipts are gathered and placed by imagesToPdf into grid pages of a
 * temporary A4 PDF, and that file is then rasterised the same way after them. A placeholder page
 * is added when nothing else was produced, and one ImageProcessor serves every call.
 */
package com.belletec.zhujienote.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfDocument.PageInfo
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import com.belletec.zhujienote.data.Expense
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import unnamed.TypeMarker6

@TypeMarker6
class PdfGenerator {
    private var watermarkProcessor: PdfWatermarkProcessor = EmptyWatermarkProcessor()
    private val imageProcessor = ImageProcessor()

    /**
     * Appends each page of sourcePdf to targetPdf as a rendered bitmap. Any exception is printed
     * and swallowed, so pages already appended remain and the caller moves on. sequenceNumber 0,
     * the default, means no corner stamp.
     */
    private fun addPdfPages(sourcePdf: File, targetPdf: PdfDocument, sequenceNumber: Int = 0) {
        try {
            ParcelFileDescriptor.open(sourcePdf, ParcelFileDescriptor.MODE_READ_ONLY)
                .use { parcelFileDescriptor ->
                    val renderer = PdfRenderer(parcelFileDescriptor)
                    try {
                        for (pageIndex in 0 until renderer.pageCount) {
                            // PdfRenderer allows only one open page at a time, so the finally
                            // below closes each page before the next openPage.
                            val page = renderer.openPage(pageIndex)
                            try {
                                // Scales PDF points (72 dpi) up to 300 dpi
                                val scaleFactor = 4.1666665f
                                // Example: an A4 page of 595×842 points becomes 2479×3508 pixels
                                // (595×4.1666665 ≈ 2479.17, truncated).
                                val scaledWidth = (page.width * scaleFactor).toInt()
                                val scaledHeight = (page.height * scaleFactor).toInt()
                                // The new page takes the scaled size, and its number follows the
                                // pages already in targetPdf, so numbering continues across source
                                // files.
                                val pageInfo = PageInfo.Builder(
                                    scaledWidth,
                                    scaledHeight,
                                    targetPdf.pages.size + 1
                                ).create()
                                val pdfPage = targetPdf.startPage(pageInfo)
                                val canvas = pdfPage.canvas
                                val matrix = Matrix().apply {
                                    setScale(scaleFactor, scaleFactor)
                                }
                                // At 2479×3508 and 4 bytes per pixel this is about 34.8 MB, so it
                                // is recycled right after being drawn.
                                val bitmap = Bitmap.createBitmap(
                                    scaledWidth,
                                    scaledHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                // A null clip fills the whole bitmap, with the matrix mapping page
                                // points to pixels.
                                page.render(
                                    bitmap,
                                    null,
                                    matrix,
                                    PdfRenderer.Page.RENDER_MODE_FOR_PRINT
                                )
                                canvas.drawBitmap(bitmap, 0f, 0f, null)
                                if (sequenceNumber > 0) {
                                    drawSequenceNumber(canvas, pageInfo, sequenceNumber)
                                }
                                bitmap.recycle()
                                targetPdf.finishPage(pdfPage)
                            } finally {
                                page.close()
                            }
                        }
                    } finally {
                        renderer.close()
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the label once per corner, 20 units in from each edge. drawText's y is the baseline,
     * so top copies sit at padding + textSize = 44 and bottom ones at pageHeight − 20; right
     * copies start at pageWidth − textWidth − 20 so they end 20 from the edge.
     */
    private fun drawSequenceNumber(
        canvas: Canvas,
        pageInfo: PageInfo,
        sequenceNumber: Int
    ) {
        val sequenceText = "\u5e8f\u53f7: $sequenceNumber"
        val paint = Paint().apply {
            // Opaque black. alpha must come after color, because setting color also resets
            // alpha.
            color = Color.BLACK
            textSize = 24f
            // 128 of 255 draws the text at about half opacity.
            alpha = 128
            isAntiAlias = true
        }
        val textWidth = paint.measureText(sequenceText)
        val textHeight = paint.textSize
        val padding = 20f
        canvas.drawText(
            sequenceText,
            padding,
            padding + textHeight,
            paint
        )
        canvas.drawText(
            sequenceText,
            pageInfo.pageWidth - textWidth - padding,
            padding + textHeight,
            paint
        )
        canvas.drawText(
            sequenceText,
            padding,
            pageInfo.pageHeight - padding,
            paint
        )
        canvas.drawText(
            sequenceText,
            pageInfo.pageWidth - textWidth - padding,
            pageInfo.pageHeight - padding,
            paint
        )
    }

    /**
     * Judged by extension alone, ignoring case; Locale.ROOT keeps lowercasing the same in every
     * device language.
     */
    private fun isImageFile(filePath: String): Boolean {
        val imageExtensions = listOf(".jpg", ".jpeg", ".png", ".gif", ".bmp")
        return imageExtensions.any { filePath.lowercase(Locale.ROOT).endsWith(it) }
    }

    /**
     * Returns true once outputFile is written and false on any exception, which is logged; the
     * stream and document are closed either way. Expenses missing from expenseIdToSequenceMap get
     * 0, so their PDF pages carry no stamp.
     */
    fun generateProjectPdf(
        projectName: String,
        expenses: List<Expense>,
        outputFile: File,
        expenseIdToSequenceMap: Map<Long, Int>
    ): Boolean {
        var outputStream: FileOutputStream? = null
        var pdfDocument: PdfDocument? = null

        try {
            // sortedBy is stable, so expenses with equal createdAt keep their input order.
            val sortedExpenses = expenses.sortedBy { it.createdAt }
            pdfDocument = PdfDocument()
            val imagePathsWithSequence = mutableListOf<Pair<String, Int>>()

            for (expense in sortedExpenses) {
                val sequenceNumber = expenseIdToSequenceMap[expense.id] ?: 0
                val receiptPath = expense.receiptPath
                
                if (receiptPath != null) {
                    // Example: " a.pdf, ,b.jpg" splits, trims and filters down to a.pdf and b.jpg.
                    val imagePaths = receiptPath.split(",")
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }

                    for (imagePath in imagePaths) {
                        val file = File(imagePath)
                        if (!file.exists()) {
                            continue
                        }

                        // PDFs are appended at once in expense order, while images are only
                        // collected and land after every PDF page: expense 1 with a.pdf and b.jpg,
                        // then expense 2 with c.png, gives a.pdf's pages, then grid pages of b.jpg
                        // and c.png. Other extensions are ignored.
                        if (imagePath.endsWith(".pdf", true)) {
                            addPdfPages(file, pdfDocument, sequenceNumber)
                        } else if (isImageFile(imagePath)) {
                            imagePathsWithSequence.add(Pair(imagePath, sequenceNumber))
                        }
                    }
                }
            }

            val batches = listOf(
                imagePathsWithSequence
            )
            for (batch in batches) {
                if (batch.isNotEmpty()) {
                    // Named by the current time, in outputFile's directory. It is deleted after
                    // use, whether or not imagesToPdf returned true.
                    val tempImagePdf = File(outputFile.parent, "temp_images_${System.currentTimeMillis()}.pdf")
                    if (imagesToPdf(batch, tempImagePdf)) {
                        // No sequence number here, since the images' numbers already went to
                        // addBorderAndNumber; the temporary A4 pages are rasterised again at the
                        // same 4.1666665 scale.
                        addPdfPages(tempImagePdf, pdfDocument)
                    }
                    tempImagePdf.delete()
                }
            }

            // Reached when no receipt produced a page, for example none listed, all missing or
            // every render failed; one A4 page with a centred message keeps the output from being
            // empty.
            if (pdfDocument.pages.isEmpty()) {
                val pageInfo = PageInfo.Builder(
                    595,
                    842,
                    1
                ).create()
                val page = pdfDocument.startPage(pageInfo)
                val canvas = page.canvas
                canvas.drawColor(Color.WHITE)
                val paint = Paint().apply {
                    color = Color.BLACK
                    textSize = 24f
                    textAlign = Paint.Align.CENTER
                }
                // Align.CENTER centres the text on x; y is the baseline, so the text sits just
                // above the page's vertical middle.
                canvas.drawText(
                    "\u8be5\u9879\u76ee\u6ca1\u6709\u4efb\u4f55\u7968\u636e\u6587\u4ef6",
                    pageInfo.pageWidth / 2.0f,
                    pageInfo.pageHeight / 2.0f,
                    paint
                )
                pdfDocument.finishPage(page)
            }

            outputStream = FileOutputStream(outputFile)
            pdfDocument.writeTo(outputStream)
            return true
        } catch (e: Exception) {
            Log.e("PdfGenerator", "PDF\u751f\u6210\u5931\u8d25", e)
            return false
        } finally {
            try {
                outputStream?.close()
            } catch (e: Exception) {
                Log.e("PdfGenerator", "\u5173\u95ed\u6587\u4ef6\u6d41\u5931\u8d25", e)
            }
            pdfDocument?.close()
        }
    }

    /**
     * Writes the images as grid pages of an A4 PDF to outputFile and returns false, with the trace
     * printed, on any exception. Images that fail to load are dropped silently.
     */
    fun imagesToPdf(
        imagePaths: List<Pair<String, Int>>,
        outputFile: File
    ): Boolean {
        try {
            val processedBitmaps = mutableListOf<Bitmap>()

            for ((imagePath, sequenceNumber) in imagePaths) {
                val bitmap = imageProcessor.loadImages(listOf(imagePath)).firstOrNull()
                if (bitmap != null) {
                    val scaledBitmap = imageProcessor.scaleImage(bitmap)
                    val processedBitmap = imageProcessor.addBorderAndNumber(scaledBitmap, sequenceNumber)
                    processedBitmaps.add(processedBitmap)
                }
            }

            val gridBitmaps = imageProcessor.createImageGrid(processedBitmaps)

            val pdfDocument = PdfDocument()
            // A4 in points (210×297 mm); the 300 dpi grid bitmap is scaled onto it.
            val pdfWidth = 595
            val pdfHeight = 842

            gridBitmaps.forEach { bitmap ->
                val pageNumber = pdfDocument.pages.size + 1
                val pageInfo = PageInfo.Builder(pdfWidth, pdfHeight, pageNumber).create()
                val page = pdfDocument.startPage(pageInfo)
                val canvas = page.canvas

                // Filling white first makes any transparent part of the bitmap print as white.
                canvas.drawColor(Color.WHITE)

                // Scaled from the grid's 300 dpi pixels down to the page's points.
                canvas.scale(pdfWidth / bitmap.width.toFloat(), pdfHeight / bitmap.height.toFloat())
                // The x and y factors differ, so a bitmap whose shape is not 595:842 is stretched
                // to fill the page; a 2480×3508 bitmap gives about 0.2399 and 0.2400.
                canvas.drawBitmap(bitmap, 0f, 0f, null)

                pdfDocument.finishPage(page)
            }

            // The document is closed and every bitmap recycled even if writing fails.
            try {
                FileOutputStream(outputFile).use { fos ->
                    pdfDocument.writeTo(fos)
                }
            } finally {
                pdfDocument.close()
                imageProcessor.recycleBitmaps(processedBitmaps)
                imageProcessor.recycleBitmaps(gridBitmaps)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun setWatermarkProcessor(processor: PdfWatermarkProcessor) {
        this.watermarkProcessor = processor
    }
}
