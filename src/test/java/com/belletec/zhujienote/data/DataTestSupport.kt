package com.belletec.zhujienote.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider

/** Every test starts from the legacy file with no user selected and no database files left over. */
internal fun freshContext(): Context {
    val context: Context = ApplicationProvider.getApplicationContext()
    AppDatabase.reset()
    context.databaseList().forEach { context.deleteDatabase(it) }
    return context
}
