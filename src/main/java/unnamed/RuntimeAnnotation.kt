/*
 * Declares an annotation retained at runtime that is itself marked with RuntimeAnnotation3.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@RuntimeAnnotation3
public annotation class RuntimeAnnotation
