// Stand-in for dagger.hilt.android.internal.builders.ServiceComponentBuilder (hilt-android); the project's components are returned as Object.
package dagger.hilt.android.internal.builders;

import android.app.Service;

public interface ServiceComponentBuilder {
    ServiceComponentBuilder service(Service service);

    Object build();
}
