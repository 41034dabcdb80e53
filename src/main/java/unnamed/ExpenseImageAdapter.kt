/*
 * RecyclerView adapter for editing a list of TitleHolder expense entries. Each row binds title,
 * amount and category inputs, plus a horizontal strip of thumbnails built from the entry's uris,
 * primaryUri and comma-separated local paths. The add-photo and add-file buttons store the row's
 * position in selectedPosition and launch pickImage. The host then passes the picked result to one
 * of the add methods, which use that position and reset it to -1, so a result is only applied
 * after a button press. Input listeners and thumbnail deletes write straight into the shared items
 * list and re-bind the row with notifyItemChanged.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.R
import java.io.File

/**
 * items is the caller's own list: setItems clears and refills it in place, and all edits change
 * its TitleHolder objects directly.
 */
class ExpenseImageAdapter(
  private val items: ArrayList<TitleHolder>,
focusCategory: ActivityResultLauncher<Any?>,
private val removeItem: UnaryFunction<*, *>?,
private val focusAmount: ValueThunk<*>?,
private val pickImage: ActivityResultLauncher<Any?>,
private val takePhoto: UnaryFunction<*, *>?,
private val updateCategory: BinaryFunction<*, *, *>?,) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row waiting for a picker result, or -1 when none is waiting. The button listeners set it and
     * every add method resets it to -1, even when the position is rejected.
     */
    private var selectedPosition: Int = -1
    /**
     * addPickedUri clears this to null on both its early return and its normal exit.
     */
    var pendingFile: File? = null

    /**
     * Unlike addPickedUri, this always replaces primaryUri, even when one is already set. The uri
     * is still added to uris only once.
     */
    fun setPrimaryUri(uri: Uri) {
        // Rejects a stale or missing position, such as NO_POSITION (-1) from the click or a row
        // removed by setItems. The selection is cleared and nothing is notified.
        if (selectedPosition < 0 || selectedPosition >= items.size) {
            selectedPosition = -1
            return
        }
        val holder = items[selectedPosition]
        // 중복 방지해서 목록에 넣기
        if (!holder.uris.contains(uri)) holder.uris.add(uri)
        // primaryUri를 선택된 항목으로 지정
        holder.primaryUri = uri
        // Notify before clearing, because the call needs the stored position.
        notifyItemChanged(selectedPosition)
        selectedPosition = -1
    }

    /**
     * 단일 사진 추가
     */
    fun addPickedUri(uri: Uri?) {
        // A null uri, as from a cancelled picker, only clears selectedPosition and pendingFile and
        // does not re-bind. A non-null uri becomes primaryUri only when none is set yet.
        if (selectedPosition < 0 || selectedPosition >= items.size) {
            selectedPosition = -1
            pendingFile = null
            return
        }
        val holder = items[selectedPosition]
        // 이미 리스트에 있으면 중복 추가하지 않도록 함
        if (uri != null) {
            if (!holder.uris.contains(uri)) {
                holder.uris.add(uri)
            }
            // primaryUri가 없으면 이 이미지를 primaryUri로 설정
            if (holder.primaryUri == null) {
                holder.primaryUri = uri
            }
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = -1
        pendingFile = null
    }

    /**
     * 여러 장 추가
     */
    fun addPickedUris(uris: ArrayList<Uri>) {
        // Adds each new uri that is not already present. If primaryUri was null, the first element
        // of the argument becomes primary, even when it was already in the list. Example: uris
        // [a], picked [a, b], no primary gives uris [a, b] and primary a. An empty argument still
        // re-binds the row.
        if (selectedPosition < 0 || selectedPosition >= items.size) {
            selectedPosition = -1
            return
        }
        val holder = items[selectedPosition]
        // 이미 리스트에 있으면 중복 추가하지 않도록 함
        uris.forEach { newUri ->
            if (!holder.uris.contains(newUri)) {
                holder.uris.add(newUri)
            }
        }
        // primaryUri 자동 설정: 첫 번째 이미지를 primaryUri로 설정 (아직 primaryUri가 없다면)
        if (uris.isNotEmpty() && holder.uris.isNotEmpty() && holder.primaryUri == null) {
            holder.primaryUri = uris[0] // 첫 번째 선택된 이미지를 대표 이미지로 설정
        }
        notifyItemChanged(selectedPosition)
        selectedPosition = -1
    }

    /**
     * 여러 장을 한 번에 추가 (기존 항목에 이어서 추가)
     */
    fun appendPickedUris(uris: ArrayList<Uri>) {
        // Follows the same steps as addPickedUris: de-duplicated append, first picked uri as
        // primary only if none is set, then re-bind and clear the selection.
        if (selectedPosition < 0 || selectedPosition >= items.size) {
            selectedPosition = -1
            return
        }
        val holder = items[selectedPosition]
        // 기존 uris 리스트에 이어서 추가 (중복 방지)
        uris.forEach { newUri ->
            if (!holder.uris.contains(newUri)) {
                holder.uris.add(newUri)
            }
        }
        // primaryUri 자동 설정: 첫 번째 이미지를 primaryUri로 설정 (아직 primaryUri가 없다면)
        if (uris.isNotEmpty() && holder.uris.isNotEmpty() && holder.primaryUri == null) {
            holder.primaryUri = uris[0] // 첫 번째 선택된 이미지를 대표 이미지로 설정
        }
        notifyItemChanged(selectedPosition)
        selectedPosition = -1
    }

    /**
     * There is a single view type, so every holder is an ExpenseEditHolder, which makes the cast
     * in onBindViewHolder hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_expense_edit, parent, false)
        return ExpenseEditHolder(v)
    }

    /**
     * Rebuilds the whole row from items[position] on every bind. It sets the inputs, reloads
     * categories, redraws the thumbnails and reattaches the listeners. The listeners capture this
     * TitleHolder, so later edits go to the entry that was bound.
     */
    override fun onBindViewHolder(holderRaw: RecyclerView.ViewHolder, position: Int) {
        holderRaw as ExpenseEditHolder
        val h = holderRaw
        val holder = items[position]

        h.titleInput.setText(holder.title)

        // amount가 0 이하이면 빈 문자열로 표시, 아니면 그대로 표시
        val amountText = if (holder.amount > 0.0) {
            holder.amount.toString()
        } else {
            ""
        }
        (h.amountInput.tag as? android.text.TextWatcher)?.let { h.amountInput.removeTextChangedListener(it) }
        h.amountInput.setText(amountText)

        // context에서 userId 추출하여 categories 로드
        val categories: List<String>
        val context = h.itemView.context
        val appContext = context.applicationContext
        // A user id is used only when the login flag is true and the stored id is non-empty.
        // Otherwise PreferencesManager receives null.
        val prefs = appContext.getSharedPreferences("zhujienote_login_state", android.content.Context.MODE_PRIVATE)
        val userId = if (prefs.getBoolean("is_logged_in", false)) {
            prefs.getString("user_id", null)?.takeIf { id -> id.isNotEmpty() }
        } else {
            null
        }
        // Categories are read from preferences again on each bind, so changed categories appear
        // the next time a row is bound.
        val userPreferencesManager = PreferencesManager(context, userId)
        categories = userPreferencesManager.getExpenseCategories()

        val adapter = ArrayAdapter(h.itemView.context, android.R.layout.simple_dropdown_item_1line, categories)
        h.categoryInput.setAdapter(adapter)
        // Threshold 0 lets the dropdown open before any character is typed.
        h.categoryInput.threshold = 0 // 항상 모든 항목 표시

        // 초기 카테고리 설정
        h.categoryInput.setText(holder.category, false)

        // 드롭다운 클릭 이벤트
        val view = h.itemView
        // The callback writes the category chosen through these buttons straight into the entry.
        setupExpenseTypeButtons(
            view.context,
            h.categoryLayout,
            categories,
            h.categoryInput,
            holder.category
        ) { cat -> holder.category = cat }

        // 썸네일 영역 초기화 및 기존 이미지 표시
        h.thumbnails.removeAllViews()

        // 표시할 이미지 목록 만들기
        val allImages = mutableListOf<Triple<Boolean, Int, Any>>() // Triple(isUri, index, data)

        // uris에 있는 이미지 추가
        holder.uris.forEachIndexed { index, uri ->
            allImages.add(Triple(true, index, uri))
        }

        // primaryUri이 있고 uris에 없으면 추가
        if (holder.primaryUri != null && !holder.uris.contains(holder.primaryUri!!)) {
            allImages.add(Triple(true, holder.uris.size, holder.primaryUri!!))
        }

        // paths에서 존재하는 로컬 파일 추출
        holder.paths?.let { pathsString ->
            pathsString.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .forEachIndexed { index, item ->
                    val file = File(item)
                    if (file.exists()) {
                        allImages.add(Triple(false, index, file))
                    }
                }
        }

        // 이미지 목록에 따라 썸네일 표시
        if (allImages.isNotEmpty()) {
            // The scroll view is looked up by id with a safe call, so a layout without it is
            // tolerated.
            val scrollThumbnails = view.findViewById<HorizontalScrollView>(R.id.scroll_thumbnails)
            scrollThumbnails?.visibility = View.VISIBLE

            allImages.forEach { (isUri, index, imageData) ->
                if (isUri) {
                    // Uri 처리
                    addThumbnail(h, imageData as Uri, index)
                } else {
                    // File 처리
                    addThumbnail(h, imageData as File, index)
                }
            }
        } else {
            val scrollThumbnails = view.findViewById<HorizontalScrollView>(R.id.scroll_thumbnails)
            scrollThumbnails?.visibility = View.GONE
        }

        // 입력 핸들러: update model
        h.titleInput.setOnFocusChangeListener { _, _ ->
            holder.title = h.titleInput.text.toString()
        }

        // 금액 입력 반영
        h.amountInput.setOnFocusChangeListener { _, _ ->
            holder.amount = h.amountInput.text.toString().toDoubleOrNull() ?: 0.0
        }
        // Updates the entry on every keystroke, so the amount is current even if focus never
        // leaves the field.
        val amountWatcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
// 실시간 업데이트
                holder.amount = s?.toString()?.toDoubleOrNull() ?: 0.0
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        }
        h.amountInput.addTextChangedListener(amountWatcher)
        // The tag keeps this watcher so the next bind of this view can remove it first.
        h.amountInput.tag = amountWatcher

        // 카테고리는 사용자가 직접 변경 가능하도록 설정
        h.categoryInput.setOnFocusChangeListener { _, _ ->
            holder.category = h.categoryInput.text.toString().ifBlank { "식비" }
        }

        // + add photo
        h.addPhotoButton.setOnClickListener {
            // The position is read at click time. If the view is detached, it is NO_POSITION (-1)
            // and the later result is dropped by the add method's range check.
            selectedPosition = h.bindingAdapterPosition
            pickImage.launch("image/*")

        }

        // 파일 추가 (PDF 및 모든 파일 선택 가능)

        h.addFileButton.setOnClickListener {
            selectedPosition = h.bindingAdapterPosition
            // Uses the same launcher as the photo button but accepts any MIME type, so both
            // buttons deliver their result through the same host callback.
            pickImage.launch("*/*")
        }

        // The empty hint is hidden on every bind, whether or not any images exist.
        h.emptyHint.visibility = View.GONE

    }

    override fun getItemCount(): Int = items.size

    /**
     * Identity check: when new is the same list as items, clear() would empty both before addAll
     * and every row would be lost.
     */
    fun setItems(new: ArrayList<TitleHolder>) {
        if (new === items) {
            notifyDataSetChanged()
            return
        }
        items.clear()
        items.addAll(new)
        notifyDataSetChanged()
    }

    /**
     * 썸네일 추가 (Uri) - 공통 메서드
     */
    private fun addThumbnail(h: ExpenseEditHolder, uri: Uri, index: Int) {
        // Builds one Uri thumbnail: a FrameLayout holding the image and a hidden delete button. It
        // chooses a PDF icon, a Coil image or a generic preview from the detected type, and wires
        // a click action for each.
        val view = h.itemView
        val context = view.context

        val thumbnailContainer = h.thumbnails
        thumbnailContainer.visibility = View.VISIBLE

        // dp to px conversion. At density 2.0 the tile is 240 px square and the gap is 16 px.
        val size = (120 * context.resources.displayMetrics.density).toInt()
        // 컨테이너 레이아웃 생성 (이미지 + X 버튼을 담는 FrameLayout)
        val container = android.widget.FrameLayout(context).apply {
            val lp = LinearLayout.LayoutParams(size, size)
            lp.marginEnd = (8 * context.resources.displayMetrics.density).toInt()
            layoutParams = lp
        }

        val v = ImageView(context).apply {
            layoutParams = android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
        }

        // X 버튼 추가
        val deleteButton = MaterialButton(context, null).apply {
            // A 24 dp button aligned to the top-end corner. The negative 8 dp margins push it
            // partly past the tile's corner.
            val btnSize = (24 * context.resources.displayMetrics.density).toInt()
            layoutParams = FrameLayout.LayoutParams(btnSize, btnSize).apply {
                gravity = android.view.Gravity.END or android.view.Gravity.TOP
                topMargin = (-8 * context.resources.displayMetrics.density).toInt()
                marginEnd = (-8 * context.resources.displayMetrics.density).toInt()
            }

            text = "×"
            textSize = 18f
            setPadding(0, 0, 0, 0)
            minWidth = 0
            minHeight = 0
            // The radius is far larger than half the button size, so the button is drawn fully
            // round.
            cornerRadius = 999
            backgroundTintList = ColorStateList.valueOf(0xFFFF0000.toInt()) // 빨간색 배경
            setTextColor(0xFFFFFFFF.toInt()) // 흰색 텍스트
            visibility = View.GONE // 기본적으로 숨김
            elevation = 8f // 그림자 효과로 항상 앞에 보이도록
        }

        // 이미지를 길게 누르면 삭제 버튼 표시
        v.setOnLongClickListener {
            deleteButton.visibility = View.VISIBLE
            true
        }

        // 썸네일 컨테이너를 클릭하면 다시 숨김
        container.setOnClickListener {
            deleteButton.visibility = View.GONE
        }

        // X 버튼 클릭 리스너: 이미지 삭제
        deleteButton.setOnClickListener {
            // The position is read when the button is clicked, because rows may have moved since
            // this thumbnail was bound.
            val currentPos = h.bindingAdapterPosition
            if (currentPos != RecyclerView.NO_POSITION) {
                val item = items[currentPos]
                // uris에서 제거
                if (index < item.uris.size) {
                    item.uris.removeAt(index)
                }

                // primaryUri 재설정: uris가 비어있으면 null, 아니면 첫 번째로 설정
                if (item.uris.isEmpty()) {
                    item.primaryUri = null
                } else {
                    item.primaryUri = item.uris[0]
                }

                // UI 갱신하여 업데이트된 썸네일 목록을 다시 바인딩
                notifyItemChanged(currentPos)
            }
        }

        // 파일 타입 감지: Content-Type 확인 또는 URI 문자열로 감지
        val contentType = try {
            context.contentResolver.getType(uri)?.lowercase() ?: ""
        } catch (e: Exception) {
            ""
        }
        val uriString = uri.toString().lowercase()
        // The PDF check runs before the image check. The image check also matches any URI
        // containing "image", such as MediaStore image URIs that have no extension.
        val isPdf = contentType.contains("pdf") || uriString.endsWith(".pdf") || uriString.contains("application/pdf")
        val isImage = contentType.startsWith("image/") ||
            uriString.contains("image") ||
            uriString.endsWith(".jpg") || uriString.endsWith(".jpeg") ||
            uriString.endsWith(".png") || uriString.endsWith(".gif") || uriString.endsWith(".webp")

        if (isPdf) {
            // PDF인 경우 PDF 아이콘 표시
            v.setImageResource(R.drawable.ic_pdf)
            v.background = context.getDrawable(android.R.drawable.dialog_holo_light_frame)
            v.setOnClickListener {
                // PDF 열기
                try {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/pdf")
                        // NEW_TASK allows starting from a non-Activity context, and the read grant
                        // lets the viewer open the content URI.
                        flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "PDF를 열 수 없습니다", Toast.LENGTH_SHORT).show()
                }
            }
        } else if (isImage) {
            v.load(uri) {
                crossfade(true)
                placeholder(android.R.drawable.ic_menu_gallery)
                error(android.R.drawable.ic_menu_report_image)
            }
            v.setOnClickListener {
                showImagePreview(context, uri)
            }
        } else {
            // 그 밖의 파일도 Coil로 미리보기 시도
            v.load(uri) {
                crossfade(true)
                placeholder(android.R.drawable.ic_menu_gallery)
                error(android.R.drawable.ic_menu_view)
            }
            v.setOnClickListener {
                // 파일 열기 시도
                try {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                        val mimeType = context.contentResolver.getType(uri) ?: "*/*"
                        setDataAndType(uri, mimeType)
                        flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "파일을 열 수 없습니다", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // 삭제 버튼을 컨테이너에 추가
        container.addView(v)
        // The button is added after the image, so it is drawn on top; the elevation keeps it in
        // front as well.
        container.addView(deleteButton)
        thumbnailContainer.addView(container)
    }

    /**
     * 썸네일 추가 (File) - 공통 메서드
     */
    private fun addThumbnail(h: ExpenseEditHolder, file: File, index: Int) {
        // File version of the thumbnail: same layout and delete gesture, but it removes from the
        // comma-separated paths string, and the type comes only from the file name.
        val view = h.itemView
        val context = view.context

        val thumbnailContainer = h.thumbnails
        thumbnailContainer.visibility = View.VISIBLE

        val size = (120 * context.resources.displayMetrics.density).toInt()
        // 컨테이너 레이아웃 생성 (이미지 + X 버튼을 담는 FrameLayout)
        val container = android.widget.FrameLayout(context).apply {
            val lp = LinearLayout.LayoutParams(size, size)
            lp.marginEnd = (8 * context.resources.displayMetrics.density).toInt()
            layoutParams = lp
        }

        val v = ImageView(context).apply {
            layoutParams = android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
        }

        // X 버튼 추가
        val deleteButton = MaterialButton(context, null).apply {
            val btnSize = (24 * context.resources.displayMetrics.density).toInt()
            layoutParams = FrameLayout.LayoutParams(btnSize, btnSize).apply {
                gravity = android.view.Gravity.END or android.view.Gravity.TOP
                topMargin = (-8 * context.resources.displayMetrics.density).toInt()
                marginEnd = (-8 * context.resources.displayMetrics.density).toInt()
            }

            text = "×"
            textSize = 18f
            setPadding(0, 0, 0, 0)
            minWidth = 0
            minHeight = 0
            cornerRadius = 999
            backgroundTintList = ColorStateList.valueOf(0xFFFF0000.toInt()) // 빨간색 배경
            setTextColor(0xFFFFFFFF.toInt()) // 흰색 텍스트
            visibility = View.GONE // 기본적으로 숨김
            elevation = 8f // 그림자 효과로 항상 앞에 보이도록
        }

        // 이미지를 길게 누르면 삭제 버튼 표시
        v.setOnLongClickListener {
            deleteButton.visibility = View.VISIBLE
            true
        }

        // 썸네일 컨테이너를 클릭하면 다시 숨김
        container.setOnClickListener {
            deleteButton.visibility = View.GONE
        }

        // X 버튼 클릭 리스너: 이미지 삭제
        deleteButton.setOnClickListener {
            val currentPos = h.bindingAdapterPosition
            if (currentPos != RecyclerView.NO_POSITION) {
                val item = items[currentPos]
                // paths에서 해당 파일 경로 제거
                val currentPaths = item.paths
                // Rebuilds the list with the same trim and blank filter used during bind, so index
                // refers to the same path. Example: "/a.jpg,/b.pdf" with index 0 becomes "/b.pdf",
                // and deleting the last path sets paths to null. Nothing is re-bound when the
                // index is out of range.
                if (currentPaths != null && index < currentPaths.split(",").map { it.trim() }.filter { it.isNotEmpty() }.size) {
                    val pathsList = currentPaths.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
                    pathsList.removeAt(index)

                    // 업데이트된 paths로 저장
                    item.paths = if (pathsList.isEmpty()) {
                        null
                    } else {
                        pathsList.joinToString(",")
                    }

                    // UI 갱신하여 업데이트된 썸네일 목록을 다시 바인딩
                    notifyItemChanged(currentPos)
                }
            }
        }

        // 파일 타입 감지
        val isPdf = file.name.lowercase().endsWith(".pdf")
        // Extension checks are case-insensitive because of lowercase(), so "SCAN.PDF" counts as a
        // PDF.
        val isImageFile = file.name.lowercase().endsWith(".jpg") ||
                         file.name.lowercase().endsWith(".jpeg") ||
                         file.name.lowercase().endsWith(".png") ||
                         file.name.lowercase().endsWith(".gif") ||
                         file.name.lowercase().endsWith(".webp")

        // Images are checked first. Files that are neither image nor PDF get the same PDF icon but
        // no click action.
        if (isImageFile) {
            // 이미지 파일인 경우 Coil로 표시
            v.load(file) {
                crossfade(true)
                placeholder(android.R.drawable.ic_menu_gallery)
                error(android.R.drawable.ic_menu_report_image)
            }
            v.setOnClickListener {
                // 이미지 미리보기: 큰 사진을 팝업으로 띄우기
                showImagePreview(context, Uri.fromFile(file))
            }
        } else if (isPdf) {
            // PDF인 경우 PDF 아이콘 표시
            v.setImageResource(R.drawable.ic_pdf)
            v.background = context.getDrawable(android.R.drawable.dialog_holo_light_frame)
            // The PDF opens only when the context is an Activity; otherwise the click does
            // nothing.
            val finalContext = context
            v.setOnClickListener {
                // PDF 열기
                if (finalContext is android.app.Activity) {
                    try {
                        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                            // The FileProvider authority is the package name plus ".provider".
                            // getUriForFile throws for a path the provider does not cover, and
                            // that lands in the catch and shows the toast.
                            setDataAndType(
                                androidx.core.content.FileProvider.getUriForFile(
                                    finalContext,
                                    "${finalContext.packageName}.provider",
                                    file
                                ),
                                "application/pdf"
                            )
                            flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                        }
                        finalContext.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(finalContext, "PDF를 열 수 없습니다", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            // 일반 파일인 경우 파일 아이콘 표시
            v.setImageResource(R.drawable.ic_pdf)
        }

        // 삭제 버튼을 컨테이너에 추가
        container.addView(v)
        container.addView(deleteButton)
        thumbnailContainer.addView(container)
    }

    /**
     * Shows a dialog with the image, a close button and, when a real file can be located, a send
     * button. Any exception while building it logs the stack trace and shows an error toast
     * instead.
     */
    internal fun showImagePreview(context: android.content.Context, uri: Uri) {
        try {
            // 다이얼로그에 표시할 레이아웃 생성
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.dialog_image_preview, null)
            val imageView = dialogView.findViewById<ImageView>(R.id.image_preview)
            val btnSaveImage = dialogView.findViewById<MaterialButton>(R.id.btn_save_image)
            val btnShareImage = dialogView.findViewById<MaterialButton>(R.id.btn_share_image)
            val btnCloseImage = dialogView.findViewById<MaterialButton>(R.id.btn_close_image)

            // 자식 뷰가 세 개 이상이면 두 번째 자식 뷰 숨김
            val group = dialogView as LinearLayout
            // Depends on the dialog layout's root being a LinearLayout; with more than two
            // children, the one at index 1 is hidden.
            if (group.childCount > 2) {
                group.getChildAt(1).visibility = View.GONE
            }

            // 공유 버튼 숨김
            btnShareImage.visibility = View.GONE

            // 이미지 로드
            imageView.load(uri) {
                crossfade(true)
            }

            // 원본 파일 참조 저장
            var originalFile: java.io.File? = null
            // Tries to resolve a real file: a file URI uses its path, and a content URI reads the
            // MediaStore DATA column. Any failure leaves originalFile null, which hides the save
            // button.
            try {
                if (uri.scheme == "file") {
                    originalFile = java.io.File(uri.path ?: "")
                } else if (uri.scheme == "content") {
                    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                            val path = cursor.getString(columnIndex)
                            originalFile = java.io.File(path)
                        }
                    }
                }
            } catch (e: Exception) {
                // URI에서 파일 경로를 직접 가져올 수 없는 경우는 무시
            }

            // 다이얼로그 생성
            val dialog = AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title_view_image))
                .setView(dialogView)
                .create()
            // Sets a white window background on the dialog.
            dialog.window?.setBackgroundDrawableResource(android.R.color.white)

            // 저장 버튼
            if (originalFile != null && originalFile!!.exists()) {
                btnSaveImage.visibility = View.VISIBLE
                btnSaveImage.setOnClickListener {
                    try {
                        // Sends the file through an ACTION_SEND chooser using a FileProvider URI,
                        // with the type fixed to image/jpeg.
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "image/jpeg"
                            val authority = "${context.packageName}.provider"

                            val photoUri = androidx.core.content.FileProvider.getUriForFile(
                                context,
                                authority,
                                originalFile!!
                            )
                            putExtra(Intent.EXTRA_STREAM, photoUri)
                            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_expense_image_title))
                            putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_expense_image_text))
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        }
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_expense_image_chooser)))
                        // This toast appears as soon as the chooser starts, before the user picks
                        // a target.
                        Toast.makeText(context, context.getString(R.string.toast_save_image), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Toast.makeText(context, context.getString(R.string.error_share_image, e.message ?: ""), Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                btnSaveImage.visibility = View.GONE
            }

            // 닫기 버튼
            btnCloseImage.setOnClickListener {
                dialog.dismiss()
            }

            // 이미지를 클릭해도 닫기
            imageView.setOnClickListener {
                // Tapping the image also closes the dialog, just like the close button.
                dialog.dismiss()
            }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.error_display_image), Toast.LENGTH_SHORT).show()
        }
    }
}
