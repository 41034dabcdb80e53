/*
 * Supplies state for a value thunk. applyValue writes the new value into an existing MutableState
 * and returns that same state. Otherwise it returns androidx.compose.runtime.f.e called with the
 * value and the never-equal policy, which treats no two values as equal.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;

public final class ValueStateHolder extends ValueProvider {
    public final EqualityChecker policy;

    public ValueStateHolder(ValueThunk value) {
        super(value);
        NeverEqualPolicy policy_ = NeverEqualPolicy.INSTANCE;
        this.policy = policy_;
    }

    @Override
    public final State applyValue(Object obj, State current) {
        // A State that is not mutable cannot be written, so it falls through to the call below.
        if (current != null && current instanceof MutableState) {
            ((MutableState) current).setValue(obj);
            return current;
        }
        return androidx.compose.runtime.f.e(obj, this.policy);
    }
}
