package unnamed

/** Marks a class as a dialog. Carries no members. */
@Target(AnnotationTarget.CLASS)
annotation class DialogMarker
