/*
 * One Parcelable creator class serves eight saved-state types, chosen by the mode given at
 * construction. They are a Compose mutable state, the empty AbsSavedState, and the saved states of
 * DrawerLayout, ExtendableSavedState, Fragment, NavigationView, ParcelableSparseArray and
 * ViewPager. Both createFromParcel overloads use the same mode mapping, and the single-argument
 * one passes a null loader. newArray builds an array of the matching element type, and any mode
 * above 6 falls to ViewPager.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.customview.view.AbsSavedState;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int mode;

    @Override
    public final Object createFromParcel(Parcel in) {
        int v = this.mode;
        AbsSavedState absSavedState = null;
        switch (v) {
            // With no loader given, restoreMutableState falls back to this class's own class
            // loader.
            case 0: return restoreMutableState(in, null);
            case 1:
                // Only a null superState is accepted, and it yields the shared EMPTY_STATE. Any
                // other value is passed on to Checks.throwIllegalState.
                Parcelable superState = in.readParcelable(null);
                if (superState == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                Checks.throwIllegalState("superState must be null");
                return absSavedState;
            case 2: return new DrawerLayout.SavedState(in, null);
            case 3: return new ExtendableSavedState(in, null);
            case 4: return new Fragment.SavedState(in, null);
            case 5: return new NavigationView.SavedState(in, null);
            case 6: return new ParcelableSparseArray(in, null);
            default: return new ViewPager.SavedState(in, null);
        }
    }

    public SavedStateCreator(int type) {
        this.mode = type;
    }

    /**
     * Reads the held value first and then an int naming the equality policy, so this order must
     * match the order in which the state was written. For example, a policy int of 1 restores
     * STRUCTURAL_EQUALITY. Any value outside 0 to 2 goes to Checks.throwIllegalState with a
     * message built around that number.
     */
    public static ParcelableSnapshotMutableState restoreMutableState(Parcel in, ClassLoader loader) {
        ClassLoader classLoader = loader == null ? SavedStateCreator.class.getClassLoader() : loader;
        Object value = in.readValue(classLoader);
        int policyType = in.readInt();
        StatePolicy policy;
        if (policyType == 0) {
            policy = StatePolicy.NEVER_EQUAL;
        } else if (policyType == 1) {
            policy = StatePolicy.STRUCTURAL_EQUALITY;
        } else if (policyType == 2) {
            policy = StatePolicy.REFERENTIAL_EQUALITY;
        } else {
            Checks.throwIllegalState(TextFormatter.surround(policyType, "Unsupported MutableState policy ", " was restored"));
            return null;
        }
        return new ParcelableSnapshotMutableState<>(value, policy);
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (this.mode) {
            case 0: return restoreMutableState(in, loader);
            case 1:
                Parcelable superState = in.readParcelable(loader);
                if (superState == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                Checks.throwIllegalState("superState must be null");
                return null;
            case 2: return new DrawerLayout.SavedState(in, loader);
            case 3: return new ExtendableSavedState(in, loader);
            case 4: return new Fragment.SavedState(in, loader);
            case 5: return new NavigationView.SavedState(in, loader);
            case 6: return new ParcelableSparseArray(in, loader);
            default: return new ViewPager.SavedState(in, loader);
        }
    }

    /**
     * The mode numbering here must stay aligned with both createFromParcel overloads so that each
     * array's element type matches the objects they create.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.mode) {
            case 0: return new ParcelableSnapshotMutableState[size];
            case 1: return new AbsSavedState[size];
            case 2: return new DrawerLayout.SavedState[size];
            case 3: return new ExtendableSavedState[size];
            case 4: return new Fragment.SavedState[size];
            case 5: return new NavigationView.SavedState[size];
            case 6: return new ParcelableSparseArray[size];
            default: return new ViewPager.SavedState[size];
        }
    }
}
