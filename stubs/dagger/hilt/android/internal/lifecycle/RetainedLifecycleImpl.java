// Stand-in for dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl (hilt-android).
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * There is no main-thread check here; Hilt's RetainedLifecycleImpl throws when a listener is added
 * or removed, or clearing is dispatched, off the main thread.
 */
public final class RetainedLifecycleImpl implements ActivityRetainedLifecycle, ViewModelLifecycle {
    private final Set<OnClearedListener> listeners = new LinkedHashSet<>();
    private boolean cleared;

    @Override
    public void addOnClearedListener(OnClearedListener listener) {
        if (cleared) throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(OnClearedListener listener) {
        if (cleared) throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        listeners.remove(listener);
    }

    public void dispatchOnCleared() {
        cleared = true;
        for (OnClearedListener listener : new ArrayList<>(listeners)) listener.onCleared();
    }
}
