/*
 * Compose dialog that asks for a backup type with two radio rows and passes the chosen type's
 * string to onConfirm. The choice starts as FULL and is kept in remembered state, so it survives
 * recomposition but resets when the dialog leaves the composition.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.belletec.zhujienote.R

/**
 * 立即备份：选择备份类型（FULL / INCREMENTAL）后开始
 */
@Composable
fun BackupProgressDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Holds either "FULL" or "INCREMENTAL", and these exact strings are what onConfirm receives.
    val backupType = remember { mutableStateOf("FULL") }
    // An outside tap, back and the cancel button all call onDismiss. Confirm only calls onConfirm,
    // so closing the dialog afterwards is up to the caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("立即备份") },
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A click writes this row's string into the state, and both buttons recompose,
                    // so only one shows as selected.
                    RadioButton(selected = backupType.value == "FULL", onClick = { backupType.value = "FULL" })
                    Text("完整备份")
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = backupType.value == "INCREMENTAL", onClick = { backupType.value = "INCREMENTAL" })
                    Text("增量备份")
                }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(backupType.value) }) { Text("开始备份") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_cancel)) } }
    )
}
