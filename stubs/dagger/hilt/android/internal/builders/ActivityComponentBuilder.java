// Stand-in for dagger.hilt.android.internal.builders.ActivityComponentBuilder (hilt-android); the project's components are returned as Object.
package dagger.hilt.android.internal.builders;

import android.app.Activity;

public interface ActivityComponentBuilder {
    ActivityComponentBuilder activity(Activity activity);

    Object build();
}
