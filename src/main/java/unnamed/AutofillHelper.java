/*
 * Forwards autofill calls to ViewStructure and AutofillValue through one shared instance, making
 * one platform call per method and keeping no state of its own. Each method is marked DoNotInline
 * so that its newer-platform call stays inside this method and is not copied into callers.
 */
package unnamed;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import androidx.annotation.DoNotInline;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class AutofillHelper {
    public static final AutofillHelper INSTANCE = new AutofillHelper();

    /**
     * The result is marked Nullable, so callers must handle a missing id.
     */
    @Nullable
    @DoNotInline
    @RequiresApiLevel
    public final AutofillId getAutofillId(@NotNull ViewStructure structure) {
        return structure.getAutofillId();
    }

    @NotNull
    @DoNotInline
    @RequiresApiLevel
    public final CharSequence getTextValue(@NotNull AutofillValue value) {
        return value.getTextValue();
    }

    @DoNotInline
    @RequiresApiLevel
    public final boolean isDateValue(@NotNull AutofillValue value) {
        return value.isDate();
    }

    @DoNotInline
    @RequiresApiLevel
    public final boolean isListValue(@NotNull AutofillValue value) {
        return value.isList();
    }

    @DoNotInline
    @RequiresApiLevel
    public final boolean isTextValue(@NotNull AutofillValue value) {
        return value.isText();
    }

    @DoNotInline
    @RequiresApiLevel
    public final boolean isToggleValue(@NotNull AutofillValue value) {
        return value.isToggle();
    }

    @DoNotInline
    @RequiresApiLevel
    public final void setAutofillHints(@NotNull ViewStructure structure, @NotNull String[] autofillHints) {
        structure.setAutofillHints(autofillHints);
    }

    /**
     * Gives the structure a virtual child id under parent, as used by views that report virtual
     * children.
     */
    @DoNotInline
    @RequiresApiLevel
    public final void setAutofillId(@NotNull ViewStructure structure, @NotNull AutofillId parent, int virtualId) {
        structure.setAutofillId(parent, virtualId);
    }

    /**
     * autofillType takes the View.AUTOFILL_TYPE_* constants, such as text, toggle, list or date.
     */
    @DoNotInline
    @RequiresApiLevel
    public final void setAutofillType(@NotNull ViewStructure structure, int autofillType) {
        structure.setAutofillType(autofillType);
    }
}
