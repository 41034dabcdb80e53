/*
 * Builds an ordered list of Intents for an activity back stack and launches them together.
 * addParentActivities walks a component's declared parent chain and places the parents after any
 * intents already present. startActivities launches the whole list and requires at least one
 * intent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStack implements Iterable {
    public final ArrayList intents = new ArrayList();
    public final Context context;

    public TaskStack(Context context) {
        this.context = context;
    }

    public final void addParentActivities(ComponentName name) {
        Context c = this.context;
        ArrayList arrayList = this.intents;
        int i = arrayList.size();
        try {
            Intent intent = NavUtils.getParentActivityIntent(c, name);
            while (intent != null) {
                // Each parent is inserted at the same index, so older ancestors land first: with
                // [A] and parent chain P then G, the list becomes [A, P] and then [A, G, P].
                arrayList.add(i, intent);
                intent = NavUtils.getParentActivityIntent(c, intent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }

    public final void startActivities() {
        ArrayList intents2 = this.intents;
        if (!intents2.isEmpty()) {
            Intent[] intentArr = (Intent[]) intents2.toArray(new Intent[0]);
            // Only the first intent gets the extra flags, and it is copied first, so the stored
            // intent keeps its own flags.
            intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
            this.context.startActivities(intentArr, null);
            return;
        }
        // An empty list is reported through ErrorUtils instead of launching anything.
        ErrorUtils.fail("No intents added to TaskStackBuilder; cannot startActivities");
    }

    @Override
    public final Iterator iterator() {
        // Returns the live list's iterator, so removing through it changes the stack.
        return this.intents.iterator();
    }
}
