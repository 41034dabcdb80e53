/*
 * One-argument callback shared by many unrelated call sites: the opcode picks a behaviour, and the
 * untyped target is cast to the type that branch needs. The branches format elements for Kotlin
 * collection and map text, remove an expense row and notify its adapter, forward a chosen string
 * and dismiss a dialog, run a Callable or ValueThunk when given a SQLiteConnection, set a title,
 * open an edit dialog, handle a report history item, and translate task list types into display
 * text. A target that does not match the opcode fails with ClassCastException. The getClass calls
 * act as null checks, so a null argument throws NullPointerException.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.AddRecordFragment;
import com.belletec.zhujienote.EditRecordFragment;
import com.belletec.zhujienote.FragmentDispatchListener;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.RecentExpensesDialog;
import com.belletec.zhujienote.ReportFragment;
import com.belletec.zhujienote.SettingsFragment;
import com.belletec.zhujienote.data.ReportHistoryItem;

import java.util.Map;
import java.util.concurrent.Callable;

public final class DispatchCallback implements UnaryFunction {
    /**
     * Opcodes 9 and 10, and any value below 0 or above 11, reach the default SettingsFragment
     * branch.
     */
    public final int opcode;

    /**
     * Held as Object and cast in each branch, so it must match the opcode: for example opcode 2
     * needs an AddRecordFragment and opcode 4 a Callable.
     */
    public final Object target;

    public DispatchCallback(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            RecyclerView.Adapter addAdapter;
            RecyclerView.Adapter editAdapter;
            Unit unit = Unit.INSTANCE;
            int op = this.opcode;
            Object owner = this.target;
            switch(op) {
                case 0: {
                    // Compares by identity so that a collection containing itself prints "(this
                    // Collection)" instead of recursing into its own toString.
                    return ((AbstractCollection)owner) == arg ? "(this Collection)" : String.valueOf(arg);
                }
                case 1: {
                    Map.Entry entry = (Map.Entry)arg;
                    entry.getClass();
                    StringBuilder builder = new StringBuilder();
                    Object key = entry.getKey();
                    // Key and value each get the same self-reference guard: an entry k to v yields
                    // "k=v", and a map holding itself as a value yields "k=(this Map)".
                    builder.append((key == ((AbstractMap)owner) ? "(this Map)" : String.valueOf(key)));
                    builder.append('=');
                    Object value = entry.getValue();
                    builder.append((value == ((AbstractMap)owner) ? "(this Map)" : String.valueOf(value)));
                    return builder.toString();
                }
                case 2: {
                    int position = ((Integer)arg).intValue();
                    ((AddRecordFragment)owner).expenseRows.remove(position);
                    RecyclerView.Adapter adapter = ((AddRecordFragment)owner).binding.recyclerExpenses.getAdapter();
                    // The adapter is notified only when it is an ExpenseImageAdapter; otherwise
                    // the list still changes but no notification is sent.
                    if(adapter instanceof ExpenseImageAdapter) {
                        addAdapter = (ExpenseImageAdapter)adapter;
                    }
                    else {
                        addAdapter = null;
                    }
                    if(addAdapter != null) {
                        addAdapter.notifyItemRemoved(position);
                    }
                    return unit;
                }
                case 3: {
                    UserDetailFragment dialog = (UserDetailFragment)owner;
                    ((String)arg).getClass();
                    // The listener may be null, and dismiss runs whether or not one was set.
                    FragmentDispatchListener listener = dialog.resultListener;
                    if(listener != null) {
                        listener.invoke(((String)arg));
                    }
                    dialog.dismiss();
                    return unit;
                }
                case 4: {
                    ((SQLiteConnection)arg).getClass();
                    // The connection is only null-checked; the Callable's result is returned as
                    // is, and a checked exception from call reaches the outer catch.
                    return ((Callable)owner).call();
                }
                case 5: {
                    int position = ((Integer)arg).intValue();
                    ((EditRecordFragment)owner).expenses.remove(position);
                    // Uses the same remove-then-notify order as opcode 2, but on the
                    // EditRecordFragment's expenses list and its recyclerActions view.
                    RecyclerView.Adapter adapter = ((RecyclerView)((EditRecordFragment)owner).binding.recyclerActions).getAdapter();
                    if(adapter instanceof ExpenseImageAdapter) {
                        editAdapter = (ExpenseImageAdapter)adapter;
                    }
                    else {
                        editAdapter = null;
                    }
                    if(editAdapter != null) {
                        editAdapter.notifyItemRemoved(position);
                    }
                    return unit;
                }
                case 6: {
                    TitleHolder holder = (TitleHolder)owner;
                    String title = (String)arg;
                    title.getClass();
                    holder.title = title;
                    return unit;
                }
                case 7: {
                    ReportEvent event = (ReportEvent)arg;
                    event.getClass();
                    ((RecentExpensesDialog)owner).showExpenseEditDialog(null, event.record);
                    return unit;
                }
                case 8: {
                    // Returns whatever ReportFragment.handleHistoryItem returns for the item.
                    return ReportFragment.handleHistoryItem(((ReportFragment)owner), ((ReportHistoryItem)arg));
                }
                case 11: {
                    ((SQLiteConnection)arg).getClass();
                    // Same shape as opcode 4, but for a ValueThunk target.
                    return ((ValueThunk)owner).invoke();
                }
                default: {
                    SettingsFragment fragment = (SettingsFragment)owner;
                    String type = (String)arg;
                    type.getClass();
                    // Known list types are mapped to their display text; any other value is returned as is.
                    switch(type) {
                        case "overdue": {
                            type = fragment.getString(R.string.task_list_type_overdue);
                            // Each mapped string is null-checked after getString; for example
                            // "overdue" yields the text of the task_list_type_overdue resource.
                            type.getClass();
                            break;
                        }
                        case "non_date": {
                            type = fragment.getString(R.string.task_list_type_non_date);
                            type.getClass();
                            break;
                        }
                        case "not_overdue": {
                            type = fragment.getString(R.string.task_list_type_not_overdue);
                            type.getClass();
                            break;
                        }
                        case "not_reach_start_date": {
                            type = fragment.getString(R.string.task_list_type_not_reach_start_date);
                            type.getClass();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    return type;
                }
            }
        }
        catch(Throwable thrown) {
            // The return value of rethrow is never used because rethrow always throws; the throw
            // keyword here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call()) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
