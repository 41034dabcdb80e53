/*
 * Renders one full-width text label whose click navigates the given fragment's NavController to
 * localScheduledBackupFragment.
 */
package com.belletec.zhujienote

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import unnamed.NavigationHelper

/** The settings row (debug builds only) that opens the local scheduled backup screen. */
@Composable
fun LocalScheduledBackupSection(fragment: SettingsFragment) {
    // clickable comes before padding in the modifier chain, so the padded area also responds to
    // taps.
    Text(
        text = stringResource(R.string.label_local_scheduled_backup),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { NavigationHelper.findNavController(fragment).navigate(R.id.localScheduledBackupFragment) }
            .padding(horizontal = 16.dp, vertical = 16.dp)
    )
}
