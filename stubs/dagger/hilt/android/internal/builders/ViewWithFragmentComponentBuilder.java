// Stand-in for dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder (hilt-android); the project's components are returned as Object.
package dagger.hilt.android.internal.builders;

import android.view.View;

public interface ViewWithFragmentComponentBuilder {
    ViewWithFragmentComponentBuilder view(View view);

    Object build();
}
