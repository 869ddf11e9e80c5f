// Stand-in for androidx.fragment.app.FragmentActivity (androidx.fragment:fragment): a ComponentActivity whose FragmentManager
// follows its lifecycle (views made on start) and pops its back stack on a back press.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager mFragments = new FragmentManager(this, null);

    public FragmentActivity() {
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            switch (event) {
                case ON_CREATE:
                    getOnBackPressedDispatcher().addCallback(mFragments.mBackCallback);
                    mFragments.dispatchState(Fragment.CREATED);
                    break;
                case ON_START:
                    mFragments.dispatchState(Fragment.VIEW_CREATED);
                    mFragments.dispatchState(Fragment.STARTED);
                    break;
                case ON_RESUME: mFragments.dispatchState(Fragment.RESUMED); onResumeFragments(); break;
                case ON_PAUSE: mFragments.dispatchState(Fragment.STARTED); break;
                case ON_STOP: mFragments.dispatchState(Fragment.VIEW_CREATED); break;
                case ON_DESTROY: mFragments.dispatchState(Fragment.INITIALIZING); break;
                default: break;
            }
        });
    }

    /** Called once the fragments have been resumed, after the activity's own onResume. */
    protected void onResumeFragments() {
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.executePendingTransactions();
    }
}
