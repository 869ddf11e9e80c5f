/*
 * A shared do-nothing handler for callbacks that take a Boolean.
 */
package app.base2

val booleanNoOpAction: (Boolean) -> Unit = {}
