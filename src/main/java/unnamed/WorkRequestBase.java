/*
 * A base class whose three fields change meaning with the constructor used, and whose methods cast
 * them to the types their matching constructor stored. Built from a Context, it caches menu and
 * submenu wrappers. Built from a worker Class, it holds a WorkSpec and a tag set and can copy the
 * spec under a new id. From KeyFactory objects it holds a fixed map keyed by primitive class. From
 * a RoomDatabase it hands out one shared compiled statement at a time.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.WorkSpec;

import com.google.crypto.tink.config.internal.TinkFipsUtil$AlgorithmFipsCompatibility;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.work.Constraints;

public abstract class WorkRequestBase {
    /**
     * Holds the WorkSpec, the factory map, the in-use flag or the menu-item wrapper cache,
     * depending on the constructor.
     */
    public Object state;
    public Object context;
    public Object value;

    /**
     * state and value stay null here; the wrap methods create their caches on first use.
     */
    public WorkRequestBase(Context context) {
        this.context = context;
    }

    /**
     * The random id is kept in context and as the WorkSpec id, and the worker class name also
     * becomes the first tag.
     */
    public WorkRequestBase(Class workerClass) {
        UUID randomUUID = UUID.randomUUID();
        this.context = randomUUID;
        String uuid = this.context.toString();
        // 0x7FFFFA: every argument except the id and the worker class name takes its default.
        this.state = new WorkSpec(uuid, null, workerClass.getName(), null, null, null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, 0x007FFFFA);
        // A LinkedHashSet keeps tags in insertion order and ignores duplicates.
        Collection tags = new LinkedHashSet<>(kotlin.collections.c.k0(1));
        tags.add(workerClass.getName());
        this.value = tags;
    }

    public WorkRequestBase(Class cls, KeyFactory... factories) {
        this.context = cls;
        HashMap map = new HashMap<>();
        for (KeyFactory factory : factories) {
            // Two factories for the same primitive stop at MessagePrinter.fail on the second one.
            // If fail returns, throw null still ends construction with a NullPointerException.
            if (map.containsKey(factory.primitiveClass)) {
                MessagePrinter.fail(TextFormatter.format(factory.primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                throw null;
            }
            map.put(factory.primitiveClass, factory);
        }
        // value becomes the first factory's primitive class, or Void.class when no factories are
        // given.
        if (factories.length > 0) {
            this.value = factories[0].primitiveClass;
        } else {
            this.value = Void.class;
        }
        // No other reference to the map is kept, so the index is fixed once construction ends.
        this.state = Collections.unmodifiableMap(map);
    }

    public WorkRequestBase(RoomDatabase database) {
        this.context = database;
        // false means the shared statement held in value is free to hand out.
        this.state = new AtomicBoolean(false);
        this.value = kotlin.a.a(new TaskDispatcher(this, 13));
    }

    /**
     * Must run off the main thread. The first caller to flip the flag gets the shared statement,
     * and any caller while it is taken gets a newly compiled one from createQuery. Pair each call
     * with releaseStatement.
     */
    public SqlStatement acquireStatement() {
        RoomDatabase database = (RoomDatabase) this.context;
        database.assertNotMainThread();
        SqlStatement statement;
        if (((AtomicBoolean) this.state).compareAndSet(false, true)) {
            statement = (SqlStatement) ((LazyValue)this.value).getValue();
        } else {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void releaseStatement(SqlStatement statement) {
        // Only handing back the shared statement clears the flag; any other statement leaves it
        // set.
        if (statement == (SqlStatement) ((LazyValue)this.value).getValue()) {
            ((AtomicBoolean) this.state).set(false);
        }
    }

    public abstract String createQuery();

    public WorkResult regenerateId() {
        // buildResult runs before the checks, so it is called even when they fail.
        WorkResult normalizeAndBuild = buildResult();
        WorkSpec param2 = (WorkSpec)this.state;
        boolean constraints2 = false;
        // Set when j has content URI triggers or requires battery not low, charging or device
        // idle; network and storage settings are not checked.
        if (!((Collection) param2.j.contentUriTriggers).isEmpty() ||
                param2.j.requiresBatteryNotLow ||
                param2.j.requiresCharging ||
                param2.j.requiresDeviceIdle) {
            constraints2 = true;
        }
        // With q set, either a constraint from above or g greater than 0 calls MessagePrinter.fail
        // and returns null, keeping the old id and spec. For example, q set, g 0 and none of those
        // constraints passes.
        if (param2.q) {
            if (constraints2) {
                MessagePrinter.fail("Expedited jobs only support network and storage constraints");
                return null;
            } else if (param2.g > 0) {
                MessagePrinter.fail("Expedited jobs cannot be delayed");
                return null;
            }
        }
        UUID randomUUID = UUID.randomUUID();
        this.context = randomUUID;
        String uuid = this.context.toString();
        WorkSpec param = (WorkSpec)this.state;
        // The new spec repeats the old fields under the new id, with e and f wrapped in new
        // ArrayTypeNames and j in a new Constraints. The method still returns the result built
        // before the id changed.
        WorkSpec workSpec = new WorkSpec(
                uuid,
                param.b,
                param.c,
                param.d,
                new ArrayTypeNames(param.e),
                new ArrayTypeNames(param.f),
                param.g,
                param.h,
                param.i,
                new Constraints(param.j),
                param.k,
                param.l,
                param.m,
                param.n,
                param.o,
                param.p,
                param.q,
                param.r,
                param.s,
                param.u,
                param.v,
                param.w,
                524288);

        this.state = workSpec;
        return normalizeAndBuild;
    }

    public MenuItem wrapMenuItem(MenuItem item) {
        // Each SupportMenuItem gets one MenuItemWrapper, cached in state so later calls return the
        // same wrapper; other items pass through unchanged. This relies on the Context
        // constructor.
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) item;
            if (this.state == null) {
                this.state = new SimpleArrayMap(0);
            }
            MenuItem menuItem = (MenuItem) ((SimpleArrayMap) this.state).get(supportMenuItem);
            if (menuItem == null) {
                menuItem = new MenuItemWrapper((Context) this.context, supportMenuItem);
                ((SimpleArrayMap) this.state).put(supportMenuItem, menuItem);
            }
            return menuItem;
        }
        return item;
    }

    public SubMenu wrapSubMenu(SubMenu subMenu) {
        // Same caching as wrapMenuItem, kept in value and applied to SupportSubMenu instances.
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (this.value == null) {
                this.value = new SimpleArrayMap(0);
            }
            SubMenu subMenu2 = (SubMenu) ((SimpleArrayMap) this.value).get(supportSubMenu);
            if (subMenu2 == null) {
                subMenu2 = new SubMenuWrapper((Context) this.context, supportSubMenu);
                ((SimpleArrayMap) this.value).put(supportSubMenu, subMenu2);
            }
            return subMenu2;
        }
        return subMenu;
    }

    public abstract WorkResult buildResult();

    public abstract String getWorkerClassName();
    public abstract KeyTypeInfo getKeyTypeInfo();

    public TinkFipsUtil$AlgorithmFipsCompatibility getFipsCompatibility() {
        // Defaults to ALGORITHM_NOT_FIPS unless a subclass overrides it.
        return TinkFipsUtil$AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
    }

    public abstract com.google.crypto.tink.shaded.protobuf.b0 parseKey(ByteString bytes) throws InvalidProtocolBufferException;

    public abstract KeyData$KeyMaterialType getKeyMaterialType();

    public abstract void validateKey(com.google.crypto.tink.shaded.protobuf.b0 keyFormat) throws GeneralSecurityException;
}
