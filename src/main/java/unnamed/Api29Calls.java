/*
 * Gathers static calls to Android APIs that first appear at API level 29, so callers can reach
 * blend modes, force-dark control, typed asset opening and styleable attribute saving through one
 * class. The class is abstract and holds only static methods, so it is used without an instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belletec.zhujienote.R;

import java.io.FileNotFoundException;

public abstract class Api29Calls {
    /**
     * Each mode helper returns the BlendMode constant's ordinal, its position in the enum
     * declaration, so the int matches BlendMode.values()[n] on the same platform.
     */
    public static int xorMode() {
        return BlendMode.XOR.ordinal();
    }

    public static int plusMode() {
        return BlendMode.PLUS.ordinal();
    }

    public static int srcOutMode() {
        return BlendMode.SRC_OUT.ordinal();
    }

    public static AssetFileDescriptor openTypedAssetFile(ContentResolver resolver,
                                                         Uri uri,
                                                         Bundle opts)
            throws FileNotFoundException {
        // Asks for any image MIME type, passing opts through and no cancellation signal.
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }
    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void doNothing() {

    }

    public static void disallowForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
    public static void saveCoordinatorStyleable(CoordinatorLayout view,
                                         Context context,
                                         int[] attrs,
                                         AttributeSet attributeSet,
                                         TypedArray a){
        // Uses coordinatorLayoutStyle as the default style attribute and 0, meaning no default
        // style resource.
        view.saveAttributeDataForStyleable(
                context,
                attrs,
                attributeSet,
                a,
                R.attr.coordinatorLayoutStyle,
                0);
    }

    public static int dstOutMode() {
        return BlendMode.DST_OUT.ordinal();
    }

    public static int srcAtopMode() {
        return BlendMode.SRC_ATOP.ordinal();
    }

    public static int dstAtopMode() {
        return BlendMode.DST_ATOP.ordinal();
    }
}
