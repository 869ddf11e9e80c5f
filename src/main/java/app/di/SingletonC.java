/*
 * The root of the component tree. The application's Hilt base casts it to BaseApplication.Injector
 * to inject the app, and ActivityRetainedComponentManager takes the retained builder from it.
 * serviceComponentBuilder builds the component for each service.
 */
package app.di;

import app.ui.flags.FragmentGetContextFixFlag;
import base.BaseApplication;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's (singleton) component, as Hilt generates its type: it injects MainApplication,
 * builds the activity-retained and service components and answers the application's entry points.
 */
public abstract class SingletonC implements GeneratedComponent, BaseApplication.Injector,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFixFlag.FragmentGetContextFixEntryPoint {

    public abstract ServiceComponentBuilder serviceComponentBuilder();
}
