package unnamed

/** The app's dialog: appcompat's AlertDialog under its shortened name. */
typealias ya = androidx.appcompat.app.AlertDialog
