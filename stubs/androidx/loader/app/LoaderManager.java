// Stand-in for androidx.loader.app.LoaderManager (androidx.loader:loader): the loaders of one lifecycle owner, started when made
// and dropped when the owner is destroyed.
package androidx.loader.app;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.loader.content.Loader;

import java.util.WeakHashMap;

public class LoaderManager {
    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    private static final WeakHashMap<LifecycleOwner, LoaderManager> MANAGERS = new WeakHashMap<>();
    private final SparseArray<Loader<?>> mLoaders = new SparseArray<>();
    private final SparseArray<LoaderCallbacks<?>> mCallbacks = new SparseArray<>();

    /**
     * Loaders die with the owner here; the library keeps them in the owner's ViewModel across
     * configuration changes.
     */
    public static <T extends LifecycleOwner & androidx.lifecycle.ViewModelStoreOwner> LoaderManager getInstance(T owner) {
        LoaderManager manager = MANAGERS.get(owner);
        if (manager == null) {
            LoaderManager created = new LoaderManager();
            MANAGERS.put(owner, created);
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    MANAGERS.remove(owner);
                    created.destroy();
                }
            });
            manager = created;
        }
        return manager;
    }

    @SuppressWarnings("unchecked")
    public <D> Loader<D> getLoader(int id) {
        return (Loader<D>) mLoaders.get(id);
    }

    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        Loader<D> existing = getLoader(id);
        if (existing != null) {
            mCallbacks.put(id, callback);
            // Already-loaded data is not redelivered to the new callback, unlike the library.
            existing.registerListener(id, callback::onLoadFinished);
            return existing;
        }
        return restartLoader(id, args, callback);
    }

    public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        destroyLoader(id);
        Loader<D> loader = callback.onCreateLoader(id, args);
        mLoaders.put(id, loader);
        mCallbacks.put(id, callback);
        loader.registerListener(id, callback::onLoadFinished);
        // Loads at once, whatever the owner's state; the library loads only while the owner is
        // started.
        loader.forceLoad();
        return loader;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void destroyLoader(int id) {
        Loader loader = mLoaders.get(id);
        LoaderCallbacks callbacks = mCallbacks.get(id);
        if (loader == null) return;
        mLoaders.remove(id);
        mCallbacks.remove(id);
        loader.reset();
        if (callbacks != null) callbacks.onLoaderReset(loader);
    }

    private void destroy() {
        while (mLoaders.size() > 0) destroyLoader(mLoaders.keyAt(0));
    }
}
