/*
 * Holds a shared enabled flag and a private code; setCode stores "1" or "-1" as given and anything
 * else, empty included, as "0".
 */
package app.config

object CodeState {
    var isEnabled = false
    private var code: String = ""

    fun setCode(code: String) {
        this.code = if (code == "1" || code == "-1") {
            code
        } else {
            "0"
        }
    }
}
