// Stand-in for dagger.hilt.android.internal.builders.FragmentComponentBuilder (hilt-android); the project's components are returned as Object.
package dagger.hilt.android.internal.builders;

import androidx.fragment.app.Fragment;

public interface FragmentComponentBuilder {
    FragmentComponentBuilder fragment(Fragment fragment);

    Object build();
}
