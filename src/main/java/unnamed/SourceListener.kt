package unnamed

/** Missing type, written from its users: TitledSource.addListener takes it. */
interface SourceListener
