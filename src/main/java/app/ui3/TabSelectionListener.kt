/*
 * Tap callbacks for tabs; onTabReselected does nothing unless overridden.
 */
package app.ui3

/** What SimpleTabLayout tells of a tap: the tab that became selected, and each tap on the selected tab. */
interface TabSelectionListener {
    fun onTabSelected(position: Int)
    fun onTabReselected(position: Int) {}
}
