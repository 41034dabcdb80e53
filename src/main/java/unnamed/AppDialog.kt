package unnamed

/** appcompat's AlertDialog under the name the app code uses. */
typealias AppDialog = androidx.appcompat.app.AlertDialog
