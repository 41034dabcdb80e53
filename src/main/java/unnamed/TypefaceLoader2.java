/*
 * Serves two separate uses through one set of generic fields, chosen by which constructor runs.
 * The text constructor fills them with text input, style, density, measurer and list, which
 * updateLayout uses to build and cache a layout for each layout direction. The asset constructor
 * fills them with an executor, a resolver, a string, a file and a byte array chosen by platform
 * level, and postMessage sends work to that executor. Each method casts the fields back to the
 * types its constructor stored.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import androidx.compose.ui.unit.LayoutDirection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.text.TextStyle;

public final class TypefaceLoader2 {
    public Serializable layoutDirection;
    public boolean loaded;
    public final Object executor;
    public final Object resolver;
    public Object layout;
    public final Object typefaces;
    public final Object policy;
    public Object fallback;

    public TypefaceLoader2(TextInput textInput, TextStyle textStyle, boolean z, Density density, LayoutMeasurer layoutMeasurer, List list) {
        this.executor = textInput;
        this.resolver = textStyle;
        this.loaded = z;
        this.policy = density;
        this.fallback = layoutMeasurer;
        this.typefaces = list;
    }

    public TypefaceLoader2(AssetManager assetManager, Executor executor, FontResolver fontResolver, String str, File file) {
        this.loaded = false;
        this.executor = executor;
        this.resolver = fontResolver;
        this.layout = str;
        this.typefaces = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] bArr = null;
        // version bytes chosen by platform level; none above 34
        if (sdk <= 34) {
            // Levels 26 and 27 each get their own array, 28 to 30 share one, and 31 to 34 share
            // another. Level 29, for example, gets API_28. Below 26 no case matches, so policy
            // stays null.
            switch (sdk) {
                case 26:
                    bArr = ProfileVersions.API_26;
                    break;
                case 27:
                    bArr = ProfileVersions.API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    bArr = ProfileVersions.API_28;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    bArr = ProfileVersions.API_31;
                    break;
                default:
                    break;
            }
        }
        this.policy = bArr;
    }

    public void updateLayout(LayoutDirection direction) {
        androidx.compose.ui.text.c current = (androidx.compose.ui.text.c) this.layout;
        // Rebuilds only when there is no layout yet, when the direction differs from the last one
        // used, or when current.b() returns true. Otherwise the cached layout is kept, so two
        // calls with the same direction build only once.
        if (current == null || direction != (LayoutDirection) this.layoutDirection || current.b()) {
            // The direction is recorded here so the next call compares against it.
            this.layoutDirection = direction;
            TextInput text = (TextInput) this.executor;
            TextStyle style = androidx.compose.ui.text.f.a((TextStyle) this.resolver, direction);
            Density density = (Density) this.policy;
            LayoutMeasurer measurer = (LayoutMeasurer) this.fallback;
            List list = (List) this.typefaces;
            current = new androidx.compose.ui.text.c(text, style, list, density, measurer);
        }
        this.layout = current;
    }

    /**
     * Returns null instead of throwing when the asset cannot be found; any other IOException still
     * reaches the caller.
     */
    public FileInputStream openFontStream(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                message.contains("compressed");
            }
            return null;
        }
    }

    /**
     * Runs a LayoutMessage holding this loader, the code and the payload on the stored executor,
     * which here must be the Executor from the asset constructor.
     */
    public void postMessage(int i, Serializable serializable) {
        ((Executor) this.executor).execute(new LayoutMessage(this, i, serializable));
    }
}
