/*
 * Base Application whose component is created lazily by a LazyComponentManager built with a
 * DispatchingCallback, and handed out through generatedComponent().
 */
package unnamed;

import android.app.Application;

import com.belletec.zhujienote.MyApplication;

public abstract class InjectedApplication extends Application implements ComponentProvider {
    public boolean injected = false;
    public final LazyComponentManager componentManager = new LazyComponentManager(new DispatchingCallback(this, 5));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs only once, before the application starts.
        if (!injected) {
            // Setting the flag first keeps a second onCreate call on this instance from repeating
            // the lookup.
            injected = true;
            AppInjector injector = (AppInjector) componentManager.generatedComponent();
            MyApplication mApp = (MyApplication) this;
            injector.getClass();
        }
        super.onCreate();
    }
}
