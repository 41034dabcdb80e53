package com.belletec.zhujienote.ui.compose

/**
 * 列表项的默认内容类型
 */
internal val BackupHistoryItemContentType: (Any?) -> Any? = { _: Any? -> null }
