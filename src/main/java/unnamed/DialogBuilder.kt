package unnamed

/** The app's dialog builder: appcompat's AlertDialog.Builder with its params (AppDialogBuilder), a class so Java sees it. */
open class DialogBuilder(context: android.content.Context) : AppDialogBuilder(context)
