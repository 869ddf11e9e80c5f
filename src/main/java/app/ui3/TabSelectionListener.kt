package app.ui3

/** What SimpleTabLayout tells of a tap: a newly selected tab, or the selected one tapped again. */
interface TabSelectionListener {
    fun onTabSelected(position: Int)
    fun onTabReselected(position: Int) {}
}
