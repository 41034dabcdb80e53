package unnamed

/**
 * Has the same members as Logger (leveled messages and named boolean flags) but is a separate
 * type.
 */
public interface Reporter {

    public fun log(level: Int, message: String)

    public fun setFlag(flag: String, value: Boolean)

}
