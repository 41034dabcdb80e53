/*
 * Interface whose process method takes a SizedLayout, an int and two int arrays; spacing defaults
 * to 0.
 */
package unnamed

@KotlinAnnotation
@KeepAnnotation
public interface AudioProcessor {

    public val spacing: Float
        get() = 0f

    public fun process(cols: SizedLayout, stroke: Int, selection1: IntArray, selection2: IntArray)

}
