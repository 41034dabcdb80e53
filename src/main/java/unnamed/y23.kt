package unnamed

/** appcompat's AlertDialog.Builder under its shortened name. */
typealias y23 = androidx.appcompat.app.AlertDialog.Builder
