/*
 * Marks the activity's fragment state as not saved whenever a configuration change (index 0) or a
 * new intent (any other index) is delivered to accept.
 */
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Configuration;

import unnamed.ValueConsumer;

public final class FragmentConfigListener implements ValueConsumer {
    public final int index;
    public final FragmentActivity obj;

    public FragmentConfigListener(FragmentActivity activity, int i) {
        this.index = i;
        this.obj = activity;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch first casts the argument to its expected type, so a value of the wrong type
        // throws ClassCastException before noteStateNotSaved runs.
        switch (this.index) {
            case 0:
                Configuration configuration = (Configuration) obj;
                ((FragmentActivity) this.obj).mFragments.noteStateNotSaved();
                return;
            default:
                Intent intent = (Intent) obj;
                ((FragmentActivity) this.obj).mFragments.noteStateNotSaved();
                return;
        }
    }
}
