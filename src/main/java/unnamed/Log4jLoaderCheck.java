/*
 * Exposes the result of LoaderUtil.d() as a BooleanSupplier, so it can be passed where a supplier
 * is expected.
 */
package unnamed;

import java.util.function.BooleanSupplier;

import org.apache.logging.log4j.util.LoaderUtil;

public final class Log4jLoaderCheck implements BooleanSupplier {
    @Override
    public final boolean getAsBoolean() {
        return LoaderUtil.d();
    }
}
