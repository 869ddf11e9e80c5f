/*
 * A do-nothing action, used as the dialog's default hide action.
 */
package app.base2

val dismissAction: () -> Unit = {}
