/*
 * Wraps the Long a into a d object via b; on registration, c completes the select with Unit
 * immediately when a is not positive, otherwise schedules a runnable that does so.
 */
package ch

internal class a_2(private val a: Long) {

    fun b(): d {
        @Suppress("UNCHECKED_CAST")
        return e(this, a_2::c as (Any, l_2<*>, Any?) -> Unit)
    }

    private fun c(select: l_2<*>, param: Any?) {
        if (a <= 0L) {
            select.c(Unit)
            return
        }
        val action = Runnable {
            select.f(this, Unit)
        }
        select as k_2<*>
        val context = select.context
        select.e(ug.c(context).t(a, action, context))
    }
}
