/*
 * Creates the app's dependency component lazily under a lock, and injects the application from it
 * at the start of onCreate.
 */
package base;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.zaldebex.global.MainApplication;

import app.di.AppComponents;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import injection.ComponentHolder;

/**
 * MainApplication's Hilt base: builds the app's component (AppComponents) from the application
 * context once, injects the application in onCreate before its own code runs, and serves the
 * component to Hilt's component managers, which build each screen's component from it.
 */
public abstract class BaseApplication extends Application implements ComponentHolder {

    /** What the application component does for MainApplication. */
    public interface Injector {
        void injectMainApplication(MainApplication application);
    }

    private final Object componentLock = new Object();

    /**
     * volatile lets the unlocked first check see a component written inside the lock.
     */
    private volatile Object component;

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two threads racing past the first check build
                // only one component.
                if (component == null) {
                    component = AppComponents.builder().applicationContextModule(new ApplicationContextModule(this)).build();
                }
            }
        }
        return component;
    }

    @CallSuper
    @Override
    public void onCreate() {
        // The flag limits injection to one pass. The casts need the built component to implement
        // Injector and this object to be a MainApplication; otherwise they throw
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).injectMainApplication((MainApplication) this);
        }
        super.onCreate();
    }
}
