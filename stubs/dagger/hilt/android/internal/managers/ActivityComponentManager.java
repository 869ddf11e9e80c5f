// Stand-in for dagger.hilt.android.internal.managers.ActivityComponentManager (hilt-android): the activity's component, built
// once from its activity-retained component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;

public class ActivityComponentManager implements GeneratedComponentManager<Object> {
    public interface ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder activityComponentBuilder();
    }

    protected final Activity activity;
    private volatile Object component;
    private final Object componentLock = new Object();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) component = createComponent();
            }
        }
        return component;
    }

    protected Object createComponent() {
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                    + (activity.getApplication() == null ? "Did you try to access the component before Activity#onCreate?" : "Found: " + activity.getApplication().getClass()));
        }
        if (!(activity instanceof ComponentActivity)) {
            throw new IllegalStateException("Hilt activities must extend ComponentActivity: " + activity.getClass());
        }
        Object retained = new ActivityRetainedComponentManager((ComponentActivity) activity).generatedComponent();
        return EntryPoints.get(retained, ActivityComponentBuilderEntryPoint.class).activityComponentBuilder().activity(activity).build();
    }
}
