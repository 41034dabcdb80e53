package unnamed

/** Missing type, written from its users: the read-only collection that Compose runtime's kotlinx.collections.immutable copy declares as ImmutableCollection, which is internal there. */
interface ReadOnlyCollection<out E> : Collection<E>
