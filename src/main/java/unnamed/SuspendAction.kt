/*
 * A suspending invoke operator lets an instance be called like a function with an ActionScope.
 */
package unnamed

@ActionAnnotation
interface SuspendAction {

    suspend operator fun invoke(scope: ActionScope)

}
