/*
 * Creates view models by kind: kinds 0, 1 and 2 return fixed types whatever class is asked for,
 * and any other kind builds the requested class through its no-argument constructor.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class SwitchViewModelFactory implements ViewModelFactory {
    public static SwitchViewModelFactory instance;
    public final int kind;

    public SwitchViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewModel create(Class modelClass) {
        try {
            switch (kind) {
                case 0:
                    return new androidx.fragment.app.v(true);
                case 1:
                    return new AppViewModel();
                case 2:
                    return new SharedViewModel();
                default:
                    ViewModel viewModel = null;
                    try {
                        Object newInstance = modelClass.getDeclaredConstructor().newInstance();
                        // A missing constructor, an inaccessible one or a class that cannot be
                        // instantiated is reported, and null is returned instead of throwing.
                        viewModel = (ViewModel) newInstance;
                    } catch (NoSuchMethodException e) {
                        ErrorReporter.report("Cannot create an instance of ", modelClass, e);
                    } catch (InstantiationException e) {
                        ErrorReporter.report("Cannot create an instance of ", modelClass, e);
                    } catch (IllegalAccessException e) {
                        ErrorReporter.report("Cannot create an instance of ", modelClass, e);
                    }
                    return viewModel;
            }
        } catch (Throwable thrown) {
            // Anything else, including the InvocationTargetException that wraps a failure inside
            // the constructor, is rethrown as it is, without wrapping.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (such as a failing constructor) through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the compiler treats the throw as
        // unchecked.
        throw (T) thrown;
    }
}
