/*
 * Creates a new ProfileApi on every call, with no arguments or caching.
 */
package modules;

import app.core.context.ProfileApi;

public final class NetworkModule {

    public final ProfileApi createClient() {
        return new ProfileApi();
    }
}
