/*
 * Binds a fixed list of expenses to item_expense rows. Each row shows the description, amount,
 * type and date, is marked activated when its id is in selectedIds, and passes taps and long
 * presses to the optional listeners. The comma-separated receipt paths of each row become a
 * horizontal strip of thumbnails. PDFs open in an external viewer through a FileProvider URI, and
 * images load with Coil and open showImagePreview. The preview dialog keeps its current position
 * in one IntRef, which the swipe handler, the title and SaveImageClickListener all share;
 * loadThumbnail draws each image and ignores indexes out of range.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.Expense
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

class ExpenseAdapter(val items: List<Expense>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One formatter is reused for every bind; the pattern gives a four-digit year and a two-digit
     * month and day in the device locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** Set on the project page only: the selected ids (shown activated), a row's tap and long press. */
    var selectedIds: Set<Long>? = null
    /**
     * Called with the row's Expense on tap. A listener is attached only when this is non-null at
     * bind time, so null leaves the row without a handler from this adapter.
     */
    var clickListener: UnaryFunction<Any?, Any?>? = null
    /**
     * Called with the row's Expense on long press; the handler returns true, so the press is
     * consumed.
     */
    var selectionListener: UnaryFunction<Any?, Any?>? = null

    /** Row views of item_expense (unnamed.ExpenseViewHolder is the record row of other lists). */
    class ExpenseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descriptionView: TextView = view.findViewById(R.id.text_expense_description)
        val amountView: TextView = view.findViewById(R.id.text_expense_amount)
        val typeView: TextView = view.findViewById(R.id.text_expense_type)
        val dateView: TextView = view.findViewById(R.id.text_expense_date)
        val thumbnailContainer: LinearLayout = view.findViewById(R.id.layout_thumbnails)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the layout's params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_expense, parent, false)
        return ExpenseViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns ExpenseViewHolder, so every holder this adapter binds
        // matches this cast.
        val h = holder as ExpenseViewHolder
        val item = items[position]

        // Empty text falls back to a fixed placeholder label, here and for the type below.
        h.descriptionView.text = if (item.description.isNotEmpty()) item.description else "无描述"
        // The format adds grouping separators and two decimals, so 1234.5 shows as ¥1,234.50 in a
        // locale that groups with commas.
        h.amountView.text = String.format(Locale.getDefault(), "¥%,.2f", item.amount)
        h.typeView.text = if (item.expenseType.isNotEmpty()) item.expenseType else "其他"
        h.typeView.visibility = View.VISIBLE
        h.dateView.text = dateFormat.format(item.createdAt)
        // A row is activated only when selectedIds is set and holds this id; a null set leaves
        // every row unactivated.
        h.itemView.isActivated = selectedIds?.contains(item.id) == true
        selectionListener?.let { listener -> h.itemView.setOnLongClickListener { listener.invoke(item); true } }
        clickListener?.let { listener -> h.itemView.setOnClickListener { listener.invoke(item) } }

        // 处理图片缩略图
        val container = h.thumbnailContainer
        // Holders are recycled, so the previous expense's thumbnails are cleared before new ones
        // are added; without this they would pile up.
        container.removeAllViews()

        val receiptPath = item.receiptPath
        if (receiptPath.isNullOrEmpty()) {
            h.itemView.findViewById<HorizontalScrollView>(R.id.scroll_thumbnails)?.visibility = View.GONE
            return
        }

        // Paths are trimmed and blanks are dropped, so " a.jpg, ,b.pdf" yields [a.jpg, b.pdf]. If
        // nothing remains, the strip is hidden, as it is when receiptPath is null or empty.
        val paths = receiptPath.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (paths.isEmpty()) {
            h.itemView.findViewById<HorizontalScrollView>(R.id.scroll_thumbnails)?.visibility = View.GONE
            return
        }

        // The images of this expense, which the preview swipes through (PDFs open on their own).
        val images = paths.map { File(it) }.filter { it.exists() && !it.name.lowercase().endsWith(".pdf") }

        // The strip becomes visible once any non-blank path exists, even when none of the files
        // are on disk; in that case it stays empty.
        h.itemView.findViewById<HorizontalScrollView>(R.id.scroll_thumbnails)?.visibility = View.VISIBLE

        for (path in paths) {
            val file = File(path)
            if (!file.exists()) continue

            val context = h.itemView.context
            // 120dp and 8dp are converted to pixels, so at density 2.0 each thumbnail is 240px
            // square with a 16px end margin.
            val sizePx = (120 * context.resources.displayMetrics.density).toInt()
            val imageView = ImageView(context)
            val params = LinearLayout.LayoutParams(sizePx, sizePx)
            params.marginEnd = (8 * context.resources.displayMetrics.density).toInt()
            imageView.layoutParams = params
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setBackground(context.getDrawable(android.R.drawable.dialog_frame))
            imageView.setClipToOutline(true)

            // 根据文件类型显示不同图标
            val fileName = file.name.lowercase()
            when {
                fileName.endsWith(".pdf") -> {
                    imageView.setImageResource(R.drawable.ic_pdf)
                    imageView.background = context.getDrawable(android.R.drawable.dialog_holo_light_frame)
                    imageView.setOnClickListener {
                        // 点击PDF图标，打开PDF查看器
                        try {
                            // The authority must match the FileProvider declared for this app.
                            // getUriForFile throws for a file outside its configured paths, and
                            // the catch below turns that into a toast.
                            val uri = FileProvider.getUriForFile(
                                context,
                                context.packageName + ".fileprovider",
                                file
                            )
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(uri, "application/pdf")
                                // NEW_TASK lets startActivity work from a context that is not an
                                // activity, and the read grant lets the viewer open the content
                                // URI.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            }
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(context, "无法打开PDF文件", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif") || fileName.endsWith(".webp") -> {
                    // 使用 Coil 直接加载图片
                    imageView.load(file) {
                        crossfade(true)
                        placeholder(android.R.drawable.ic_menu_gallery)
                        error(android.R.drawable.ic_menu_report_image)
                    }

                    // 点击打开原图
                    imageView.setOnClickListener {
                        // The preview opens on this file and swipes through the expense's images.
                        showImagePreview(context, images, images.indexOf(file))
                    }
                }
                else -> {
                    // Files with any other extension get a generic icon and no click handler.
                    imageView.setImageResource(android.R.drawable.ic_menu_view)
                }
            }

            container.addView(imageView)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Shows files in a dialog starting at startIndex, which is clamped on the first load; the -1
     * that indexOf returns for an absent file therefore opens the first image. Any exception while
     * building the dialog is printed and reported with a toast instead of being thrown.
     */
    fun showImagePreview(context: Context, files: List<File>, startIndex: Int) {
        try {
            // An empty list returns before any dialog is built, which also keeps coerceIn below
            // from receiving an empty range.
            if (files.isEmpty()) return

            // 创建对话框来预览图片
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_image_preview, null)
            val imageView = dialogView.findViewById<ImageView>(R.id.image_preview)
            val btnSave = dialogView.findViewById<MaterialButton>(R.id.btn_save_image)
            val btnShare = dialogView.findViewById<MaterialButton>(R.id.btn_share_image)
            val btnClose = dialogView.findViewById<MaterialButton>(R.id.btn_close_image)

            (dialogView as LinearLayout).apply {
                // When the layout has more than two children, the child at index 1 is hidden;
                // layouts with two or fewer are left as they are.
                if (childCount > 2) {
                    getChildAt(1).visibility = View.GONE
                }
            }
            // 隐藏分享按钮
            btnShare.visibility = View.GONE

            // A boxed index lets the local function, the touch listener and SaveImageClickListener
            // read and change the same position.
            val currentIndex = Ref.IntRef()
            currentIndex.element = startIndex

            // 加载当前图片的函数
            fun loadCurrentImage() {
                // The index is clamped to the list: with three files, a start of 5 becomes 2.
                currentIndex.element = currentIndex.element.coerceIn(0, files.size - 1)
                loadThumbnail(files, context, imageView, currentIndex.element)
            }

            // 初始加载
            loadCurrentImage()

            // 创建对话框时设置标题以显示页码
            val dialog = AlertDialog.Builder(context)
                .setTitle("${currentIndex.element + 1} / ${files.size}")
                .setView(dialogView)
                .create()

            dialog.window?.setBackgroundDrawableResource(android.R.color.white)

            btnSave.visibility = View.VISIBLE
            // The save listener receives the shared index object itself, not a copied number.
            btnSave.setOnClickListener(SaveImageClickListener(currentIndex, files, this, context))

            btnClose.setOnClickListener { dialog.dismiss() }

            // 添加左右滑动手势支持
            var xOffset = 0f
            imageView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        xOffset = event.x
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = event.x - xOffset
                        // The threshold is 100 raw pixels, not dp. With three images at index 0,
                        // an up event 150px left of the down moves to index 1 and sets the title
                        // to "2 / 3"; a travel of 100px or less changes nothing.
                        val minSwipeDistance = 100
                        if (deltaX < -minSwipeDistance && currentIndex.element < files.size - 1) {
                            // 向左滑动，显示下一张图
                            currentIndex.element++
                            dialog.setTitle("${currentIndex.element + 1} / ${files.size}")
                            loadCurrentImage()
                        } else if (deltaX > minSwipeDistance && currentIndex.element > 0) {
                            // 向右滑动，显示上一张图
                            currentIndex.element--
                            dialog.setTitle("${currentIndex.element + 1} / ${files.size}")
                            loadCurrentImage()
                        }
                    }
                }
                // Every event is consumed, so this ImageView gets no separate click handling.
                true
            }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.error_display_image), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * JvmStatic makes this callable from Java as a static method.
         */
        @JvmStatic
        fun loadThumbnail(files: List<File>, context: Context, imageView: ImageView, index: Int) {
            // Indexes out of range are ignored, which leaves the current image in place.
            if (index < 0 || index >= files.size) return
            val file = files[index]
            // The image loads through a content URI with the same authority as the PDF intent, not
            // from the File directly.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            imageView.load(uri) {
                crossfade(true)
            }
        }
    }
}
