package unnamed;

import org.apache.commons.lang3.function.BooleanConsumer;

public final class NoOpBooleanConsumer implements BooleanConsumer {
    @Override // org.apache.commons.lang3.function.BooleanConsumer
    public final void accept(boolean value) {
        // Every value is passed to BooleanConsumer.NOP; no state is kept here.
        BooleanConsumer.NOP.accept(value);
    }
}
