package unnamed

/** Missing type, written from its users: Resolver.resolve takes it. */
interface ResolveRequest
