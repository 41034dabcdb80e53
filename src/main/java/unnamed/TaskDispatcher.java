/*
 * Runs one of several deferred actions on a stored target, with both the action and the target's
 * type chosen by the selector given at construction. UI cases launch pickers, navigate or dismiss
 * and return Unit.INSTANCE, while others return a new service, a Callable's result, shared
 * preferences or the target itself. Any Throwable raised inside is rethrown as is, checked ones
 * included.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;

import com.belletec.zhujienote.AddRecordFragment;
import com.belletec.zhujienote.BackupHistoryFragment;
import com.belletec.zhujienote.EditRecordFragment;
import com.belletec.zhujienote.HomeFragment;
import com.belletec.zhujienote.InitialSetupFragment;
import com.belletec.zhujienote.service.PreferencesSyncService;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskDispatcher implements ValueThunk {
    public final int selector;
    public final Object target;

    public TaskDispatcher(Object object, int selector) {
        this.selector = selector;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        try {
            int selector = this.selector;
            Unit unitValue = Unit.INSTANCE;
            Object object = this.target;
            // The target is cast to the type each case expects, so a selector paired with the
            // wrong kind of target throws ClassCastException, which the catch then rethrows.
            switch (selector) {
                case 0: {
                    AddRecordFragment addRecordFragment = (AddRecordFragment)object;
                    // Asks the system for openable content of any image type, with multiple
                    // selection allowed, and hands the request to the fragment's launcher; case 5
                    // builds the same request for a different fragment and launcher.
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.addCategory("android.intent.category.OPENABLE");
                    addRecordFragment.takePhotoLauncher.launch(intent);
                    return unitValue;
                }
                case 1: {
                    NavigationHelper.findNavController((BackupHistoryFragment)object).navigateUp();
                    return unitValue;
                }
                case 2: {
                    ((UserDetailFragment)object).dismiss();
                    return unitValue;
                }
                // Unlike the other action cases, this returns null rather than Unit.INSTANCE.
                case 3: {
                    ((androidx.fragment.app.FragmentActivity)object).reportFullyDrawn();
                    return null;
                }
                case 5: {
                    EditRecordFragment editRecordFragment = (EditRecordFragment)object;
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.addCategory("android.intent.category.OPENABLE");
                    editRecordFragment.documentPicker.launch(intent);
                    return unitValue;
                }
                case 7: {
                    Context context = ((HomeFragment)object).requireContext();
                    // Returns a new service built on the fragment's context instead of Unit;
                    // requireContext throws when the fragment has no context.
                    return new PreferencesSyncService(Objects.requireNonNull(context));
                }
                case 8: {
                    // Navigates by action id with no arguments and no navigation options.
                    NavigationHelper.findNavController((InitialSetupFragment)object)
                            .navigate(com.belletec.zhujienote.R.id.action_initialSetupFragment_to_createUserFragment, null, null);
                    return unitValue;
                }
                case 10: {
                    ((Runnable)object).run();
                    return unitValue;
                }
                case 11: {
                    // Returns whatever the Callable yields, possibly null; its checked exceptions
                    // reach the catch below.
                    return ((Callable)object).call();
                }
                case 12: {
                    // Leaves the switch so the target itself is returned unchanged.
                    break;
                }
                // Any other selector, negatives included, treats the target as a TimePointManager.
                // Mode 0 is Context.MODE_PRIVATE.
                default: {
                    return ((Context)((TimePointManager)object).context).getSharedPreferences("time_point_preferences", 0);
                }
            }
            return object;
        } catch (Throwable thrown) {
            // The throw keeps the compiler satisfied; sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at run time and the original throwable escapes
        // with its own type.
        throw (T) thrown;
    }
}
