/*
 * Annotation holding onDelete and onUpdate integers, each defaulting to 1. Its empty target list
 * means it can't annotate declarations directly.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target()
public annotation class ForeignKey(
    @Option
    public val onDelete: Int = 1,
    @Option
    public val onUpdate: Int = 1,
) {
    @Retention(AnnotationRetention.BINARY)
    public annotation class Option
}
