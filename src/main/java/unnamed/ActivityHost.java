package unnamed;

import android.app.Activity;

/** Missing type, written from its users: a member-less interface typed by the Activity it belongs to (ActivityBinder). */
public interface ActivityHost<A extends Activity> {
}
