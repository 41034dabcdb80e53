package unnamed

/** Missing type, written from its users: the argument FlingController's two attempts take; they call no members on it. */
interface ResultMapper
