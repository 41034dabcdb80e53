package unnamed

/** Missing type, written from its users: FlushableSink extends it. */
interface ElementBinder
