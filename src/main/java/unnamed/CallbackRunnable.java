/*
 * Runnable that passes its stored CallbackTarget to CallbackTarget.handlePrimary when mode is 0,
 * and to handleSecondary for any other mode.
 */
package unnamed;

public final class CallbackRunnable implements Runnable{
    public final CallbackTarget target;
    public final int mode;

    public CallbackRunnable(CallbackTarget callbackTarget, int mode) {
        this.mode = mode;
        this.target = callbackTarget;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CallbackTarget.handlePrimary(this.target);
                return;
            default:
                CallbackTarget.handleSecondary(this.target);
                return;
        }
    }
}
