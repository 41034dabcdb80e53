package unnamed

/** kotlin's Function1 under its shortened name. */
typealias h62 = (Any?) -> Any?
