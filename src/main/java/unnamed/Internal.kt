/*
 * Annotation with no members, retained in binary output and tagged with UsageRestriction.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@UsageRestriction
public annotation class Internal
