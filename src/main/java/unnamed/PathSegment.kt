package unnamed

/** Missing type, written from its users: the base of the absolute vector path segments (Compose's PathNode), made with one int flag. */
abstract class PathSegment(@JvmField val flags: Int)
