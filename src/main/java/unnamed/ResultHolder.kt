package unnamed

/** Missing type, written from its users: the member-less parent of Provider4, typed by its result T. */
interface ResultHolder<T>
