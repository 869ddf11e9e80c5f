/*
 * Lifecycle that is always RESUMED, shared through one instance. addObserver accepts only a
 * DefaultLifecycleObserver and at once drives it through onCreate, onStart and onResume with a
 * fixed owner whose getLifecycle returns this instance. Observers are not stored and
 * removeObserver does nothing, so no observer ever receives pause, stop or destroy.
 */
package app.imageloader.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();

    /**
     * Fixed owner handed to every observer; its lifecycle resolves back to INSTANCE.
     */
    private static final LifecycleOwner OWNER = new LifecycleOwner() {
        @Override // androidx.lifecycle.LifecycleOwner
        public final Lifecycle getLifecycle() {
            return GlobalLifecycle.ownerLifecycle();
        }
    };

    private GlobalLifecycle() {
    }

    private static final Lifecycle ownerLifecycle() {
        return INSTANCE;
    }

    public String toString() {
        return "coil.request.GlobalLifecycle";
    }

    @Override // androidx.lifecycle.Lifecycle
    public void addObserver(LifecycleObserver lifecycleObserver) {
        // Any observer that is not a DefaultLifecycleObserver throws IllegalArgumentException
        // before any callback runs.
        if (!(lifecycleObserver instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException((lifecycleObserver + " must implement androidx.lifecycle.DefaultLifecycleObserver.").toString());
        }
        DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) lifecycleObserver;
        LifecycleOwner lifecycleOwner = OWNER;
        // Callbacks run in lifecycle order on the caller's thread, so the observer sees RESUMED
        // before addObserver returns.
        defaultLifecycleObserver.onCreate(lifecycleOwner);
        defaultLifecycleObserver.onStart(lifecycleOwner);
        defaultLifecycleObserver.onResume(lifecycleOwner);
    }

    @Override // androidx.lifecycle.Lifecycle
    public State getCurrentState() {
        return State.RESUMED;
    }

    @Override // androidx.lifecycle.Lifecycle
    public void removeObserver(LifecycleObserver lifecycleObserver) {
    }
}
