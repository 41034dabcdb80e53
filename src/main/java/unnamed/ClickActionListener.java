/*
 * Runs one of several click actions, chosen by the kind code given at construction, on the stored
 * target. Kind 0 navigates up from an about screen. Kind 2 turns a crop view's bitmap a quarter
 * turn and rebuilds its matrix. Every other kind, including 1, rewrites an input field's text so
 * tags sit on separate lines. Each branch casts the target without checking, so a target whose
 * type does not suit the kind throws ClassCastException on click.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.belletec.zhujienote.AboutFragment;
import com.belletec.zhujienote.view.CropImageView;

import kotlin.text.StringsKt;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 asks the navigation controller of the about screen to go up one level.
                NavigationHelper.navController((AboutFragment) this.target).navigateUp();
                return;
            }
            case 2: {
                // Rotates the image by 90 degrees, keeping the current scale settings
                final CropImageView cropImageView = (CropImageView) this.target;
                final Matrix b = cropImageView.imageMatrix;
                final Bitmap a = cropImageView.bitmap;
                // With no bitmap loaded nothing changes, not even the stored rotation angle.
                if (a != null) {
                    // The angle stays in [0, 360): for example, 270 + 90 gives 360, which wraps to
                    // 0.
                    cropImageView.rotation = (cropImageView.rotation + 90.0f) % 360.0f;
                    // The three scale values are read before fitImage and written back after it,
                    // so the values left afterwards are the ones from before the call.
                    final float n = cropImageView.scale;
                    final float k = cropImageView.minScale;
                    final float m = cropImageView.maxScale;
                    cropImageView.fitImage();
                    cropImageView.scale = n;
                    cropImageView.minScale = k;
                    cropImageView.maxScale = m;
                    final float n2 = cropImageView.getWidth();
                    final float n3 = cropImageView.getHeight();
                    // The matrix is rebuilt from nothing: centre the bitmap on the origin, rotate,
                    // scale evenly, then move it to the view centre. A 200x100 bitmap in a 400x400
                    // view at scale 1 has its centre (100, 50) moved to (0, 0) and then to (200,
                    // 200).
                    b.reset();
                    b.postTranslate(-a.getWidth() / 2.0f, -a.getHeight() / 2.0f);
                    b.postRotate(cropImageView.rotation);
                    final float n4 = cropImageView.scale;
                    b.postScale(n4, n4);
                    b.postTranslate(n2 / 2.0f, n3 / 2.0f);
                    cropImageView.savedMatrix.set(b);
                    cropImageView.constrainImage();
                    cropImageView.invalidate();
                }
                return;
            }
            default: {
                // Puts every tag on its own line
                final TextInputEditText textInputEditText = (TextInputEditText) this.target;
                final Editable text2 = textInputEditText.getText();
                String string;
                // A null Editable and a null string both become empty text.
                if (text2 == null || (string = text2.toString()) == null) {
                    string = "";
                }
                // The order matters. '>' gains a newline after it, '<' gains one before it,
                // doubled newlines are collapsed in a single pass, and trim drops the newlines at
                // the ends. "<a><b>" becomes "\n<a>\n\n<b>\n", then "\n<a>\n<b>\n", then
                // "<a>\n<b>". A run of three newlines only shrinks to two.
                final String characters = StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(StringsKt.replace(string, ">", ">\n", false), "<", "\n<", false), "\n\n", "\n", false)).toString();
                textInputEditText.setText(characters);
                // Puts the caret after the last character of the rewritten text.
                textInputEditText.setSelection(characters.length());
                return;
            }
        }
    }
}
