package unnamed

/** The task editor's reminder date callback: ResultHandler built with (dateRef, view, fragment). */
typealias TaskDateCallback = ResultHandler
