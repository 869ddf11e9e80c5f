/*
 * Holds login status, defaulting to Module.SecondModule.instance; getDefault returns one shared
 * instance.
 */
package login

data class LoginState(
    val status: Module = Module.SecondModule.instance,
) {

    companion object {
        private val DEFAULT = LoginState()
        fun getDefault(): LoginState = DEFAULT
    }
}
