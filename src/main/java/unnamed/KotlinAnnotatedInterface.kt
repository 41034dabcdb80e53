/*
 * Empty interface whose only content is the KotlinAnnotation2 annotation.
 */
package unnamed

@KotlinAnnotation2
interface KotlinAnnotatedInterface
