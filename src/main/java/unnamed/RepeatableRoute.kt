/*
 * Runtime-visible repeatable class annotation; repeated uses are wrapped in the nested container,
 * whose retention must be at least as long, so it is also RUNTIME.
 */
package unnamed

@JvmRepeatable(RepeatableRoute.RepeatableRouteContainer::class)
@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@MetaAnnotation2
@RouteAnnotation
annotation class RepeatableRoute {
    @MetaAnnotation
    @AnnotationMarker
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    @ContainerMarker
    annotation class RepeatableRouteContainer(vararg val value: RepeatableRoute)
}
