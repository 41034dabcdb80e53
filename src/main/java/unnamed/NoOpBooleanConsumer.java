package unnamed;

import org.apache.commons.lang3.function.BooleanConsumer;

public final class NoOpBooleanConsumer implements BooleanConsumer {
    @Override // org.apache.commons.lang3.function.BooleanConsumer
    public final void accept(boolean value) {
        // Every value is passed to the static BooleanConsumer.b; no state is kept here.
        BooleanConsumer.b(value);
    }
}
