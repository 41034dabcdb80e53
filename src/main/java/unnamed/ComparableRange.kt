/*
 * Generic range whose start and inclusive end are star-projected Comparable values.
 */
package unnamed

interface ComparableRange<T: Comparable<in T>> {
    val start: Comparable<*>
    val endInclusive: Comparable<*>
}
