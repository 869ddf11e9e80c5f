package app.di;

import dagger.hilt.android.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/** The view-model component's type: the map of view-model providers that the Hilt factory reads. */
public abstract class ViewModelC implements GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
