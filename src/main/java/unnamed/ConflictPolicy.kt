/*
 * Function annotation holding an onConflict integer that defaults to 3, kept in binary output.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
public annotation class ConflictPolicy(
    @OnConflictValue
    public val onConflict: Int = 3,
)
