/*
 * Forwards each call-state change, with the held service, to PhoneCallMonitorService's static
 * handler.
 */
package unnamed;

import android.telephony.TelephonyCallback;

import com.belletec.zhujienote.service.PhoneCallMonitorService;

/**
 * 通话状态监听器
 */
public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    public final PhoneCallMonitorService service;

    public CallStateCallback(final PhoneCallMonitorService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(final int state) {
        PhoneCallMonitorService.onCallStateChanged(this.service, state);
    }
}
