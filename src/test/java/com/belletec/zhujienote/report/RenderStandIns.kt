/*
 * Lets Robolectric tests run report code that lays HTML out in a WebView, prints it to a
 * PdfDocument and reads the PDF back with PdfRenderer. Loaded HTML is reduced by htmlTextLines to
 * text lines, and those lines set the reported height and what onDraw paints. PdfDocumentShadow
 * keeps a bitmap for each page in start order and writes them out through writeImagePdf.
 * readImagePdf parses exactly that layout back. PdfRendererShadow parses the file once at
 * construction, and each PdfRendererPageShadow fetches its page from that list by index, so a page
 * must be opened through its renderer.
 */
package com.belletec.zhujienote.report

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.webkit.ValueCallback
import android.webkit.WebView
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.zip.Deflater
import java.util.zip.Inflater
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/*
 * Stand-ins for renderers Robolectric lacks (test tree only; the app's code is unchanged):
 * - WebView: the page "loads" at once (onPageFinished), the height script answers from the HTML's
 *   lines of text, and drawing writes those lines; no real HTML layout.
 * - PdfDocument: each page is a bitmap canvas; writeTo writes a real PDF with one image per page.
 * - PdfRenderer: reads such PDFs back (page sizes and page images).
 */

/** Lines of text of an HTML document: block tags end a line, other tags are dropped. */
fun htmlTextLines(html: String): List<String> =
    html.replace(Regex("(?is)<(style|script)[^>]*>.*?</\\1>"), "")
        .replace(Regex("(?i)</(tr|p|div|h[1-6]|li|table)>|<br\\s*/?>"), "\n")
        .replace(Regex("(?i)</t[dh]>"), "  ")
        .replace(Regex("<[^>]*>"), "")
        .lines().map { it.trim() }.filter { it.isNotEmpty() }

/**
 * Pixel height given to each text line, both in the height answer and as the baseline step in
 * onDraw.
 */
private const val LINE_HEIGHT = 40

/**
 * Replaces the WebView methods below in tests that list this class among their shadows.
 */
@Implements(WebView::class)
class RenderingWebViewShadow : ShadowWebView() {
    /**
     * The real WebView, handed to onPageFinished so the client sees the view it registered on.
     */
    @RealObject lateinit var realWebView: WebView

    /**
     * Parsed again from the last loaded data on each call; with nothing loaded the data is empty,
     * giving no lines.
     */
    private fun lines() = htmlTextLines(lastLoadDataWithBaseURL?.data ?: "")

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        // Posted rather than called, so the client hears of the load only after
        // loadDataWithBaseURL returns and the main looper runs, much as with a real page load.
        Handler(Looper.getMainLooper()).post { webViewClient?.onPageFinished(realWebView, "about:blank") }
    }

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        // The script text is ignored; one extra line height is added as a margin, e.g. 10 text
        // lines give 10 * 40 + 40 = 440.
        val height = lines().size * LINE_HEIGHT + LINE_HEIGHT
        // A JSON.stringify result comes back as a JSON string literal, quotes escaped.
        Handler(Looper.getMainLooper()).post { callback?.onReceiveValue("\"{\\\"maxHeight\\\":$height}\"") }
    }

    @Implementation
    protected fun onDraw(canvas: Canvas) {
        // Black 28-unit text on a transparent canvas; writeImagePdf later turns the untouched
        // pixels white.
        val paint = Paint().apply { color = Color.BLACK; textSize = 28f; isAntiAlias = true }
        // Line n (from 0) is drawn at x 16 with baseline (n + 1) * 40, so the first line sits at y
        // 40 and never above the top edge.
        lines().forEachIndexed { index, line -> canvas.drawText(line, 16f, ((index + 1) * LINE_HEIGHT).toFloat(), paint) }
    }
}

/** Closes the real object's CloseGuard, which the stand-ins' close() would otherwise leave open. */
private fun closeGuard(real: Any) {
    // A null field leaves nothing to close; otherwise the guard's own close() is called
    // reflectively.
    ReflectionHelpers.getField<Any?>(real, "mCloseGuard")?.let { ReflectionHelpers.callInstanceMethod<Any>(it, "close") }
}

@Implements(PdfDocument::class)
class PdfDocumentShadow {
    @RealObject lateinit var realDocument: PdfDocument
    /**
     * Shared by startPage, getPages and writeTo; pages stay in the order they were started.
     */
    private val drawn = mutableListOf<Pair<PdfDocument.PageInfo, Bitmap>>()

    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        // Pixel size equals the page size in points, one pixel per point.
        val bitmap = Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888)
        drawn.add(pageInfo to bitmap)
        // The Page is built around a Canvas on the bitmap, so whatever the app draws lands in that
        // bitmap at once.
        return ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, Canvas(bitmap)),
            ClassParameter.from(PdfDocument.PageInfo::class.java, pageInfo),
        )
    }

    /**
     * Nothing to do: drawing already went into the page's bitmap.
     */
    @Implementation
    fun finishPage(page: PdfDocument.Page) {}

    @Implementation
    fun getPages(): List<PdfDocument.PageInfo> = drawn.map { it.first }

    @Implementation
    fun writeTo(out: OutputStream) = writeImagePdf(drawn, out)

    /**
     * Only the close guard is closed; the bitmaps are left in the list.
     */
    @Implementation
    fun close() = closeGuard(realDocument)
}

private fun deflate(bytes: ByteArray): ByteArray {
    val deflater = Deflater().apply { setInput(bytes); finish() }
    val out = ByteArrayOutputStream()
    val buffer = ByteArray(65536)
    // Drains the compressed output in chunks of up to 64 KiB until the deflater has emitted
    // everything.
    while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer))
    return out.toByteArray()
}

/** A minimal real PDF: each page shows its bitmap as a Flate-compressed RGB image. */
fun writeImagePdf(pages: List<Pair<PdfDocument.PageInfo, Bitmap>>, out: OutputStream) {
    val buf = ByteArrayOutputStream()
    val offsets = mutableListOf<Int>()
    fun write(s: String) = buf.write(s.toByteArray(Charsets.ISO_8859_1))
    fun obj(head: String, stream: ByteArray? = null) {
        // Object numbers start at 1 and match list order, so the offset recorded for object n is
        // at index n - 1.
        offsets.add(buf.size())
        write("${offsets.size} 0 obj\n$head")
        if (stream != null) { write("\nstream\n"); buf.write(stream); write("\nendstream") }
        write("\nendobj\n")
    }
    write("%PDF-1.4\n")
    obj("<< /Type /Catalog /Pages 2 0 R >>")
    // Per page i the objects are the page 3 + 3i, its content 4 + 3i and its image 5 + 3i; two
    // pages give Kids [3 0 R 6 0 R].
    obj("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${3 + 3 * it} 0 R" }}] /Count ${pages.size} >>")
    pages.forEachIndexed { i, (info, bitmap) ->
        val w = info.pageWidth
        val h = info.pageHeight
        obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im0 ${5 + 3 * i} 0 R >> >> /Contents ${4 + 3 * i} 0 R >>")
        // The content stream scales the unit image square to the full page, w by h points.
        val content = "q $w 0 0 $h 0 0 cm /Im0 Do Q".toByteArray()
        obj("<< /Length ${content.size} >>", content)
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val rgb = ByteBuffer.allocate(pixels.size * 3)
        for (p in pixels) {
            // Transparent pixels are paper: white.
            val a = Color.alpha(p)
            // Blends the colour over white by alpha: a = 255 keeps c, a = 0 gives 255, and c = 0
            // at a = 128 gives 127.
            fun ch(c: Int) = ((c * a + 255 * (255 - a)) / 255).toByte()
            rgb.put(ch(Color.red(p))).put(ch(Color.green(p))).put(ch(Color.blue(p)))
        }
        val data = deflate(rgb.array())
        obj("<< /Type /XObject /Subtype /Image /Width ${bitmap.width} /Height ${bitmap.height} /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length ${data.size} >>", data)
    }
    // Byte position of the cross-reference table, written after startxref so readers can locate
    // it.
    val xref = buf.size()
    // Entry 0 is the fixed free-list head; then one 10-digit offset per object, hence size
    // offsets.size + 1.
    write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { write("%010d 00000 n \n".format(it)) }
    write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    buf.writeTo(out)
}

/** One page read back: its size in points and its image, if it has one. */
class ReadPdfPage(val width: Int, val height: Int, val image: Bitmap?)

fun readImagePdf(bytes: ByteArray): List<ReadPdfPage> {
    val text = String(bytes, Charsets.ISO_8859_1)
    if (!text.startsWith("%PDF")) throw IOException("not a PDF")
    /**
     * Only boxes that start at 0 0 match; decimal sizes are truncated to whole points later.
     */
    val boxes = Regex("/MediaBox\\s*\\[\\s*0 0 ([\\d.]+) ([\\d.]+)\\s*]").findAll(text).toList()
    /**
     * Matches the exact dictionary text writeImagePdf emits; the stream data starts just after the
     * match and its length comes from /Length.
     */
    val images = Regex("/Subtype /Image /Width (\\d+) /Height (\\d+) [^>]*/Length (\\d+) >>\\nstream\\n").findAll(text).map { m ->
        val (w, h, len) = m.destructured
        // Inflates straight from the file bytes at the data offset, with no copy of the stream.
        val inflater = Inflater().apply { setInput(bytes, m.range.last + 1, len.toInt()) }
        val rgb = ByteArray(w.toInt() * h.toInt() * 3).also { inflater.inflate(it) }
        val pixels = IntArray(w.toInt() * h.toInt()) { i -> Color.rgb(rgb[3 * i].toInt() and 255, rgb[3 * i + 1].toInt() and 255, rgb[3 * i + 2].toInt() and 255) }
        Bitmap.createBitmap(pixels, w.toInt(), h.toInt(), Bitmap.Config.ARGB_8888)
    }.toList()
    /**
     * Boxes and images are paired by order of appearance; a page with no matching image gets null.
     */
    return boxes.mapIndexed { i, m -> ReadPdfPage(m.groupValues[1].toFloat().toInt(), m.groupValues[2].toFloat().toInt(), images.getOrNull(i)) }
}

@Implements(PdfRenderer::class)
class PdfRendererShadow {
    @RealObject lateinit var realRenderer: PdfRenderer
    lateinit var pages: List<ReadPdfPage>

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // The whole PDF is read and parsed here, once, before any page is opened.
        pages = readImagePdf(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation
    fun getPageCount(): Int = pages.size

    /**
     * The reflective constructor call runs PdfRendererPageShadow.__constructor__ with this
     * renderer and index.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, realRenderer),
        ClassParameter.from(Int::class.javaPrimitiveType, index),
    )

    @Implementation
    fun close() = closeGuard(realRenderer)
}

@Implements(PdfRenderer.Page::class)
class PdfRendererPageShadow {
    @RealObject lateinit var realPage: PdfRenderer.Page
    lateinit var page: ReadPdfPage

    @Implementation
    fun __constructor__(renderer: PdfRenderer, index: Int) {
        // An index outside the parsed pages fails here with the list's IndexOutOfBoundsException.
        page = Shadow.extract<PdfRendererShadow>(renderer).pages[index]
    }

    @Implementation
    fun getWidth(): Int = page.width

    @Implementation
    fun getHeight(): Int = page.height

    /**
     * destClip and renderMode are ignored; only the transform is applied.
     */
    @Implementation
    fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
        val canvas = Canvas(destination)
        transform?.let { canvas.concat(it) }
        // The image is stretched over the page's size in points, and the transform maps points to
        // destination pixels.
        val bounds = RectF(0f, 0f, page.width.toFloat(), page.height.toFloat())
        // A page with no image leaves the destination bitmap untouched.
        page.image?.let { canvas.drawBitmap(it, null, bounds, null) }
    }

    @Implementation
    fun close() = closeGuard(realPage)
}
