package unnamed

/** Marks a class as a fragment. Carries no members. */
@Target(AnnotationTarget.CLASS)
annotation class FragmentMarker
