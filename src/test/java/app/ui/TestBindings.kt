/*
 * Lets a test register a factory for a layout id, so that DataBindingUtil builds that layout's
 * binding through the factory. Factories live in a file-level map that TestMapper looks up by
 * layout id. bindLayout adds to that map and appends TestMapper to DataBindingUtil's merged
 * mapper, which it reaches by reflection.
 */
package app.ui

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding

/**
 * The map is shared by every test in the process, and a later registration for the same id
 * replaces the earlier one.
 */
private val makers = HashMap<Int, (DataBindingComponent?, View) -> ViewDataBinding>()

/** A mapper for tests: binds each layout a test names. */
private object TestMapper : DataBinderMapper() {
    // A layout id that was never registered gives null.
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = makers[layoutId]?.invoke(component, view)
    // Bindings made from several root views are never supported: this always returns null.
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
    override fun getLayoutId(tag: String) = 0
    override fun convertBrIdToString(id: Int): String? = null
}

/** Lets DataBindingUtil bind [layoutId] through [make], as the module mapper that names it would. */
fun bindLayout(layoutId: Int, make: (DataBindingComponent?, View) -> ViewDataBinding) {
    makers[layoutId] = make
    // DataBindingUtil's static mapper method is private, so it is made accessible and invoked with
    // a null receiver.
    val mapper = DataBindingUtil::class.java.getDeclaredMethod("mapper").apply { isAccessible = true }.invoke(null)
    (mapper as MergedDataBinderMapper).addMapper(TestMapper)
}
