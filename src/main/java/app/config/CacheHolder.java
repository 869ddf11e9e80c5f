/*
 * Shares one static raw HashMap through a singleton; getCache returns the same map, so all callers
 * see each other's writes.
 */
package app.config;

import java.util.HashMap;

public final class CacheHolder {

    public static final CacheHolder INSTANCE = new CacheHolder();

    private static final HashMap cache = new HashMap();

    private CacheHolder() {}

    public final HashMap getCache() {
        return cache;
    }
}
