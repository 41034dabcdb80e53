package unnamed

/** The FAB's layout params: gravity plus margins, as its FrameLayout parent gives them. */
typealias GravityLayoutParams = android.widget.FrameLayout.LayoutParams
