package unnamed

import android.net.Uri

/**
 * One editable expense row of the add/edit record screens. id > 0 is the stored expense it was
 * loaded from. paths holds the stored receipt files, comma-separated; uris the receipts picked
 * since, with primaryUri as the cover; removedPaths the stored files to delete on save.
 */
class TitleHolder(
    @JvmField var id: Long = 0L,
    @JvmField var title: String = "",
    @JvmField var amount: Double = 0.0,
    @JvmField var category: String? = null,
    @JvmField var paths: String? = null,
    @JvmField var primaryUri: Uri? = null,
    @JvmField var uris: ArrayList<Uri> = ArrayList(),
    @JvmField var removedPaths: ArrayList<String> = ArrayList()
)
