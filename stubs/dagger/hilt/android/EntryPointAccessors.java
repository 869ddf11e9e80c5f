// Stand-in for dagger.hilt.android.EntryPointAccessors (hilt-android): an entry point of the application's, an activity's or a
// fragment's component.
package dagger.hilt.android;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;

public final class EntryPointAccessors {
    private EntryPointAccessors() {
    }

    public static <T> T fromApplication(Context context, Class<T> entryPoint) {
        return EntryPoints.get(Contexts.getApplication(context.getApplicationContext()), entryPoint);
    }

    public static <T> T fromActivity(Activity activity, Class<T> entryPoint) {
        return EntryPoints.get(activity, entryPoint);
    }

    public static <T> T fromFragment(Fragment fragment, Class<T> entryPoint) {
        return EntryPoints.get(fragment, entryPoint);
    }
}
