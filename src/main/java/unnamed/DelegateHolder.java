/*
 * Adapts many unrelated Android, Compose and app objects to a set of small interfaces. The int
 * kind, fixed at construction, decides what the public Object target holds, and each method casts
 * target to the one type it needs. Constructors either store a given object or build one, such as
 * a content-info builder, a Pascal table, a map or a main-looper handler. A caller must only call
 * the methods that match a holder's kind, because a target of another type ends in a
 * ClassCastException. A few methods also switch on kind, for example the content-info builder
 * methods and onApplyWindowInsets.
 */
package unnamed;

import androidx.compose.runtime.State;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.Task;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public class DelegateHolder implements ContentBuilder, ClipSource, ViewUpdater, HandlerScheduler, ListUpdateCallback, MenuPresenter, TextSelector, SnapshotHolder, CanvasDrawer, ProxyHost, WindowInsetsListener, ParcelWriter, ItemAnimator, ContentDecorator, ViewBinder, TouchHandler, ActionRunner {

    /**
     * Fixed at construction. It is read by build, the three content setters, onApplyWindowInsets
     * and toString to choose which cast and path to use.
     */
    public final int kind;
    /**
     * Public and mutable, so other code may replace it. Every cast in the methods assumes it still
     * holds the type its constructor put there.
     */
    public Object target;

    public DelegateHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only the toolbar is kept as target; the coordinator layout argument is not stored.
     */
    public DelegateHolder(CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar) {
        this.kind = 8;
        this.target = toolbar;
    }

    public DelegateHolder(TextView view) {
        this.kind = 27;
        this.target = new TextViewWrapper(view);
    }

    /**
     * Reads context, keysetName, preferencesName and keysetHolder from the builder as plain
     * objects and casts them. A null keysetName is rejected before any preferences are touched,
     * and target ends up as the builder's KeysetHolder.
     */
    public DelegateHolder(ConfigBuilder delegate) {
        this.kind = 1;
        Context context = (Context) delegate.context;
        String keysetName = (String) delegate.keysetName;
        String preferencesName = (String) delegate.preferencesName;
        if (keysetName == null) {
            Preconditions.throwRuntime("keysetName cannot be null");
            // Ends the branch for the compiler after throwRuntime; should that call return, this
            // statement raises a NullPointerException itself.
            throw null;
        }
        Context appContext = context.getApplicationContext();
        // The editor is obtained but not kept.
        if (preferencesName == null) {
            // A null preferencesName selects the default shared preferences; any other name opens
            // that file with mode 0, Context.MODE_PRIVATE.
            PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        } else {
            appContext.getSharedPreferences(preferencesName, 0).edit();
        }
        this.target = (KeysetHolder) delegate.keysetHolder;
    }

    public DelegateHolder(EditText selector) {
        this.kind = 26;
        this.target = new DatabaseFactory(selector, 22);
    }

    /**
     * Sets only kind. target stays null until someone assigns it, so methods that dereference
     * target throw a NullPointerException before then.
     */
    public DelegateHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Shared kind-0 holder whose target is this nine-entry float array, row by row as written;
     * toString names it Bradford.
     */
    public static final DelegateHolder BRADFORD = new DelegateHolder(
            new float[]{ 0.8951f,  -0.7502f, 0.0389f,
                    0.2664f,  1.7135f, -0.0685f,
                    -0.1614f,  0.0367f, 1.0296f
            }, 0
    );

    public static final Object LOCK = new Object();

    /**
     * Rejects null with a NullPointerException. The resulting kind-4 holder answers
     * getContentInfo, getClip, getFlags and getSource straight from this object.
     */
    public DelegateHolder(ContentInfo contentInfo) {
        this.kind = 4;
        Objects.requireNonNull(contentInfo);
        this.target = (ContentInfo) contentInfo;
    }

    /**
     * Kind 3 holds a ContentInfoHelper builder directly. Any other kind picks its backing by API
     * level: on 31 and up a nested kind-3 holder, and below 31 a ClipDataHolder carrying the clip
     * and flags.
     */
    public DelegateHolder(ClipData clip, int flags, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.target = ContentInfoHelper.createBuilder(clip, flags);
                return;
            default:
                if (Build.VERSION.SDK_INT >= 31) {
                    this.target = new DelegateHolder(clip, flags, 3);
                } else {
                    ClipDataHolder holder = new ClipDataHolder(0);
                    holder.clip = clip;
                    holder.flags = flags;
                    this.target = holder;
                }
        }
    }

    /**
     * Kinds 16, 18, 20, 23 and 25 each get their own fresh target, and any other kind gets a
     * DefaultHolder. kind is set before the switch, so this holder already carries its kind when
     * it is passed to DefaultHolder.
     */
    public DelegateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                this.target = new AndroidCanvasDrawer();
                break;
            case 18:
                this.target = new LinkedList2();
                break;
            case 20:
                this.target = new PascalTable();
                break;
            case 23:
                this.target = new HashMap<String, Object>();
                break;
            case 25:
                // Built from the main looper. postDelayed2 and removeCallbacks2 later use this
                // target as a Handler.
                this.target = AbstractFieldUpdater.createHandler(Looper.getMainLooper());
                break;
            default:
                // target is not yet assigned when DefaultHolder receives this holder, because the
                // assignment completes only after that constructor returns.
                this.target = new DefaultHolder(this);
                break;
        }
    }

    /**
     * When the InputMethodHelper singleton reports a load state other than 1, this returns a
     * ParcelableSnapshotMutableState built from FALSE. It also registers a StateObserver that
     * holds both that state and this holder. At load state 1 it returns a ConstantState of true
     * instead.
     */
    public State createState() {
        InputMethodHelper helper = InputMethodHelper.getInstance();
        if (helper.getLoadState() != 1) {
            ParcelableSnapshotMutableState snapshotState = androidx.compose.runtime.f.e(Boolean.FALSE, NeverEqualPolicy.DEFAULT);
            helper.registerInitCallback(new StateObserver(snapshotState, this));
            return (ParcelableSnapshotMutableState) snapshotState;
        }
        ConstantState constState = new ConstantState(true);
        return constState;
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    /**
     * Kind 2 forwards to the wrapped ContentBuilder. Every other kind treats target as a platform
     * ContentInfo.Builder, builds it, and wraps the result in a new kind-4 holder inside a
     * RefWrapper.
     */
    @Override
    public RefWrapper build() {
        switch (kind) {
            case 2:
                return ((ContentBuilder) target).build();
            default:
                return new RefWrapper(new DelegateHolder(((ContentInfo.Builder) target).build()));
        }
    }

    @Override
    public void removeCallbacks2(Runnable runnable) {
        ((Handler) target).removeCallbacks(runnable);
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * A null icon is ignored and no call is made.
     */
    public void setFabIcon(Drawable icon) {
        if (icon != null) {
            FloatingActionButton.c((FloatingActionButton) target, icon);
        }
    }

    /**
     * Same dispatch as build: kind 2 forwards to the wrapped ContentBuilder, and other kinds set
     * the value on the ContentInfo.Builder through ContentInfoHelper. setLinkUri and setExtras
     * follow the same pattern.
     */
    @Override
    public void setBuilderFlags(int flags) {
        switch (kind) {
            case 2:
                ((ContentBuilder) target).setBuilderFlags(flags);
                break;
            default:
                ContentInfoHelper.setFlags((ContentInfo.Builder) target, flags);
                break;
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        switch (kind) {
            case 2:
                ((ContentBuilder) target).setLinkUri(uri);
                break;
            default:
                ContentInfoHelper.setLinkUri((ContentInfo.Builder) target, uri);
                break;
        }
    }

    /**
     * Reads the entry at leftIndex from names and at rightIndex from views, and throws
     * AssertionError when either is null. When both are present it only reads the diff callback
     * and returns.
     */
    public void checkPair(int leftIndex, int rightIndex) {
        ListDiffRunnable callback = (ListDiffRunnable) target;
        Object oldValue = callback.names.get(leftIndex);
        Object newValue = callback.views.get(rightIndex);

        if (oldValue == null || newValue == null) {
            throw new AssertionError();
        }
        Object diffCallback = ((DiffConfig) callback.otherNames).config.diffCallback;
    }

    /**
     * Old entries come from names and new entries from views, each cast to Task. Two non-null
     * tasks match only when content, completedAt, startDate, endDate and reminderDate are equal by
     * Equality.areEqual, and completed, createdAt and updatedAt are equal by !=. Two nulls count
     * as the same.
     */
    public boolean areContentsTheSame(int oldIndex, int newIndex) {
        ListDiffRunnable callback = (ListDiffRunnable) target;
        Object oldValue = callback.names.get(oldIndex);
        Object newValue = callback.views.get(newIndex);
        if (oldValue != null && newValue != null) {
            Object diffCallback = ((DiffConfig) callback.otherNames).config.diffCallback;
            Task oldTask = (Task) oldValue;
            Task newTask = (Task) newValue;
            if (!Equality.areEqual(oldTask.getContent(), newTask.getContent())
                    || oldTask.isCompleted() != newTask.isCompleted()
                    || oldTask.getCreatedAt() != newTask.getCreatedAt()
                    || oldTask.getUpdatedAt() != newTask.getUpdatedAt()
                    || !Equality.areEqual(oldTask.getCompletedAt(), newTask.getCompletedAt())
                    || !Equality.areEqual(oldTask.getStartDate(), newTask.getStartDate())
                    || !Equality.areEqual(oldTask.getEndDate(), newTask.getEndDate())
                    || !Equality.areEqual(oldTask.getReminderDate(), newTask.getReminderDate())) {
                return false;
            }
        } else {
            // Exactly one null entry raises AssertionError here, unlike areItemsTheSame, which
            // returns false for it.
            if (oldValue != null || newValue != null) {
                throw new AssertionError();
            }
        }

        return true;
    }

    /**
     * Items are the same when both tasks have the same id, compared with !=, or when both entries
     * are null. For example, old id 7 against new id 7 gives true even if the content changed;
     * that case is left to areContentsTheSame.
     */
    public boolean areItemsTheSame(int oldIndex, int newIndex) {
        ListDiffRunnable callback = (ListDiffRunnable) target;
        Object oldValue = callback.names.get(oldIndex);
        Object newValue = callback.views.get(newIndex);
        if (oldValue != null && newValue != null) {
            Object diffCallback = ((DiffConfig) callback.otherNames).config.diffCallback;
            Task oldTask = (Task) oldValue;
            Task newTask = (Task) newValue;
            if (oldTask.getId() != newTask.getId()) {
                return false;
            }
        } else {
            if (oldValue != null || newValue != null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false for every action, argument and bundle.
     */
    public boolean performAction(int action, int argument, Bundle args) {
        return false;
    }

    /**
     * Copies each entry of map, in the map's iteration order, into the target HashMap. Null
     * values, boxed scalars, String and their boxed-array forms are kept as they are, and
     * primitive arrays are converted to boxed arrays. For example, an int[] {1, 2} is stored as
     * Integer[] {1, 2}.
     */
    public void copyMapWithBoxedArrays(HashMap<String, Object> map) {

        Iterator<Map.Entry<String, Object>> entry = map.entrySet().iterator();

        while (entry.hasNext()) {

            Map.Entry<String, Object> e = entry.next();
            String key = e.getKey();
            Object value = e.getValue();

            if (value == null) {
                ((HashMap<String, Object>) target).put(key, (Object) null);
            } else {

                Class<?> valueClass = value.getClass();
                // Classes are matched exactly, so Short, Character, short[], char[] and any other
                // type fall through to the error branch below.
                if (valueClass != Boolean.class &&
                        valueClass != Byte.class &&
                        valueClass != Integer.class &&
                        valueClass != Long.class &&
                        valueClass != Float.class &&
                        valueClass != Double.class &&
                        valueClass != String.class &&
                        valueClass != Boolean[].class &&
                        valueClass != Byte[].class &&
                        valueClass != Integer[].class &&
                        valueClass != Long[].class &&
                        valueClass != Float[].class &&
                        valueClass != Double[].class &&
                        valueClass != String[].class) {

                    // Primitive arrays are stored as boxed arrays.
                    if (valueClass == boolean[].class) {

                        boolean[] bytes = (boolean[]) value;
                        String tag = ArrayTypeNames.TAG;
                        Boolean[] wrapped = new Boolean[bytes.length];
                        for (int i = 0; i < bytes.length; i++) {
                            wrapped[i] = Boolean.valueOf(bytes[i]);
                        }
                        ((HashMap<String, Object>) target).put(key, wrapped);

                    } else if (valueClass == byte[].class) {

                        byte[] arr = (byte[]) value;
                        String tag = ArrayTypeNames.TAG;
                        Byte[] res = new Byte[arr.length];
                        for (int i = 0; i < arr.length; i++) {
                            res[i] = Byte.valueOf(arr[i]);
                        }
                        ((HashMap<String, Object>) target).put(key, res);

                    } else if (valueClass == int[].class) {

                        int[] arr2 = (int[]) value;
                        String tag = ArrayTypeNames.TAG;
                        Integer[] res2 = new Integer[arr2.length];
                        for (int i = 0; i < arr2.length; i++) {
                            res2[i] = Integer.valueOf(arr2[i]);
                        }
                        ((HashMap<String, Object>) target).put(key, res2);

                    } else if (valueClass == long[].class) {

                        long[] arr3 = (long[]) value;
                        String tag = ArrayTypeNames.TAG;
                        Long[] res3 = new Long[arr3.length];
                        for (int i = 0; i < arr3.length; i++) {
                            res3[i] = Long.valueOf(arr3[i]);
                        }
                        ((HashMap<String, Object>) target).put(key, res3);

                    } else if (valueClass == float[].class) {

                        float[] arr4 = (float[]) value;
                        String tag = ArrayTypeNames.TAG;
                        Float[] res4 = new Float[arr4.length];
                        for (int i = 0; i < arr4.length; i++) {
                            res4[i] = Float.valueOf(arr4[i]);
                        }
                        ((HashMap<String, Object>) target).put(key, res4);

                    } else if (valueClass == double[].class) {

                        double[] arr5 = (double[]) value;
                        String tag = ArrayTypeNames.TAG;
                        Double[] res5 = new Double[arr5.length];
                        for (int i = 0; i < arr5.length; i++) {
                            res5[i] = Double.valueOf(arr5[i]);
                        }
                        ((HashMap<String, Object>) target).put(key, res5);

                    } else {
                        // An unsupported value reports its key and class, then returns at once.
                        // Entries copied before it stay in target, and the remaining entries are
                        // not copied.
                        ErrorReporter.report("Key ", key, " has invalid type ", valueClass);
                        return;
                    }

                } else {
                    ((HashMap<String, Object>) target).put(key, value);
                }
            }
        }
    }

    /**
     * Shrinks the render size by the offsets plus the translation, then translates the canvas.
     * Example: a size of 100 by 80 with maxWidth 10, maxHeight 5, maxX 20 and maxY 15 gives 100 -
     * 30 = 70 and 80 - 20 = 60. The size becomes 70 by 60 and the canvas moves by 10 and 5.
     */
    public void clampTranslate(float maxWidth, float maxHeight, float maxX, float maxY) {
        DatabaseFactory render = (DatabaseFactory) target;
        CanvasOps canvasOps = render.getCanvasOps();

        long newSize = DragCallback.packFloats(SizeMath.getWidth(render.getSize()) - (maxX + maxWidth),
                SizeMath.getHeight(render.getSize()) - (maxY + maxHeight));

        // Both remaining dimensions must be zero or more. A negative one leaves the size and
        // canvas untouched and goes to throwRuntime.
        if (SizeMath.getWidth(newSize) >= 0.0f && SizeMath.getHeight(newSize) >= 0.0f) {
            render.setSize(newSize);
            canvasOps.translate(maxWidth, maxHeight);
        } else {
            Preconditions.throwRuntime("Width and height must be greater than or equal to zero");
        }
    }

    /**
     * Translates to the pivot, scales, then translates back by the negated pivot. The order
     * matters: the scale is applied around the pivot rather than the origin, and reordering these
     * three calls changes where the content lands.
     */
    public void scaleAroundPoint(float scaleX, float scaleY, long pivot) {
        CanvasOps canvasOps = ((DatabaseFactory) target).getCanvasOps();
        float pivotX = OffsetUtil.getX(pivot);
        float pivotY = OffsetUtil.getY(pivot);
        canvasOps.translate(pivotX, pivotY);
        canvasOps.scale(scaleX, scaleY);
        float negX = -OffsetUtil.getX(pivot);
        float negY = -OffsetUtil.getY(pivot);
        canvasOps.translate(negX, negY);
    }

    public void translateCanvas(float x, float y) {
        DatabaseFactory render = (DatabaseFactory) target;
        CanvasOps canvasOps = render.getCanvasOps();
        canvasOps.translate(x, y);
    }

    /**
     * Passes the four edges and the radius unchanged to CanvasOps.applyRect on the target's canvas
     * ops.
     */
    public void drawRoundedRect(float leftX, float upperY, float rightX, float lowerY, int radius) {
        CanvasOps canvasOps = ((DatabaseFactory) target).getCanvasOps();
        canvasOps.applyRect(leftX, upperY, rightX, lowerY, radius);
    }

    /**
     * Returns null for every viewType; createPlaceholder below does the same.
     */
    public NodeInfo createHolder(int viewType) {
        return null;
    }

    public NodeInfo createPlaceholder(int viewType) {
        return null;
    }

    /**
     * Needs a Parcel target. The tag byte is always written before the optional float, so in the
     * parcel the byte comes first.
     */
    public void writeCompactValue(long packed) {
        long type = UnsignedBits.getType(packed);
        // Type tag: 0 for a zero type or any type not listed below, 1 and 2 for the two known types.
        // The float value follows unless the type is zero.
        boolean case0 = UnsignedCompare.isEqual(type, 0L);
        boolean case1 = UnsignedCompare.isEqual(type, 4294967296L);
        boolean case2 = UnsignedCompare.isEqual(type, 8589934592L);

        writeByteValue((byte) (case0 ? 0 : (case1 ? 1 : (case2 ? 2 : 0))));

        if (!UnsignedCompare.isEqual(UnsignedBits.getType(packed), 0L)) {
            writeFloatValue(UnsignedBits.getValue(packed));
        }
    }

    public void writeFloatValue(float value) {
        ((Parcel) target).writeFloat(value);
    }

    public void writeByteValue(byte value) {
        ((Parcel) target).writeByte(value);
    }

    @Override
    public void setExtras(Bundle extras) {
        switch (kind) {
            case 2:
                ((ContentBuilder) target).setExtras(extras);
                break;
            default:
                ContentInfoHelper.setExtras((ContentInfo.Builder) target, extras);
                break;
        }
    }

    /**
     * Computes n choose r from numbers[0] and numbers[1], each truncated to int. It uses a Pascal
     * triangle cached in the target PascalTable and grown on demand, so the table persists between
     * calls and later calls with a smaller n reuse its rows.
     */
    @Override
    public double combinations(double[] numbers, int n) {

        int n2 = (int) numbers[0];
        int r = (int) numbers[1];

        PascalRows pascal = ((PascalTable) target).rows;

        // Out-of-range input returns 0.0 without touching the table, for example n = 5 with r = 6
        // or r = -1.
        if (n2 < 0 || r < 0 || r > n2) {
            return 0.0;
        }

        // extend pascal triangle
        if (n2 >= pascal.table.length) {
            // Grows the table to at least double its current size. With 10 rows, n = 15 gives 21
            // rows, while n = 25 exceeds 20 and gives exactly 26 rows, enough for index 25.
            int newRows = (n2 > pascal.table.length * 2) ? n2 + 1 : pascal.table.length * 2 + 1;
            double[][] newTable = new double[newRows][];

            // Existing rows are shared with the new table rather than recomputed.
            for (int i1 = 0; i1 < pascal.table.length; i1++) {
                newTable[i1] = pascal.table[i1];
            }

            for (int row = pascal.table.length; row < newTable.length; row++) {
                // Each row keeps only its first row / 2 + 1 entries, since the rest mirror them;
                // row 4 stores 1, 4, 6.
                newTable[row] = new double[row / 2 + 1];
                newTable[row][0] = 1;
                for (int col = 1; col < newTable[row].length; col++) {
                    // The last entry of an even row lies past the stored half of the odd row above
                    // it. By symmetry the two terms above it are equal, so it is twice the
                    // previous row's last stored entry. Example: row 3 stores only 1 and 3, so row
                    // 4, column 2 is 3 * 2 = 6.
                    newTable[row][col] =
                            (col < newTable[row - 1].length)
                                    ? newTable[row - 1][col - 1] + newTable[row - 1][col]
                                    : newTable[row - 1][col - 1] * 2;
                }
            }
            pascal.table = newTable;
        }

        // binomial coefficients are symmetric. ensure that r <= n/2.
        if (r * 2 > n2) {
            // Maps r into the stored half. For n = 10 and r = 7, r becomes 3 and the result is row
            // 10, entry 3, which is 120.
            r = n2 - r;
        }

        return pascal.table[n2][r];
    }

    /**
     * The parameter hides the field, so this tests the argument. It returns true for 2 whatever
     * this holder's own kind is.
     */
    @Override
    public boolean matchesKind(int kind) {
        return kind == 2;
    }

    /**
     * Kind 11 records the insets on an AppBarLayout. Kind 12 fits an inset view's margins and a
     * status guard view inside a content root. Every other kind records the insets on a
     * CoordinatorLayout. Kind 11 and the default return the given insets unchanged, while kind 12
     * may return rewritten insets.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat result = insets;

        switch (kind) {
            case 11: {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                WeakHashMap viewMap = ViewCompat.viewMap;
                // A layout that does not fit system windows stores null instead of the insets, so
                // turning fitsSystemWindows off clears the earlier value.
                if (!appBarLayout.getFitsSystemWindows()) {
                    result = null;
                }
                // Work happens only on a change. The layout stops skipping drawing only when z is
                // non-null and the top inset is positive, and a new layout pass is requested.
                if (!Objects.equals(appBarLayout.h, result)) {
                    appBarLayout.h = result;
                    boolean hasTopInset = appBarLayout.z != null && appBarLayout.getTopInset() > 0;
                    appBarLayout.setWillNotDraw(!hasTopInset);
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            case 12: {
                // baseTop keeps the incoming top inset so the end of this case can tell whether
                // newTop changed and the insets need rebuilding.
                int baseTop = insets.getSystemWindowInsetTop();
                BottomSheetState differenceAggregation = (BottomSheetState) target;
                Context context = differenceAggregation.context;
                int newTop = insets.getSystemWindowInsetTop();
                boolean showGuard = false;

                View insetView = differenceAggregation.insetView;
                if (insetView != null && insetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams dr = (ViewGroup.MarginLayoutParams) differenceAggregation.insetView.getLayoutParams();
                    boolean applyParams;

                    // A shown inset view has its margins fitted to the insets; a hidden one only
                    // has its top margin reset to 0.
                    if (differenceAggregation.insetView.isShown()) {
                        // Build temp inset rectangles.
                        if (differenceAggregation.insetsRect == null) {
                            differenceAggregation.insetsRect = new Rect();
                            differenceAggregation.localInsetsRect = new Rect();
                        }
                        Rect inset = differenceAggregation.insetsRect;
                        Rect localInset = differenceAggregation.localInsetsRect;
                        // The rectangle starts as the raw system window insets. The fit step below
                        // may rewrite it in place, and its top, left and right then become the
                        // margins.
                        inset.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                        ViewGroup bottomSheet = differenceAggregation.contentRoot;
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean fetched = FitSystemWindowsHelper.methodFetched;
                            FitSystemWindowsApi29.computeFitSystemWindows(bottomSheet, inset, localInset);
                        } else {
                            // The lookup is tried only once, because the flag is set before the
                            // attempt. If the method is missing, computeMethod stays null and
                            // later calls skip reflection.
                            if (!FitSystemWindowsHelper.methodFetched) {
                                FitSystemWindowsHelper.methodFetched = true;
                                try {
                                    FitSystemWindowsHelper.computeMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    if (!FitSystemWindowsHelper.computeMethod.isAccessible()) {
                                        FitSystemWindowsHelper.computeMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException unused) {
                                }
                            }
                            Method computeMethod = FitSystemWindowsHelper.computeMethod;
                            // Any failure of the reflective call is ignored, leaving the rectangle
                            // as the raw insets.
                            if (computeMethod != null) {
                                try {
                                    computeMethod.invoke(bottomSheet, inset, localInset);
                                } catch (Exception ignored) {
                                }
                            }
                        }

                        int top = inset.top;
                        int left = inset.left;
                        int right = inset.right;

                        ViewGroup sheetBottomSpacer = differenceAggregation.contentRoot;
                        WeakHashMap viewMap = ViewCompat.viewMap;
                        WindowInsetsCompat rootInsets = RootInsetsHelper.getRootWindowInsets(sheetBottomSpacer);
                        int start = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                        int end = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                        boolean marginsChanged;
                        // Margins are rewritten only when one of them differs; marginsChanged then
                        // decides below whether setLayoutParams runs.
                        if (dr.topMargin == top && dr.leftMargin == left && dr.rightMargin == right) {
                            marginsChanged = false;
                        } else {
                            dr.topMargin = top;
                            dr.leftMargin = left;
                            dr.rightMargin = right;
                            marginsChanged = true;
                        }

                        // The guard is created once, at the first positive top inset. It starts
                        // hidden, full width and as tall as the top margin, with gravity 51 and
                        // the root insets' left and right as side margins, and is added to the
                        // content root.
                        if (top > 0 && differenceAggregation.statusGuard == null) {
                            differenceAggregation.statusGuard = new View(context);
                            differenceAggregation.statusGuard.setVisibility(8);
                            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(-1, dr.topMargin, 51);
                            fl.leftMargin = start;
                            fl.rightMargin = end;
                            differenceAggregation.contentRoot.addView(differenceAggregation.statusGuard, -1, fl);
                        } else {
                            View statusBarView = differenceAggregation.statusGuard;
                            if (statusBarView != null) {
                                ViewGroup.MarginLayoutParams fl = (ViewGroup.MarginLayoutParams) statusBarView.getLayoutParams();
                                // An existing guard is resized only when its height or side
                                // margins differ from the top margin and the root insets.
                                if (fl.height != dr.topMargin || fl.leftMargin != start || fl.rightMargin != end) {
                                    fl.height = dr.topMargin;
                                    fl.leftMargin = start;
                                    fl.rightMargin = end;
                                    differenceAggregation.statusGuard.setLayoutParams(fl);
                                }
                            }
                        }

                        showGuard = differenceAggregation.statusGuard != null;
                        // The color is chosen only while the guard is not yet visible, that is,
                        // just before it is shown. The light color is used when bit 8192 of the
                        // window system UI visibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, is
                        // set.
                        if (showGuard && differenceAggregation.statusGuard.getVisibility() != 0) {
                            View statusBarView = differenceAggregation.statusGuard;
                            boolean flatDarkStatusBarIcons = (statusBarView.getWindowSystemUiVisibility() & 8192) != 0;
                            statusBarView.setBackgroundColor(flatDarkStatusBarIcons
                                    ? ContextColors.getColor(context, R.color.abc_decor_view_status_guard_light)
                                    : ContextColors.getColor(context, R.color.abc_decor_view_status_guard));
                        }

                        // Outside overlay mode an existing guard consumes the top inset, so newTop
                        // drops to 0.
                        if (!differenceAggregation.overlayMode && showGuard) {
                            newTop = 0;
                        }
                        applyParams = marginsChanged;
                    } else if (dr.topMargin != 0) {
                        dr.topMargin = 0;
                        applyParams = true;
                    } else {
                        applyParams = false;
                    }

                    if (applyParams) {
                        differenceAggregation.insetView.setLayoutParams(dr);
                    }
                }

                View statusGuard = differenceAggregation.statusGuard;
                if (statusGuard != null) {
                    // Visibility 0 shows the guard and 8 hides it. It is hidden whenever the inset
                    // view is missing, not shown, or lacks margin params.
                    statusGuard.setVisibility(showGuard ? 0 : 8);
                }

                // Only a changed top inset rebuilds the insets. Left, right and bottom are kept,
                // and the builder matches the running API level: 30 and up, 29, or older.
                if (baseTop != newTop) {
                    int left = insets.getSystemWindowInsetLeft();
                    int right = insets.getSystemWindowInsetRight();
                    int bottom = insets.getSystemWindowInsetBottom();
                    int sdkInt = Build.VERSION.SDK_INT;
                    InsetsBuilderImpl builder;
                    if (sdkInt >= 30) {
                        builder = new InsetsBuilderApi30(insets);
                    } else if (sdkInt >= 29) {
                        builder = new InsetsBuilderApi29(insets);
                    } else {
                        builder = new InsetsBuilderApi20(insets);
                    }
                    builder.setSystemWindowInsets(InsetsMath.of(left, newTop, right, bottom));
                    result = builder.build();
                }

                WeakHashMap viewMap = ViewCompat.viewMap;
                // The final insets are passed with the view to
                // ViewInsetsHelper.onApplyWindowInsets, and a different result from that call
                // replaces the return value.
                WindowInsets ee = result.toWindowInsets();
                if (ee != null) {
                    WindowInsets applied = ViewInsetsHelper.onApplyWindowInsets(view, ee);
                    if (!applied.equals(ee)) {
                        result = WindowInsetsCompat.toWindowInsetsCompat(view, applied);
                    }
                }
                return result;
            }
            default: {
                WindowInsetsSnapshot windowInsets = insets.impl;
                CoordinatorLayout deBinding = (CoordinatorLayout) target;
                // Stores the insets in q only when they differ and records in r whether the top
                // inset is positive. The layout skips drawing only when it has no top inset and no
                // background.
                if (!Objects.equals(deBinding.q, insets)) {
                    deBinding.q = insets;
                    boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
                    deBinding.r = hasTopInset;
                    deBinding.setWillNotDraw(!hasTopInset && deBinding.getBackground() == null);

                    if (!windowInsets.isConsumed()) {
                        // Stop at the first child with a behavior once the insets are consumed.
                        for (int i = 0, z = deBinding.getChildCount(); i < z; i++) {
                            View child = deBinding.getChildAt(i);
                            WeakHashMap viewMap = ViewCompat.viewMap;
                            if (child.getFitsSystemWindows()
                                    && ((CoordinatorLayoutParams) child.getLayoutParams()).behavior != null
                                    && windowInsets.isConsumed()) {
                                break;
                            }
                        }
                    }
                    deBinding.requestLayout();
                }
                return insets;
            }
        }
    }

    /**
     * The delay comes first here but second in Handler.postDelayed.
     */
    @Override
    public void postDelayed2(long delay, Runnable action) {
        ((Handler) target).postDelayed(action, delay);
    }

    /**
     * Removes only the callbacks and messages posted with this token, which scheduleMenuUpdate
     * uses as the token for its delayed runnable.
     */
    @Override
    public void cancelPending(MenuItemRef token, MenuItem item) {
        ((androidx.appcompat.view.menu.b) target).f.removeCallbacksAndMessages(token);
    }

    @Override
    public void scheduleMenuUpdate(MenuItemRef token, androidx.appcompat.view.menu.h itemImpl) {
        androidx.appcompat.view.menu.b popup = (androidx.appcompat.view.menu.b) target;
        Handler handler = popup.f;
        // A null token clears every pending callback and message on this handler, including
        // updates scheduled for other entries, so at most one update is pending after this call.
        handler.removeCallbacksAndMessages(null);

        int index = -1;
        ArrayList<MenuEntry> menuItems = popup.i;
        for (int idx = 0; idx < menuItems.size(); idx++) {
            MenuEntry candidate = menuItems.get(idx);
            Object candidateTag = candidate.menu;
            Object requestTag = token;
            // Entries are matched by identity with the token, not by equals.
            if (requestTag == candidateTag) {
                index = idx;
                break;
            }
        }

        if (index != -1) {
            int next = index + 1;
            // The runnable gets the entry after the match, or null when the match is last in the
            // list.
            MenuEntry nextEntry = next < menuItems.size() ? menuItems.get(next) : null;
            Runnable runnable = new MenuRunnable(this, nextEntry, itemImpl, token);
            long time = SystemClock.uptimeMillis();
            time += 200L;
            // Runs 200 ms after now on the uptime clock and is posted with the token so
            // cancelPending can remove it. Nothing is posted when no entry matches.
            handler.postAtTime(runnable, token, time);
        }
    }

    /**
     * The four list callbacks forward straight to the HomeListAdapter target; notifyRangeChanged
     * passes a null payload.
     */
    @Override
    public void notifyRangeInserted(int startPosition, int count) {
        ((HomeListAdapter)target).notifyItemRangeInserted(startPosition, count);
    }

    @Override
    public void notifyRangeRemoved(int startPosition, int count) {
        ((HomeListAdapter)target).notifyItemRangeRemoved(startPosition, count);
    }

    @Override
    public void notifyRangeChanged(int startPosition, int count) {
        ((HomeListAdapter)target).notifyItemRangeChanged(startPosition, count, null);
    }

    @Override
    public void notifyItemMoved2(int fromPosition, int toPosition) {
        ((HomeListAdapter)target).notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Kinds 0, 4 and 20 have fixed labels, with the kind-4 label wrapping the ContentInfo's own
     * string. Other kinds fall back to Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "Bradford";
            case 4:
                return "ContentInfoCompat{".concat(String.valueOf(target)) + "}";
            case 20:
                return "combin(n, r)";
            default:
                return super.toString();
        }
    }

}
