/*
 * Shows the message box as a Compose screen and routes its clicks and chat-room results to two
 * view models. The screen reads state from a fragment-scoped view model and from that model's
 * message flow, and its callbacks either load a message list or open another screen. Chat rooms
 * are opened through a result launcher registered when the fragment is constructed. The command a
 * room sends back decides whether a message is added, a status updated, a room hidden, another
 * room opened or the account page shown. An activity-scoped navigation view model receives tab
 * changes and notice refreshes.
 */
package messagebox

import app.banner.showDialog
import app.onboarding.OnboardingFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.context.AppConfig
import app.messagebox.MessageBoxScreen
import app.theme.HoneyTheme.HoneyDefaultTheme
import app.ui.util.createComposeView
import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.getIntExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault
import com.zaldebex.global.ui.main.message.list.MessageBoxViewModelV2
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity
import com.zaldebex.global.ui.navigation.NavigationViewModel
import com.zaldebex.global.ui.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.compose.collectSideEffect
import org.orbitmvi.orbit.compose.collectAsState
import messagedata.MessageBoxSideEffect

@AndroidEntryPoint
class MessageBoxFragmentV2 : HiltMessageBoxFragmentBase() {
    /**
     * Scoped to this fragment and created on first access, so it keeps its state across
     * configuration changes while the fragment stays alive.
     */
    private val messageBoxViewModelLazy by viewModels<MessageBoxViewModelV2>()
    /**
     * Scoped to the host activity, so this fragment and the activity's other fragments get the
     * same instance and can coordinate navigation through it.
     */
    private val navigationViewModelLazy by activityViewModels<NavigationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {

        return createComposeView(this@MessageBoxFragmentV2) {
            // Both values are read inside composition, so every emission recomposes the screen;
            // the lifecycle-aware collector pauses while the fragment is below STARTED.
            val state = messageBoxViewModelLazy.collectAsState()
            val messageFlow = messageBoxViewModelLazy.getMessageFlow().collectAsStateWithLifecycle()

            // Refresh is the only side effect handled; it asks the shared navigation model to
            // check for new notices.
            messageBoxViewModelLazy.collectSideEffect { effect ->
                when(effect) {
                    is MessageBoxSideEffect.Refresh -> {
                        navigationViewModelLazy.observeNewNotice()
                    }
                }
            }
            HoneyDefaultTheme {
                // Fills the view but keeps 56 dp free at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 56.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each of the three text clicks makes the view model load a different list.
                    // Unmatching only marks the room read, and back switches the navigation type
                    // to Home.
                    MessageBoxScreen(
                        messageBoxState = state.value,
                        messageState = messageFlow.value,
                        onWaitTextClick = messageBoxViewModelLazy::loadYourTurnMessages,
                        onHiddenTextClick = messageBoxViewModelLazy::loadHiddenMessages,
                        onMatchTextClick = messageBoxViewModelLazy::loadTheirTurnMessages,
                        onUnMatched = this@MessageBoxFragmentV2::unMatch,
                        openMessageScreen = this@MessageBoxFragmentV2::showMessageRoom,
                        updateGuidVisibility = this@MessageBoxFragmentV2::showGuidelineDialog,
                        onBackClick = ::goToHomeScreen
                    )
                }
            }
        }
    }

    /**
     * Only changes the shared navigation type and starts no transaction of its own.
     */
    private fun goToHomeScreen() {
        navigationViewModelLazy.setNavigationType(NavigationType.Home)
    }

    /**
     * Sets the navigation type to MyPage before starting the web view with the account URL and
     * full-screen page extras.
     */
    private fun openMyPage() {
        navigationViewModelLazy.setNavigationType(NavigationType.MyPage)
        val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra("KEY_URL", AppConfig.accountUrl)
            putExtra("PAGE_MODE", "FULL_SCREEN_PAGE")
            putExtra("PAGE_WIDTH", 0f)
            putExtra("PAGE_HEIGHT", 0f)
            putExtra("IS_FLOOR", false)
            putExtra("IS_OUT_TOUCH_FINISHED", false)
            putExtra("PURPOSE", "PURPOSE_NORMAL")
        }
        startActivity(intent)
    }

    private fun showGuidelineDialog() {
        val dialog = OnboardingFragment()
        // acceptGuideline runs from the dismiss listener, so the guideline counts as accepted
        // whenever the onboarding dialog is dismissed.
        showDialog(
            dialogFragment = dialog,
            dismissListener = { _ ->
                messageBoxViewModelLazy.acceptGuideline()
            },
        )
    }

    private val requestKey = "message"
    /**
     * Passes the intent through unchanged and wraps the result code and data in an ActivityResult.
     */
    private val resultContract = IntentResultContract()
    /**
     * An inner class, so it can reach the view models and showMessageRoom of the fragment that
     * registered it.
     */
    private inner class ResultHandler : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            // A result other than RESULT_OK, such as a cancel from the back button, is ignored
            // entirely.
            if (result.resultCode == Activity.RESULT_OK) {
                val cmd = result.data.getStringExtraOrDefault("cmd")
                val targetMemNo = result.data.getIntExtraOrDefault("targetMemNo")
                // Commands not listed here do nothing.
                when(cmd) {
                    "saveAndNewActivity" -> {
                        result.data?.let {
                            // API 33 and later use the typed getParcelableExtra; older versions
                            // fall back to the deprecated generic form.
                            val latestMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelableExtra("latestMessage", ReceiveMessageChatData::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getParcelableExtra<ReceiveMessageChatData>("latestMessage")
                            }
                            if (latestMessage != null) {
                                messageBoxViewModelLazy.addReceivedMessage(latestMessage, true)
                            }
                        }
                        // Runs even when the result has no data or no latest message, so the
                        // room's status is still updated.
                        messageBoxViewModelLazy.updateMessageStatus(targetMemNo)
                        val newTargetMemNo = result.data.getIntExtraOrDefault("newActivityTargetMemNo")
                        val newTargetTitle = result.data.getStringExtraOrDefault("newActivityTargetTitle")
                        // Opens the next room through the same launcher, so its result also comes
                        // back to this handler and rooms can chain one after another.
                        showMessageRoom(
                            targetMemNo = newTargetMemNo,
                            targetTitle = newTargetTitle
                        )
                    }

                    "saveAndCloseActivity" -> {
                        result.data?.let {
                            val latestMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelableExtra("latestMessage", ReceiveMessageChatData::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getParcelableExtra<ReceiveMessageChatData>("latestMessage")
                            }
                            // Same handling as saveAndNewActivity, but no further room is opened.
                            if (latestMessage != null) {
                                messageBoxViewModelLazy.addReceivedMessage(latestMessage, true)
                            }
                        }
                        messageBoxViewModelLazy.updateMessageStatus(targetMemNo)
                    }
                    "removeRoom" -> {
                        // Hides the room for targetMemNo through the view model.
                        messageBoxViewModelLazy.updateHiddenState(targetMemNo)
                    }
                    "goManegeAccount" -> {
                        // Switches the navigation type to MyPage and shows the account web page.
                        openMyPage()
                    }
                }
            }
        }
    }

    /**
     * Registered when the fragment is created, for its lifecycle: results for MessageRoomActivity
     * come back to its ResultHandler while the fragment lives (also after the host is recreated),
     * and the registration ends when the fragment is destroyed.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(resultContract, ResultHandler())

    class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        // The result code is kept as is, so ResultHandler decides by itself which codes matter.
        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
            return ActivityResult(resultCode, intent)
        }
    }

    /**
     * Also passed as openMessageScreen, so the screen opens rooms the same way the result handler
     * does.
     */
    private fun showMessageRoom(targetMemNo: Int, targetTitle: String) {
        val mainActivity = requireActivity()
        val intent = Intent(mainActivity, MessageRoomActivity::class.java)
        intent.putExtra("activityType", "gotoMessage")
        // The room receives the member number under the key ptrNo.
        intent.putExtra("ptrNo", targetMemNo)
        intent.putExtra("title", targetTitle)

        // Launching through the registered launcher returns the room's result to ResultHandler
        // rather than dropping it.
        resultLauncher.launch(intent)
    }

    private fun unMatch(targetMemNo: Int) {
        // Unmatching only marks that member's messages read in the view model.
        messageBoxViewModelLazy.markMessageRead(targetMemNo)
    }
}
