/*
 * With only one constant, every AuthState value is INIT.
 */
package fb

/** The face-auth camera screen's state; CameraAuthViewModel starts at INIT and takes each next one through setState. */
enum class AuthState {
    INIT
}
