/*
 * Runs one of three navigation actions for a LocalScheduledBackupFragment, chosen by the opcode
 * fixed at construction, and returns kotlin.Unit from each branch that completes. Opcode 0 opens
 * the system folder picker through the fragment's result launcher. Opcode 1 navigates up. Any
 * other value navigates to the backup history screen.
 */
package unnamed;

import android.content.Intent;

import com.belletec.zhujienote.LocalScheduledBackupFragment;
import com.belletec.zhujienote.R;

public final class BackupFragmentAction implements ValueThunk {
    /**
     * Selects the branch in invoke; every value other than 0 and 1 takes the history-navigation
     * branch.
     */
    public final int opcode;

    public final LocalScheduledBackupFragment fragment;

    public BackupFragmentAction(LocalScheduledBackupFragment fragment, int opcode) {
        this.opcode = opcode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        LocalScheduledBackupFragment backFragment;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int op = this.opcode;
        LocalScheduledBackupFragment host = this.fragment;
        switch(op) {
            case 0: {
                // Builds a document-tree picker intent and adds three flag bits to it before it is
                // launched.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                intent.addFlags(1);
                intent.addFlags(2);
                intent.addFlags(64);
                try {
                    androidx.activity.result.ActivityResultLauncher launcher = host.resultLauncher;
                    // The launcher must be assigned before this runs; if it is null the Kotlin
                    // intrinsic throws, so the trailing throw null is never reached.
                    if(launcher == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("backupPathLauncher");
                        throw null;
                    }
                    launcher.launch(intent);
                }
                catch(Exception exception) {
                    MiscUtils2.logError("打开目录选择器失败: ", exception.getMessage(), "LocalScheduledBackupFragment", exception);
                }
                return unit;
            }
            case 1: {
                // Opcode 1 only records the fragment here; the shared navigateUp after the switch
                // does the work.
                backFragment = host;
                break;
            }
            default: {
                NavigationHelper.findController(host).navigate(R.id.action_localScheduledBackupFragment_to_backupHistoryFragment, null, null);
                return unit;
            }
        }
        NavigationHelper.findController(backFragment).navigateUp();
        return unit;
    }
}
