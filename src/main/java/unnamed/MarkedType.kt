/*
 * Empty marker interface carrying only KeepAnnotation.
 */
package unnamed

@KeepAnnotation
interface MarkedType
