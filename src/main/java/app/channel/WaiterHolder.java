package app.channel;

import kotlinx.coroutines.Waiter;

/**
 * Wraps a Waiter in a distinct holder object. toString prints it as WaiterEB.
 */
final class WaiterHolder {
    public final Waiter waiter;

    public WaiterHolder(Waiter waiter) {
        this.waiter = waiter;
    }

    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
