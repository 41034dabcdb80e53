/*
 * A marker interface with a nested Node subtype that extends it.
 */
package unnamed

@InterfaceAnnotation
@ContractAnnotation
interface Recursive {

    @InterfaceAnnotation
    @ContractAnnotation
    interface Node : Recursive

}
