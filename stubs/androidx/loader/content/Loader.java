// Stand-in for androidx.loader.content.Loader (androidx.loader:loader): loads data away from the main thread and delivers it there.
package androidx.loader.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Loader<D> {
    public interface OnLoadCompleteListener<D> {
        void onLoadComplete(Loader<D> loader, D data);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private OnLoadCompleteListener<D> mListener;
    private int mGeneration;

    public Loader(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    /** Loads in the background; what the newest load returns reaches the listener on the main thread. */
    public void forceLoad() {
        int generation = ++mGeneration;
        EXECUTOR.execute(() -> {
            D data = loadInBackground();
            MAIN.post(() -> {
                if (generation == mGeneration && mListener != null) mListener.onLoadComplete(this, data);
            });
        });
    }

    /**
     * The id is ignored here, while the library keeps it and returns it from getId.
     */
    public void registerListener(int id, OnLoadCompleteListener<D> listener) {
        mListener = listener;
    }

    public void reset() {
        mGeneration++;
        mListener = null;
    }

    protected abstract D loadInBackground();
}
