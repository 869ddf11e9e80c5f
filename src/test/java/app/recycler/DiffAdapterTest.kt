/*
 * Tests DiffAdapter through Names, a subclass that holds strings, shows each one in a bare
 * TextView and records each position it binds. Names treats two strings as the same item when
 * their first letters match, and as having the same contents when they are equal. So a change from
 * "b1" to "b2" is an edit in place, not a removal and an insertion. The first test checks what is
 * shown after each submit, which positions are rebound, and that every completion callback runs.
 * The second test checks the replaceItems path.
 */
package app.recycler

import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiffAdapterTest {

    /**
     * A ViewDataBinding with no generated bindings: every override does nothing or reports false,
     * so a view holder can be built around a plain TextView with no layout file.
     */
    class TextBinding(root: TextView) : ViewDataBinding(null as Any?, root, 0) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    }

    /** Items are the same when they share their first letter; their contents when equal. */
    class Names(scope: LifecycleCoroutineScope) : DiffAdapter(scope) {
        /**
         * Positions in bind order, cleared by the test before the update it measures.
         */
        val bound = mutableListOf<Int>()

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = TextBinding(TextView(parent.context))
            return object : BaseViewHolder(binding) {
                override fun bind(position: Int) {
                    bound += position
                    (binding.root as TextView).text = getItems()[position].toString()
                }
            }
        }

        /**
         * Compares only the first characters: "a1" and "a2" are the same item, while "a1" and "b1"
         * are not.
         */
        override fun itemsSame(oldItem: Any, newItem: Any) = oldItem.toString()[0] == newItem.toString()[0]
        override fun contentsSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    /**
     * Reads the attached child views in order, which is the order the RecyclerView laid them out.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun submittedListIsShownAndAnUpdateRebindsOnlyTheChangedItem() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = Names(activity.lifecycleScope)
        val list = RecyclerView(activity).also { it.adapter = adapter }
        var completed = 0

        adapter.submit(listOf("a1", "b1")) { completed++ }
        assertEquals(listOf("a1", "b1"), list.texts())

        adapter.bound.clear()
        // Tracing the diff: "a1" is the same item with the same contents, so it is untouched. "b1"
        // and "b2" share the letter b but differ in content, so only position 1 is rebound.
        adapter.submit(listOf("a1", "b2")) { completed++ }
        assertEquals(listOf(1), adapter.bound)
        assertEquals(listOf("a1", "b2"), list.texts())

        // "c1" matches neither first letter, so both old rows go and one new row is inserted.
        adapter.submit(listOf("c1")) { completed++ }
        assertEquals(listOf("c1"), list.texts())
        // Each of the three submits ran its callback once.
        assertEquals(3, completed)
    }

    @Test
    fun replaceItemsShowsTheNewList() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = Names(activity.lifecycleScope)
        val list = RecyclerView(activity).also { it.adapter = adapter }

        adapter.replaceItems(listOf("a1", "b1"))
        assertEquals(listOf("a1", "b1"), list.texts())
    }
}
