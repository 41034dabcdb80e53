/*
 * Maps a list index to its item's content type by applying contentType to that item.
 */
package com.belletec.zhujienote.ui.compose

internal class BackupHistoryItemContentWrapper(
    private val items: List<Any?>,
    private val contentType: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
