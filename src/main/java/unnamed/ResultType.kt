package unnamed

/** Base of the function interfaces (kotlin.Function under its shortened name). */
typealias ResultType<R> = kotlin.Function<R>
