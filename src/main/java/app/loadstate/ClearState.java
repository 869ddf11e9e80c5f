/*
 * Singleton ChatRoomStatus value; the private constructor leaves instance as the only one.
 */
package app.loadstate;

public final class ClearState implements ChatRoomStatus {
    public static final ClearState instance = new ClearState();

    private ClearState() {
    }
}
