// Stand-in for dagger.hilt.android.internal.builders.ViewModelComponentBuilder (hilt-android); the project's components are
// returned as Object.
package dagger.hilt.android.internal.builders;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

    ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

    Object build();
}
