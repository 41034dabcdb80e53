package unnamed

/** Missing type, written from its users: SuspendAction.invoke takes it. */
interface ActionScope
