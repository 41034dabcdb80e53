package unnamed

/** Missing type, written from its users: Differ.onChange takes it. */
interface ChangeRecord
