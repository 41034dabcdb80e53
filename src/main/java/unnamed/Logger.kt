/*
 * Interface that takes leveled log messages and sets named boolean flags.
 */
package unnamed

public interface Logger {

    public fun log(level: Int, message: String)

    public fun setFlag(flag: String, value: Boolean)

}
