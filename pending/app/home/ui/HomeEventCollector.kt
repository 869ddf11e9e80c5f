/*
 * Turns home events into Compose state held by the caller. Dialog visibility and billing selection
 * events write their payloads straight into the matching MutableState. A close event finishes the
 * host screen, and any other event is ignored. Readers of these states see the change on their
 * next recomposition.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import app.billing.BillingItemData
import app.di.HomeEvent
import extension.hostActivity

private class HomeEventCollector(
    private val fragment: HomeFragmentV3,
    private val firstDialogVisible: MutableState<Boolean>,
    private val secondDialogVisible: MutableState<Boolean>,
    private val billingItem: MutableState<BillingItemData?>
) {

    suspend fun collectEvent(event: HomeEvent) {
        when (event) {
            is HomeEvent.FirstDialogVisibility -> {
                firstDialogVisible.value = event.value
            }

            is HomeEvent.SecondDialogVisibility -> {
                secondDialogVisible.value = event.value
            }


            is HomeEvent.BillingItemSelected -> {
                billingItem.value = event.value
            }

            is HomeEvent.CloseScreen -> {
                // A CloseScreen carrying false does nothing; only true finishes the screen.
                if (event.value) {
                    fragment.hostActivity().finishScreen()
                }
            }

            else -> {}
        }
    }

}
