/*
 * A do-nothing action, used as the dialog's default on-show action.
 */
package app.base2

val noOpAction: () -> Unit = {}
