// Stand-in for dagger.hilt.android.internal.builders.ViewComponentBuilder (hilt-android); the project's components are returned as Object.
package dagger.hilt.android.internal.builders;

import android.view.View;

public interface ViewComponentBuilder {
    ViewComponentBuilder view(View view);

    Object build();
}
