package app.channel;

import ug.c3_2;

/**
 * Wraps a c3_2 waiter in a distinct holder object. toString prints it as WaiterEB.
 */
final class WaiterHolder {
    public final c3_2 waiter;

    public WaiterHolder(c3_2 waiter) {
        this.waiter = waiter;
    }

    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
