// Stand-in for dagger.hilt.android.ActivityRetainedLifecycle (hilt-android): cleared when the activity finishes for good.
package dagger.hilt.android;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

public interface ActivityRetainedLifecycle extends RetainedLifecycle {
}
