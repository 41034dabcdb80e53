package unnamed

/** Missing type, written from its users: the base of the relative vector path commands (Compose's PathNode), made with one int flag. */
abstract class PathCommand(@JvmField val flags: Int)
