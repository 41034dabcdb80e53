/*
 * Launches one coroutine on the given dispatcher that runs listenBlock with the listener, work
 * spec and tracker scope, and returns the new Job that parents that coroutine.
 */
@file:JvmName("b")

package androidx.work.impl.constraints

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ConstraintsTrackerScope
import unnamed.TagLogger

const val a = 0

private val initLog = TagLogger.debug("WorkConstraintsTracker")


fun a(
    listener: a,
    spec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    trackerScope: ConstraintsTrackerScope
): CompletableJob = Job().also { job ->
    CoroutineScope(dispatcher + job).launch {
        listenBlock(listener, spec, trackerScope)
    }
}
