package unnamed

/** A registered activity-result launcher (androidx ActivityResultLauncher under its shortened name). */
typealias ActivityLauncher = androidx.activity.result.ActivityResultLauncher<Any?>
