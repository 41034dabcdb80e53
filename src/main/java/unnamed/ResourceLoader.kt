/*
 * Loads a LoadedResource for a given string key.
 */
package unnamed

@ExperimentalMarker2
interface ResourceLoader {
    fun load(key: String): LoadedResource
}
