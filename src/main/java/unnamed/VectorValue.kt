package unnamed

/** Missing type, written from its users: Compose's AnimationVector, the vector form of an animated value. */
typealias VectorValue = androidx.compose.animation.core.AnimationVector
