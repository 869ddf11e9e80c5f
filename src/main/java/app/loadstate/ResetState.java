/*
 * Stateless ChatRoomStatus singleton, exposed through the instance field.
 */
package app.loadstate;

public final class ResetState implements ChatRoomStatus {
    public static final ResetState instance = new ResetState();

    private ResetState() {
    }
}
