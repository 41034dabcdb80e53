/*
 * Reports whether the current user is unlocked by asking the UserManager system service obtained
 * from the given context.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

public abstract class UserStateUtil {
    @ApiHelperMethod
    public static boolean isDeviceUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
