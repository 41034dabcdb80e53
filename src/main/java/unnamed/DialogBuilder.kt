package unnamed

/** The app's dialog builder: appcompat's AlertDialog.Builder under its shortened name. */
typealias DialogBuilder = androidx.appcompat.app.AlertDialog.Builder
