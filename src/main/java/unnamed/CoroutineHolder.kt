package unnamed

/** Missing type, written from its users: the member-less first parent of ScopedCoroutineHost (MiscUtils, out of the build, names a different class by this name). */
interface CoroutineHolder
