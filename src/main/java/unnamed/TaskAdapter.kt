package unnamed

/** The task rows' adapter, as the row click listener names it: HomeListAdapter type 1. */
typealias TaskAdapter = HomeListAdapter
