package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.belletec.zhujienote.data.AppVersion;

/**
 * "立即更新"按钮：开始下载新版本 APK。kind 0 为强制更新，1 为可选更新，两者都开始下载。
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final AppVersion version;
    public final int kind;

    public UpdateClickListener(Activity activity, AppVersion version, int kind) {
        this.activity = activity;
        this.version = version;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateDialogHelper.startUpdateDownload(activity, version.getDownloadUrl());
    }
}
