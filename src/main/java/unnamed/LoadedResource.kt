package unnamed

/** Missing type, written from its users: ResourceLoader.load returns it. */
interface LoadedResource
