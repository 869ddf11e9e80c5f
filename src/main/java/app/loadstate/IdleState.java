/*
 * ChatRoomStatus singleton without state; only the static instance exists.
 */
package app.loadstate;

public final class IdleState implements ChatRoomStatus {
    public static final IdleState instance = new IdleState();

    private IdleState() {
    }
}
