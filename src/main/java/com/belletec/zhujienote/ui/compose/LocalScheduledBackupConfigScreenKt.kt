/*
 * Loads the saved custom backup folder URI into Compose state and turns it into a readable path,
 * which is worked out on the IO dispatcher. Both the initial load and a keyed refresh use the same
 * loader, which writes the uri and display states. A separate helper clears the save-success flag
 * two seconds after it is set.
 */
package com.belletec.zhujienote.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.PreferencesManager

internal suspend fun initialDisplayPath(
    preferencesManager: PreferencesManager,
    customBackupPathUri: MutableState<String?>,
    context: Context,
    customBackupPathDisplay: MutableState<String?>
) {
    loadDisplayPath(preferencesManager, customBackupPathUri, context, customBackupPathDisplay)
}

internal suspend fun refreshDisplayPath(
    pathRefreshKey: Int,
    preferencesManager: PreferencesManager,
    customBackupPathUri: MutableState<String?>,
    context: Context,
    customBackupPathDisplay: MutableState<String?>
) {
    // Keys of zero or below are ignored, so only a positive key causes the preference to be read
    // again.
    if (pathRefreshKey <= 0) return
    loadDisplayPath(preferencesManager, customBackupPathUri, context, customBackupPathDisplay)
}

internal suspend fun hideSaveSuccessAfterDelay(showSaveSuccess: MutableState<Boolean>) {
    // 2000 ms, so the success indicator stays visible for two seconds before it hides.
    delay(2000)
    showSaveSuccess.value = false
}

private suspend fun loadDisplayPath(
    preferencesManager: PreferencesManager,
    customBackupPathUri: MutableState<String?>,
    context: Context,
    customBackupPathDisplay: MutableState<String?>
) {
    val preference = preferencesManager.kvStore.getUserPreference()
    // If no URI is stored, the uri state keeps its current value and only the display text falls
    // back to the default label.
    preference.customBackupPathUri?.let { uri ->
        customBackupPathUri.value = uri
        customBackupPathDisplay.value = resolveDisplayPath(context, uri)
    } ?: run { customBackupPathDisplay.value = backupLocationLabelDefault }
}

/**
 * Resolving a tree URI into a path runs on Dispatchers.IO, so the caller's dispatcher is not
 * blocked.
 */
private suspend fun resolveDisplayPath(context: Context, uri: String) =
    withContext(Dispatchers.IO) { getDisplayPathFromTreeUri(context, uri) }
