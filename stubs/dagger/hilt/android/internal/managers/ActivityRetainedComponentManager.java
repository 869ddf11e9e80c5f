// Stand-in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager (hilt-android): the activity-retained
// component, built from the application's component and kept in the activity's ViewModelStore so that it outlives a
// configuration change; its ActivityRetainedLifecycle is cleared with that store.
package dagger.hilt.android.internal.managers;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityRetainedComponentManager implements GeneratedComponentManager<Object> {
    public interface ActivityRetainedComponentBuilderEntryPoint {
        ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    public interface ActivityRetainedLifecycleEntryPoint {
        ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    static final class ActivityRetainedComponentViewModel extends ViewModel {
        final Object component;

        ActivityRetainedComponentViewModel(Object component) {
            this.component = component;
        }

        @Override
        protected void onCleared() {
            ((RetainedLifecycleImpl) EntryPoints.get(component, ActivityRetainedLifecycleEntryPoint.class).getActivityRetainedLifecycle()).dispatchOnCleared();
        }
    }

    private static final String KEY = ActivityRetainedComponentViewModel.class.getName();
    private final ComponentActivity activity;
    private volatile Object component;
    private final Object componentLock = new Object();

    ActivityRetainedComponentManager(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    ViewModelStore store = activity.getViewModelStore();
                    // Here the view model is read from and put into the ViewModelStore directly
                    // under the class's binary name, while hilt-android goes through
                    // ViewModelProvider, whose key is its default-key prefix plus the class's
                    // canonical name.
                    ViewModel held = store.get(KEY);
                    if (!(held instanceof ActivityRetainedComponentViewModel)) {
                        Object built = EntryPoints.get(activity.getApplication(), ActivityRetainedComponentBuilderEntryPoint.class)
                                .retainedComponentBuilder().build();
                        held = new ActivityRetainedComponentViewModel(built);
                        store.put(KEY, held);
                    }
                    component = ((ActivityRetainedComponentViewModel) held).component;
                }
            }
        }
        return component;
    }
}
