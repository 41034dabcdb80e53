/*
 * Maps a ResolveRequest to an untyped result; its companion object is empty.
 */
package unnamed

interface Resolver {

    companion object

    fun resolve(request: ResolveRequest): Any?
}
