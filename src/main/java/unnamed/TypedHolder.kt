package unnamed

/**
 * V must be a VectorValue subtype; T is unconstrained.
 */
internal interface TypedHolder<T, V : VectorValue>
