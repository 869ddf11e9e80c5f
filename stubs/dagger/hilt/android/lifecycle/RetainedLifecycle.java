// Stand-in for dagger.hilt.android.lifecycle.RetainedLifecycle (hilt-android): told once when its retained scope ends.
package dagger.hilt.android.lifecycle;

public interface RetainedLifecycle {
    void addOnClearedListener(OnClearedListener listener);

    void removeOnClearedListener(OnClearedListener listener);

    interface OnClearedListener {
        void onCleared();
    }
}
