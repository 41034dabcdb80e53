package unnamed

/** Missing type, written from its users: ResourcePoolOwner.getResourcePool returns it. */
interface ResourcePool
