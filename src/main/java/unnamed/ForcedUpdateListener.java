package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 强制更新对话框的按键监听：吞掉返回键，对话框无法关闭
 */
public final class ForcedUpdateListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
