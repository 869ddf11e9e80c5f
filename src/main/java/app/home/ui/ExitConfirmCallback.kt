package app.home.ui

/** Handles the exit confirmation result. */
internal class ExitConfirmCallback(
    private val home: HomeFragmentV3
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            // Closes every activity in this task's affinity, not just this one.
            home.requireActivity().finishAffinity()
        } else {
            // Declining closes the ending popup; the screen stays open.
            home.mainViewModel.setBackPressEnabled(false)
        }
    }
}
