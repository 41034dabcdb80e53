/*
 * Runs the two halves of a CommandService processing cycle, chosen by the mode field. Mode 0 takes
 * the head of the shared commands list as the current Intent and holds a wake lock while the queue
 * processes it. It then posts a mode 1 processor to the background executor. Mode 1 removes the
 * finished Intent from the head of the list. If the queue, the list and the serial executor are
 * all idle, it calls into the alarm service; if commands remain, it dispatches the next one. The
 * commands list is guarded by its own monitor, which the service shares.
 */
package unnamed;

import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;
import androidx.work.Logger;

public final class CommandProcessor implements Runnable {
    public final int switching_field;
    public final CommandService service;

    public CommandProcessor(CommandService commandService, int i) {
        this.switching_field = i;
        this.service = commandService;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                CommandService commandService = this.service;
                synchronized (commandService.commands) {
                    // Assumes at least one command is queued; the head is only read here, and mode
                    // 1 removes it later.
                    commandService.currentIntent = (Intent) commandService.commands.get(0);
                }
                Intent intent = this.service.currentIntent;
                if (intent != null) {
                    String action = intent.getAction();
                    // A missing KEY_START_ID reads as 0.
                    int intExtra = this.service.currentIntent.getIntExtra("KEY_START_ID", 0);
                    Logger logger = Logger.get();
                    String str = CommandService.TAG;
                    Objects.toString(this.service.currentIntent);
                    logger.getClass();
                    // The lock tag joins action and start id, e.g. action ACTION_X with start id 3
                    // gives "ACTION_X (3)".
                    PowerManager.WakeLock newWakeLock = WakeLocks.newWakeLock(this.service.context, action + " (" + intExtra + ")");
                    try {
                        Logger acquireLogger = Logger.get();
                        newWakeLock.toString();
                        acquireLogger.getClass();
                        // The lock is held only while processCommand runs; every path below
                        // releases it before scheduling the mode 1 step.
                        newWakeLock.acquire();
                        this.service.queue.processCommand(this.service.currentIntent, intExtra, this.service);
                    } catch (Throwable th) {
                        // A processing error is logged, not propagated, so the normal release and
                        // follow-up below still run; only when logging itself throws does the
                        // inner handler release, schedule and rethrow.
                        try {
                            Logger.get().error(CommandService.TAG, "Unexpected error in onHandleIntent", th);
                        } catch (Throwable th2) {
                            Logger errorLogger = Logger.get();
                            String str4 = CommandService.TAG;
                            newWakeLock.toString();
                            errorLogger.getClass();
                            newWakeLock.release();
                            this.service.taskRunner.getBackgroundExecutor().execute(new CommandProcessor(this.service, 1));
                            throw th2;
                        }
                    }
                    Logger releaseLogger = Logger.get();
                    newWakeLock.toString();
                    releaseLogger.getClass();
                    newWakeLock.release();
                    // Mode 1 runs as a separate background task, after the lock has been released.
                    this.service.taskRunner.getBackgroundExecutor().execute(new CommandProcessor(this.service, 1));
                }
                return;
            default:
                CommandService commandService2 = this.service;
                Logger.get().getClass();
                CommandService.logState();
                synchronized (commandService2.commands) {
                    if (commandService2.currentIntent != null) {
                        Logger removeLogger = Logger.get();
                        Objects.toString(commandService2.currentIntent);
                        removeLogger.getClass();
                        // The removed head must equal the Intent that mode 0 processed; any other
                        // head means the list order changed, and processing stops with
                        // IllegalStateException.
                        if (!((Intent) commandService2.commands.remove(0)).equals(commandService2.currentIntent)) {
                            throw new IllegalStateException("Dequeue-d command is not the first.");
                        }
                        commandService2.currentIntent = null;
                    }
                    SerialExecutor serialExecutor = commandService2.taskRunner.getSerialExecutor();
                    CommandQueue instructionQueue = commandService2.queue;
                    // Idle means no pending work in the queue (read under the queue's lock) and no
                    // queued commands; the serial executor's task list is checked last, under its
                    // own lock.
                    boolean z = false;
                    synchronized (instructionQueue.lock) {
                        z = instructionQueue.pending.isEmpty();
                    }
                    if (z && commandService2.commands.isEmpty()) {
                        synchronized (serialExecutor.lock) {
                            if (!serialExecutor.tasks.isEmpty()) {
                                z = false;
                            }
                        }
                        if (z) {
                            Logger.get().getClass();
                            SystemAlarmService systemAlarmService = commandService2.alarmService;
                            // A null alarm service means nothing is called even when everything is
                            // idle.
                            if (systemAlarmService != null) {
                                systemAlarmService.a();
                            }
                        }
                    }
                    // A remaining command is dispatched while the commands monitor is still held.
                    if (!commandService2.commands.isEmpty()) {
                        commandService2.dispatchNext();
                    }
                }
                return;
        }
    }
}
