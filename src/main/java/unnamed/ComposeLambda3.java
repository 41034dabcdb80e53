/*
 * Empty interface extending Kotlin's FunctionN; it declares no members itself.
 */
package unnamed;

import kotlin.jvm.functions.FunctionN;

public interface ComposeLambda3 extends FunctionN {}
