package unnamed

/** The task list's adapter is HomeListAdapter built with its task callbacks (type 1). */
typealias TaskListAdapter = HomeListAdapter
