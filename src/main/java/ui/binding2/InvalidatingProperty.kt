/*
 * Property delegate that stores one value and calls the invalidator only when an assignment
 * differs from the stored value by equals.
 */
package ui.binding2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvalidatingProperty(
    value: Any?, private val invalidator: () -> Unit
) : ReadWriteProperty<Any?, Any?> {
    private var value = value

    override fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        if (this.value != value) {
            this.value = value
            invalidator.invoke()
        }
    }
}
