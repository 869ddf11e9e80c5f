/*
 * Robolectric tests of MessageBoxFragmentV2, hosted in MessageActivity, against a local Backend
 * holding two members: Mina (1) and Joon (2). joonsTabWithMinasRoom first sends a message from
 * Mina through a MsgService carrying her cookie. It then signs Joon in and polls the main looper
 * until her room shows. The tests check the room's section, delete it through the confirm dialog,
 * or deliver a room result after the tab is removed. openBoxWithGuideline opens an empty box and
 * waits for its OnboardingFragment child, whose paging and acceptance the guideline tests drive.
 * Each test instance starts its own Backend, installs it into the app's preferences at
 * construction and shuts it down afterwards.
 */
package messagebox

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.context.AppConfig
import app.network.adapter.FlowCallAdapterFactory
import app.remote.service.MessageRepositoryImpl
import app.repository.MessageRepository
import app.ui.clickableWithText
import app.ui.findView
import app.ui.texts
import app.onboarding.OnboardingFragment
import androidx.viewpager2.widget.ViewPager2
import cc.ViewIds
import com.zaldebex.global.feature_join.awaitUntil
import org.junit.Assert.assertEquals
import backend.Backend
import backend.BackendState
import backend.Member
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_network.service.MsgService
import com.zaldebex.global.feature_message.MessageActivity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import message.usecase.SendMsgUseCase
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The main screen's message tab: MessageBoxFragmentV2, injected through its Hilt base, shows a received room in the "your" turn section. */
@RunWith(RobolectricTestRunner::class)
class MessageBoxFragmentV2Test {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The backend's state is seeded before start(), so both members exist before any request
     * reaches it.
     */
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()

    /**
     * Runs after both fields above, so the backend is started before it is installed.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() = backend.shutdown()

    /** Mina writes to Joon; Joon, signed in, opens the message tab, which lists her room. */
    private fun joonsTabWithMinasRoom(): Pair<MessageActivity, View> {
        // runBlocking and toList collect the send flow to its end, so Mina's message is stored
        // before Joon signs in.
        runBlocking {
            val token = backend.state.signIn(backend.state.members[1]!!, "d1")
            // The trailing slash is needed because Retrofit rejects a base URL that does not end
            // in one.
            val service = Retrofit.Builder().baseUrl(backend.url + "/")
                .client(OkHttpClient.Builder().addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().addHeader("Cookie", "HONEY_ENC_DATA=$token").build())
                }.build())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
                .build().create(MsgService::class.java)
            // Message from member 1 to member 2. msgSlct "0" goes with the TextItem passed to
            // sendMsgWithState.
            val body = JSONObject().put("memNo", 1).put("ptrMemNo", 2).put("msgSlct", "0").put("msgCont", "Hello Joon")
            SendMsgUseCase(MessageRepository(MessageRepositoryImpl(service)))
                .sendMsgWithState(body.toJsonRequestBody(), MsgItemData.TextItem(msgCont = "Hello Joon")).toList()
        }
        // Joon's token replaces Mina's in the app's preferences, so the activity below loads his
        // box.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))

        // MessageActivity without an activityType adds no fragment of its own: it only hosts the box here.
        val activity = Robolectric.buildActivity(MessageActivity::class.java, Intent(app, MessageActivity::class.java)).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageBoxFragmentV2()).commitNow()
        val root = activity.window.decorView
        // Waits for the room to appear. If it never does, the wait returns after 10 s and the
        // callers' assertions fail.
        waitFor { texts(root).contains("Mina") }
        return activity to root
    }

    /**
     * Polls done, idling the main looper between checks so the results posted there get applied.
     * It returns either when done holds or after 10 s, without failing.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theTabListsAReceivedRoomInTheYourTurnSection() {
        val (_, root) = joonsTabWithMinasRoom()
        val shown = texts(root)
        // The message argument prints every shown text if any of the three is missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("your", "Mina", "Hello Joon")))
        // indexOf returns -1 for a missing text, so the check fails unless "your" comes before
        // Mina and Mina before "their".
        assertTrue(shown.indexOf("your") < shown.indexOf("Mina") && shown.indexOf("Mina") < shown.indexOf("their"))
    }

    /** Joon's box opened in MessageActivity, once its guideline's view is up. */
    private fun openBoxWithGuideline(): MessageBoxFragmentV2 {
        // No message is sent first, so the box opens empty apart from its guideline.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        val activity = Robolectric.buildActivity(MessageActivity::class.java, Intent(app, MessageActivity::class.java)).setup().get()
        val box = MessageBoxFragmentV2()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, box).commitNow()
        // Waits until the guideline child exists and has made its view, since the tests read
        // buttons from that view.
        awaitUntil(10_000) { guidelineOf(box)?.view != null }
        return box
    }

    /**
     * Returns the first OnboardingFragment among the box's children, or null once none is left
     * (for example after acceptance).
     */
    private fun guidelineOf(box: MessageBoxFragmentV2) = box.childFragmentManager.fragments.filterIsInstance<OnboardingFragment>().firstOrNull()

    /** The box shows the guideline until its "yes" is tapped ("next" pages on); then it is stored as accepted. */
    @Test
    fun theGuidelineShowsUntilItIsAccepted() {
        val box = openBoxWithGuideline()
        // A local function so each call queries again, because the fragment reference goes away
        // once the guideline is removed.
        fun guideline() = guidelineOf(box)
        val view = guideline()!!.requireView()
        // cancelButton is the "next" button. One click moves the pager from page 0 to page 1.
        view.findViewById<android.view.View>(ViewIds.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, view.findViewById<ViewPager2>(ViewIds.viewPager).currentItem)
        view.findViewById<android.view.View>(ViewIds.confirmButton).performClick()
        // Acceptance removes the guideline child, and only after that is the stored flag checked.
        awaitUntil { guideline() == null }
        assertTrue(app.preferenceUtil.isAgreeGuideline)
    }

    /** The guideline pages on with "next" until its last page, which alone offers "yes". */
    @Test
    fun theGuidelineOffersYesOnlyOnItsLastPage() {
        val view = guidelineOf(openBoxWithGuideline())!!.requireView()
        val pager = view.findViewById<ViewPager2>(ViewIds.viewPager)
        val next = view.findViewById<View>(ViewIds.cancelButton)
        val yes = view.findViewById<View>(ViewIds.confirmButton)
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.visibility == View.VISIBLE && yes.visibility != View.VISIBLE)
        // Jumps straight to the last index without animation. For example, with 3 pages it jumps
        // to index 2.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.visibility != View.VISIBLE && yes.visibility == View.VISIBLE)
    }

    /** Deleting a room: asked on the row, the unmatch confirmed in its dialog removes the room from the tab. */
    @Test
    fun aConfirmedUnmatchRemovesTheRoom() {
        val (activity, root) = joonsTabWithMinasRoom()
        // The first long-clickable view whose texts include Mina is taken as her row. The !! fails
        // the test if no such view exists.
        findView(root) { it.isLongClickable && texts(it).contains("Mina") }!!.performLongClick()
        var dialog: View? = null
        waitFor {
            // The dialog has its own window outside root, so it is searched through the
            // DialogFragment's decor view. The poll keeps going until a clickable "Confirm" is
            // found.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView
            dialog?.let { clickableWithText(it, "Confirm") } != null
        }
        clickableWithText(dialog!!, "Confirm")!!.performClick()
        // The room is removed after the confirmation takes effect, so the test polls until Mina's
        // text leaves the tab.
        waitFor { !texts(root).contains("Mina") }
        assertFalse(texts(root).toString(), texts(root).contains("Mina"))
    }

    /** A room opened from the tab answers after the tab was closed while its screen stays: the closed tab is not handed the result. */
    @Test
    fun aRoomsResultAfterTheTabIsClosedIsNotHandedToIt() {
        val (activity, root) = joonsTabWithMinasRoom()
        // A plain click on the row opens the room for a result, and the next line takes the intent
        // it started.
        findView(root) { it.isLongClickable && texts(it).contains("Mina") }!!.performClick()
        val room = shadowOf(activity).nextStartedActivityForResult.intent
        val box = activity.supportFragmentManager.fragments.first { it is MessageBoxFragmentV2 }
        // The box is removed while the activity stays, and only then is the room's result
        // delivered.
        activity.supportFragmentManager.beginTransaction().remove(box).commitNow()
        // receiveResult needs the intent that started the room, captured above, to route the
        // result.
        shadowOf(activity).receiveResult(room, android.app.Activity.RESULT_OK, Intent().putExtra("cmd", "goManegeAccount"))
        shadowOf(Looper.getMainLooper()).idle()
        // The room's cmd would have opened the account page from the tab.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component?.className == com.zaldebex.global.ui.webview.WebViewActivity::class.java.name })
    }
}
