/*
 * Gives out one shared permission object per Android permission name through a common cache. Each
 * of the eight accessors asks getCachedPermission for its name and returns a hit unchanged. On a
 * miss it builds the matching permission object, stores it under that same name and returns it.
 * The cache is the only state the accessors share, so repeated calls return the stored instance
 * for as long as the cache holds it, and any caller can read it directly by name.
 */
package unnamed;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsPermission;
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission;
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission;
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission;
import com.hjq.permissions.permission.special.NotificationServicePermission;

public abstract class PermissionRegistry {
    /**
     * Static, so its entries are shared by every accessor for the life of the class; keys are the
     * full permission name strings.
     */
    public static final KeyedCache permissionCache = new KeyedCache(151);

    public static IPermission bodySensorsPermission() {
        // The name string appears in both the lookup and the put; the two must match, or every
        // call misses and builds a new object.
        IPermission cachedPermission = getCachedPermission("android.permission.BODY_SENSORS");
        if (cachedPermission != null) {
            return cachedPermission;
        }
        // Built only on a miss; this dedicated class takes no name argument, unlike the generic
        // objects built for location and phone state.
        BodySensorsPermission bodySensorsPermission = new BodySensorsPermission();
        permissionCache.put("android.permission.BODY_SENSORS", bodySensorsPermission);
        return bodySensorsPermission;
    }

    public static IPermission coarseLocationPermission() {
        IPermission cachedPermission = getCachedPermission("android.permission.ACCESS_COARSE_LOCATION");
        if (cachedPermission != null) {
            return cachedPermission;
        }
        // Coarse and fine location are separate cache entries and separate objects, even though
        // both are built with the same group string and remaining arguments.
        StandardDangerousPermission standardDangerousPermission = new StandardDangerousPermission("android.permission.ACCESS_COARSE_LOCATION", "location_group", 23);
        permissionCache.put("android.permission.ACCESS_COARSE_LOCATION", standardDangerousPermission);
        return standardDangerousPermission;
    }

    public static IPermission fineLocationPermission() {
        IPermission cachedPermission = getCachedPermission("android.permission.ACCESS_FINE_LOCATION");
        if (cachedPermission != null) {
            return cachedPermission;
        }
        StandardDangerousPermission standardDangerousPermission = new StandardDangerousPermission("android.permission.ACCESS_FINE_LOCATION", "location_group", 23);
        permissionCache.put("android.permission.ACCESS_FINE_LOCATION", standardDangerousPermission);
        return standardDangerousPermission;
    }

    /**
     * Returns null when nothing is stored under the name; the cast relies on the cache holding
     * IPermission values, which is all the accessors here put into it.
     */
    public static IPermission getCachedPermission(String str) {
        return (IPermission) permissionCache.get(str);
    }

    public static IPermission notificationServicePermission() {
        IPermission cachedPermission = getCachedPermission("android.permission.NOTIFICATION_SERVICE");
        if (cachedPermission != null) {
            return cachedPermission;
        }
        // Passes null as the single constructor argument, and the resulting object is cached like
        // the others.
        NotificationServicePermission notificationServicePermission = new NotificationServicePermission(null);
        permissionCache.put("android.permission.NOTIFICATION_SERVICE", notificationServicePermission);
        return notificationServicePermission;
    }

    public static IPermission readExternalStoragePermission() {
        IPermission cachedPermission = getCachedPermission("android.permission.READ_EXTERNAL_STORAGE");
        if (cachedPermission != null) {
            return cachedPermission;
        }
        ReadExternalStoragePermission readExternalStoragePermission = new ReadExternalStoragePermission();
        permissionCache.put("android.permission.READ_EXTERNAL_STORAGE", readExternalStoragePermission);
        return readExternalStoragePermission;
    }

    public static IPermission readMediaImagesPermission() {
        IPermission cachedPermission = getCachedPermission("android.permission.READ_MEDIA_IMAGES");
        if (cachedPermission != null) {
            return cachedPermission;
        }
        ReadMediaImagesPermission readMediaImagesPermission = new ReadMediaImagesPermission();
        permissionCache.put("android.permission.READ_MEDIA_IMAGES", readMediaImagesPermission);
        return readMediaImagesPermission;
    }

    public static IPermission readMediaVideoPermission() {
        IPermission cachedPermission = getCachedPermission("android.permission.READ_MEDIA_VIDEO");
        if (cachedPermission != null) {
            return cachedPermission;
        }
        ReadMediaVideoPermission readMediaVideoPermission = new ReadMediaVideoPermission();
        permissionCache.put("android.permission.READ_MEDIA_VIDEO", readMediaVideoPermission);
        return readMediaVideoPermission;
    }

    public static IPermission readPhoneStatePermission() {
        IPermission cachedPermission = getCachedPermission("android.permission.READ_PHONE_STATE");
        if (cachedPermission != null) {
            return cachedPermission;
        }
        // Uses the generic class with its own group string, so phone state does not share a group
        // with the location permissions.
        StandardDangerousPermission standardDangerousPermission = new StandardDangerousPermission("android.permission.READ_PHONE_STATE", "phone_group", 23);
        permissionCache.put("android.permission.READ_PHONE_STATE", standardDangerousPermission);
        return standardDangerousPermission;
    }
}
