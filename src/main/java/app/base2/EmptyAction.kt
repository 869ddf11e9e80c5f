/*
 * A no-argument action whose body does nothing when it is invoked.
 */
package app.base2

val emptyAction: () -> Unit = {

}
