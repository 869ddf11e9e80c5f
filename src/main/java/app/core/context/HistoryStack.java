/*
 * A last-in, first-out list of any objects, with the top at the end of the list. peek and pop
 * return null on an empty stack rather than throwing. moveToTop pulls an entry out and appends it
 * again, so an entry already present moves to the top and an absent one is simply pushed.
 */
package app.core.context;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class HistoryStack {
    private final ArrayList items = new ArrayList();

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final Object peek() {
        if (this.items.isEmpty()) {
            return null;
        } else {
            return items.get(items.size() - 1);
        }
    }

    public final Object pop() {
        if (this.items.isEmpty()) {
            return null;
        } else {
            // getLastIndex is size() - 1, the top entry.
            return items.remove(CollectionsKt.getLastIndex(items));
        }
    }

    /**
     * Matches by equals and removes only the first match, so later duplicates stay; returns the
     * removed object, or null if none matched.
     */
    public final Object remove(Object data) {
        if (!this.items.isEmpty()) {
            if (this.items.contains(data)) {
                int index = this.items.indexOf(data);
                return this.items.remove(index);
            }
        }

        return null;
    }

    public final void moveToTop(Object data) {
        this.remove(data);
        // Example: [a, b, c] with moveToTop(a) becomes [b, c, a]; [a, b, a] becomes [b, a, a].
        this.add(data);
    }

    public final void add(Object data) {
        this.items.add(data);
    }
}
