/*
 * Holds one process-wide mutable list behind a singleton; getItems returns that same list, so
 * every caller shares and can change its contents.
 */
package com.zaldebex.global.feature_map;

import java.util.ArrayList;
import java.util.List;

public final class SharedItemStore {
    public static final SharedItemStore instance = new SharedItemStore();

    public static final int maxItems;

    private static List items = new ArrayList();

    static {
        maxItems = 8;
    }

    private SharedItemStore() {
    }

    public final List getItems() {
        return items;
    }
}
