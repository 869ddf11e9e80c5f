// Stand-in for dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder (hilt-android); the project's components
// are returned as Object.
package dagger.hilt.android.internal.builders;

public interface ActivityRetainedComponentBuilder {
    Object build();
}
