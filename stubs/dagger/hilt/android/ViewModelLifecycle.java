// Stand-in for dagger.hilt.android.ViewModelLifecycle (hilt-android): cleared with its view model.
package dagger.hilt.android;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

public interface ViewModelLifecycle extends RetainedLifecycle {
}
