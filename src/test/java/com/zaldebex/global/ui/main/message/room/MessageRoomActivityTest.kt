/*
 * Drives the message room screen under Robolectric against an in-process Backend seeded with two
 * members, checking both what the room shows and what the backend stores. Each test signs in
 * member 2 and opens MessageRoomActivity, either directly with the box's extras or through the
 * message box tab. It then pumps the main looper in polling loops until the expected text or state
 * appears or a wall-clock deadline passes. Other members act through HTTP posts carrying their own
 * tokens, and stored results are read back the same way or from backend.state tables. Every
 * activity the tests build goes into `opened`, so teardown can destroy them before the backend
 * stops.
 */
package com.zaldebex.global.ui.main.message.room

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.core.context.AppConfig
import app.ui.clickableWithText
import app.ui.findView
import app.ui.texts
import backend.Backend
import backend.BackendState
import backend.Block
import backend.message
import backend.wallet
import app.core.events.EventBus
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import com.zaldebex.global.common_model.message.MessageType
import app.config.PermissionGroups
import app.chooser.ChooserDialog
import backend.Member
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.feature_message.MessageActivity
import messagebox.MessageBoxFragmentV2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import socket.SocketClient
import com.zaldebex.global.common_model.util.getUserResidenceTime24
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The room screen as the message box opens it: Joon's room with Mina shows her message
 * from the backend, a text typed and sent is stored by the backend and shown below it, and a message
 * Mina sends while the room is open arrives through the chat socket and shows.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRoomActivityTest {
    /**
     * Cast to MainApplication so the tests can reach its preferenceUtil and accessUrlUtil.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Started during construction, so its url is live before the init block below runs. JUnit
     * builds a new instance of this class per test, so each test gets its own backend and member
     * table.
     */
    private val backend = Backend(BackendState().apply {
        // Member 1 is the partner in every room openRoom opens; member 2 is the signed-in user.
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so `backend` is
     * already started here.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    /** The rooms (and boxes) opened, destroyed after each test before the backend stops. */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<out android.app.Activity>>()

    /**
     * Runs after every test, including failed ones, so activities and the server never outlive a
     * test.
     */
    @After
    fun stop() {
        // runCatching keeps a controller that throws on any lifecycle step from skipping the
        // remaining controllers and the backend shutdown.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // Drains main-looper work posted by the destroys while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle()
        // Comes last, after every activity is destroyed and the looper is drained.
        backend.shutdown()
    }

    /** The texts the room shows, the input field's left out. */
    private fun shown(view: View): List<String> = if (view is EditText) emptyList() else texts(view).let {
        // An EditText contributes nothing, so typed but unsent text never counts as shown. A
        // ViewGroup's result is only the recursion over its children. A leaf yields texts(view).
        // Example: a layout holding a TextView "Hi" and an EditText containing "Hi Mina" gives
        // ["Hi"].
        if (view is ViewGroup) (0 until view.childCount).flatMap { i -> shown(view.getChildAt(i)) } else it
    }

    private fun awaitShown(root: View, text: String) {
        // A 10 s wall-clock deadline, not looper time, because the backend answers from threads
        // outside the main looper.
        val end = System.currentTimeMillis() + 10_000
        // contains compares whole strings, so "m1" is not matched by "m10".
        while (!shown(root).contains(text) && System.currentTimeMillis() < end) {
            // idle runs only main-looper tasks already due. The sleep gives network threads time
            // to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The failure message is the full shown list, so a timeout prints what was actually on
        // screen.
        assertTrue(shown(root).toString(), shown(root).contains(text))
    }

    /** A call of MessageChatService's [path] as the member holding [token]. */
    private fun post(token: String, path: String, body: JSONObject): JSONObject =
        OkHttpClient().newCall(Request.Builder().url("${backend.url}/$path").header("Cookie", "HONEY_ENC_DATA=$token")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body!!.string()) }

    /** Joon's room with Mina, opened as the message box opens it. */
    private fun openRoom(ptr: Int = 1): MessageRoomActivity {
        // Sign-in comes first so the activity reads member 2's token and memNo when it is created.
        signIn()
        // The extras the room expects from the box: activityType, ptrNo as the partner's memNo (1
        // by default), and the title shown for her.
        val intent = Intent(app, MessageRoomActivity::class.java).putExtra("activityType", "gotoMessage")
            .putExtra("ptrNo", ptr).putExtra("title", "Mina")
        // The controller is recorded before setup(), so teardown still reaches it if setup throws.
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MessageRoomActivity::class.java, intent).also { opened += it }.setup().get()
    }

    /** Joon signs in. */
    private fun signIn() {
        // The returned token becomes the app's auth token. Tests later reuse it as member 2's
        // token in post.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        // memNo is set both in preferences and in AppConfig's user info.
        app.preferenceUtil.setMemNo("2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
    }

    /**
     * Assigned only in roomFromTheBox. handBack reads it, so calling handBack in a room opened by
     * openRoom throws UninitializedPropertyAccessException.
     */
    private lateinit var box: MessageActivity

    /** Joon's message tab (MessageBoxFragmentV2, hosted as its own test hosts it) lists Mina's "Hello Joon"; her row opens her room for the box's result. */
    private fun roomFromTheBox(): Pair<View, MessageRoomActivity> {
        // Stored before the box is built, so the tab's first list load already holds the message
        // and its unread count.
        backend.message(1, 2, "Hello Joon")
        signIn()
        app.preferenceUtil.isAgreeGuideline = true // no guideline dialog over the box
        // Also recorded in `opened`, so teardown destroys the box with the room.
        box = Robolectric.buildActivity(MessageActivity::class.java, Intent(app, MessageActivity::class.java)).also { opened += it }.setup().get()
        // commitNow attaches the fragment synchronously, so the tab's views exist before
        // awaitShown starts polling.
        box.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageBoxFragmentV2()).commitNow()
        // The whole window is searched, not just the fragment's view.
        val tab = box.window.decorView
        awaitShown(tab, "Hello Joon")
        // Tapping the row is expected to start the room for a result. The !! fails the test if no
        // row matched.
        minasRow(tab)!!.performClick()
        // Robolectric records started activities without launching them. The room is therefore
        // built from the exact intent the box recorded, so it gets the box's extras.
        // nextStartedActivityForResult consumes that entry.
        val room = Robolectric.buildActivity(MessageRoomActivity::class.java, shadowOf(box).nextStartedActivityForResult.intent).also { opened += it }.setup().get()
        // Confirms the room opened from the box loaded the same conversation.
        awaitShown(room.window.decorView, "Hello Joon")
        // Returns the box's decor view, so callers can re-read Mina's row after the room hands
        // back.
        return tab to room
    }

    /**
     * Rows are told apart as long-clickable views whose texts include the nick. Returns null once
     * no such row remains, which aLeftRoomLeavesTheBox asserts.
     */
    private fun minasRow(tab: View) = findView(tab) { it.isLongClickable && texts(it).contains("Mina") }

    /** The room, once closed, hands its result to the box that opened it (the box's ResultHandler). */
    private fun MessageRoomActivity.handBack() {
        // A 10 s wall-clock deadline for the room to call finish().
        val end = System.currentTimeMillis() + 10_000
        while (!isFinishing && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // receiveResult matches the result to the box's pending request by the room's own intent.
        // This works because the room was built from the intent the box started. The result code
        // and data are whatever the room set before finishing.
        shadowOf(box).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        // At least 50 rounds of 10 ms, so the box can process the result and reload its list
        // before the caller asserts.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** The chat socket connected (the main screen keeps it so while the member is signed in) for [block], then closed. */
    private fun MessageRoomActivity.withChatSocket(block: () -> Unit) {
        // One count, released by the first onConnect.
        val connected = CountDownLatch(1)
        // Registered before connecting so a fast connect is not missed.
        mainSocketSession.addListener(object : SocketClient.SocketListener {
            override fun onConnect() = connected.countDown()
            // Incoming messages are ignored here; the room's own handling is what the tests
            // observe.
            override fun onReceive(message: JSONObject) {}
        })
        mainSocketSession.connectMainSocket("message")
        try {
            // await returns false on timeout, which fails the test before block runs.
            assertTrue(connected.await(10, TimeUnit.SECONDS))
            block()
        } finally {
            // In finally, so the socket closes even when block fails.
            mainSocketSession.disconnectMainSocket()
        }
    }

    /** Back after a sent text (saveAndCloseActivity): Mina's row shows the text, with no unread count. */
    @Test
    fun backAfterASendShowsTheTextInTheBox() {
        val (tab, room) = roomFromTheBox()
        // Before any send, the row holds the nick, her last text and an unread count of "1".
        assertEquals(listOf("Mina", "Hello Joon", "1"), texts(minasRow(tab)!!))
        (findView(room.window.decorView) { it is EditText } as EditText).setText("Hi Mina")
        // Lets work posted after the text change run before looking for send. The lookup also
        // requires a click listener.
        shadowOf(Looper.getMainLooper()).idle()
        // The send button is found by content description and must have a click listener.
        findView(room.window.decorView) { it.contentDescription == "send" && it.hasOnClickListeners() }!!.performClick()
        awaitShown(room.window.decorView, "Hi Mina")
        // The back press is the path that saves the room's state and closes it for the box.
        room.onBackPressed()
        room.handBack()
        // Two items: the row's last text is now the sent one and the unread count is gone.
        assertEquals(listOf("Mina", "Hi Mina"), texts(minasRow(tab)!!))
    }

    /** Leaving the room from its menu (removeRoom): the box no longer lists Mina. */
    @Test
    fun aLeftRoomLeavesTheBox() {
        val (tab, room) = roomFromTheBox()
        // The header's more button opens the room menu.
        findView(room.window.decorView) { it.contentDescription == "more" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "Other" is the menu entry that leads to the leave confirmation.
        clickableWithText(room.window.decorView, "Other")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The leave is confirmed in the latest dialog shown.
        clickableWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")!!.performClick()
        room.handBack()
        // null means no long-clickable view with "Mina" remains in the tab.
        assertEquals(null, minasRow(tab))
    }

    /** Another member's head-up tapped in the room (saveAndNewActivity): the room closes, its row is saved, and the box opens that member's room. */
    @Test
    fun aHeadUpsRoomReplacesTheOpenOne() {
        // Added to the backend's member table before the room opens, so a message from memNo 3 has
        // a known sender.
        backend.state.members[3] = Member(memNo = 3, nick = "Leo", sex = "m")
        val (tab, room) = roomFromTheBox()
        // The head-up reaches the room only over the chat socket, so the socket stays connected
        // throughout.
        room.withChatSocket {
            backend.message(3, 2, "Hi from Leo")
            // The head-up is recognised by the sender's nick.
            awaitShown(room.window.decorView, "Leo")
            clickableWithText(room.window.decorView, "Leo")!!.performClick()
            room.handBack()
            // The box's next result-request start is the replacement room. Its extras carry the
            // new partner.
            val next = shadowOf(box).nextStartedActivityForResult.intent
            // ptrNo 3 and title "Leo", with 0 and null as the defaults if an extra were missing.
            assertEquals(listOf(3, "Leo"), listOf(next.getIntExtra("ptrNo", 0), next.getStringExtra("title")))
            assertEquals(listOf("Mina", "Hello Joon"), texts(minasRow(tab)!!)) // her room was read
        }
    }

    /** The subscribe dialog's confirm (goManegeAccount): the room closes and the box opens my account's page. */
    @Test
    fun theSubscribeConfirmOpensMyAccountFromTheBox() {
        // Empty content with 4 as the last argument, the same call
        // aVideoChatRequestIsCheckedThenConfirmed uses to produce the request bubble.
        backend.message(1, 2, "", 4)
        val (_, room) = roomFromTheBox()
        val root = room.window.decorView
        // The bubble's text is matched exactly as the room renders it.
        awaitShown(root, "receiverChatRequestText Mina")
        val shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().toSet() // the box's guideline has a Confirm of its own
        clickableWithText(root, "receiverChatRequestText Mina")!!.performClick()
        // Only dialogs shown after the snapshot are searched, and the last Confirm among them
        // wins. The box's guideline Confirm therefore never matches.
        fun confirm() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it !in shown }.mapNotNull { clickableWithText(it.window!!.decorView, "Confirm") }.lastOrNull()
        val end = System.currentTimeMillis() + 10_000
        // Polls until such a Confirm exists or 10 s pass, since the dialog appears only after the
        // send check answers.
        while (confirm() == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        confirm()!!.performClick()
        room.handBack()
        // The box, not the room, starts the page, so it is read from the box's started activities.
        assertEquals(AppConfig.accountUrl, shadowOf(box).nextStartedActivity.getStringExtra("KEY_URL"))
    }

    @Test
    fun theRoomShowsTheConversationAndASentText() {
        // Member 1's own token, so the post acts as Mina.
        val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
        // ptrMemNo names the recipient, member 2. msgType 0 is what these tests use for a plain
        // text.
        val hello = JSONObject().put("ptrMemNo", 2).put("msgType", 0).put("msgCont", "Hello Joon")
        // The message JSON travels as a string inside encData.
        post(mina, "api/v2/msg/ins", JSONObject().put("encData", hello.toString()))
        val root = openRoom().window.decorView
        awaitShown(root, "Hello Joon")
        // The nick shows in the header as the title extra.
        assertTrue(texts(root).contains("Mina"))

        (findView(root) { it is EditText } as EditText).setText("Hi Mina")
        shadowOf(Looper.getMainLooper()).idle()
        findView(root) { it.contentDescription == "send" && it.hasOnClickListeners() }!!.performClick()
        awaitShown(root, "Hi Mina")

        // shown lists texts in view-tree order. The index comparison therefore checks the received
        // text sits above the sent one.
        val bubbles = shown(root)
        assertTrue(bubbles.toString(), bubbles.indexOf("Hello Joon") < bubbles.indexOf("Hi Mina"))
        // Stored by the backend: Mina's room lists the reply, newest first.
        val page = post(mina, "api/v2/msg/list", JSONObject().put("ptrMemNo", 2).put("pageNo", 1)).getJSONObject("result").getJSONArray("list")
        // Newest first, so the reply comes before the message it answers.
        assertEquals(listOf("Hi Mina", "Hello Joon"), (0 until page.length()).map { page.getJSONObject(it).getString("msgCont") })
    }

    /** The send check (v2/msg/ins/chk): to a partner the server doesn't hold, a typed text is refused, neither stored nor shown (once her status is in, the input is locked and has no send). */
    @Test
    fun aTextTheSendCheckRefusesIsNeitherStoredNorShown() {
        // Member 9 is not in the backend's member table.
        val root = openRoom(ptr = 9).window.decorView
        (findView(root) { it is EditText } as EditText).setText("Anyone there")
        shadowOf(Looper.getMainLooper()).idle()
        // A safe call, because the send button can already be gone once her status has locked the
        // input.
        findView(root) { it.contentDescription == "send" && it.hasOnClickListeners() }?.performClick()
        // At least 100 rounds of 20 ms, giving a refused send time to show if it were going to.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(shown(root).toString(), "Anyone there" !in shown(root))
        // Read with member 2's token, as his room with member 9.
        val stored = post(app.preferenceUtil.authToken, "api/v2/msg/list", JSONObject().put("ptrMemNo", 9).put("pageNo", 1))
        // cnt 0 means nothing was stored for that pair.
        assertEquals(0, stored.getJSONObject("result").getInt("cnt"))
    }

    /** Read marks: the room, once open, has Mina's message marked read, so Joon's box and badge no longer count it. */
    @Test
    fun openingTheRoomMarksItsReceivedMessagesRead() {
        // The unread message is created by Mina before the room opens.
        val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
        val hello = JSONObject().put("ptrMemNo", 2).put("msgType", 0).put("msgCont", "Hello Joon")
        post(mina, "api/v2/msg/ins", JSONObject().put("encData", hello.toString()))
        val root = openRoom().window.decorView
        awaitShown(root, "Hello Joon")
        // Read after openRoom, whose sign-in set it, so it is member 2's token.
        val joon = app.preferenceUtil.authToken
        // The badge count is asked fresh on every call, so the loop below sees the server's latest
        // value.
        fun unread() = post(joon, "api/v2/msg/badge/sel", JSONObject()).getJSONObject("result").getInt("cnt")
        val end = System.currentTimeMillis() + 10_000
        // Marking read can happen after the message shows, so the loop polls until the count
        // reaches 0 or 10 s pass.
        while (unread() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(0, unread())
    }

    @Test
    fun aMessageArrivingThroughTheChatSocketShowsInTheOpenRoom() {
        val room = openRoom()
        // The test opens the socket itself; no main screen runs in this test.
        room.withChatSocket {
            val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
            val text = JSONObject().put("ptrMemNo", 2).put("msgType", 0).put("msgCont", "Over the socket")
            // A stored message with the socket connected is expected to reach the room without a
            // reload.
            post(mina, "api/v2/msg/ins", JSONObject().put("encData", text.toString()))
            awaitShown(room.window.decorView, "Over the socket")
        }
    }

    /** The main screen connects the chat socket once the member's own info is in: Mina's message then shows in the room opened over it. */
    @Test
    fun theMainScreensChatSocketBringsAMessageToTheOpenRoom() {
        val room = openRoom()
        // Runs before MainActivity is built, as in anotherRoomsMessageShowsItsHeadUp.
        AppConfig.updateMyInfo(null)
        // Not added to `opened`; the finally block below destroys it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val end = System.currentTimeMillis() + 10_000
            // Waits on the room's own mainSocketSession, so the test relies on it being the
            // session MainActivity connects.
            while (!room.mainSocketSession.isConnected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
            val text = JSONObject().put("ptrMemNo", 2).put("msgType", 0).put("msgCont", "Over the socket")
            post(mina, "api/v2/msg/ins", JSONObject().put("encData", text.toString()))
            awaitShown(room.window.decorView, "Over the socket")
        } finally {
            // Destroyed even on failure, before teardown stops the backend.
            main.pause().stop().destroy()
        }
    }

    @Test
    fun photoAndLikeMessagesShowTheirBubbles() {
        val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
        // A photo message whose photoUrl points at the backend.
        val photo = JSONObject().put("ptrMemNo", 2).put("msgType", 15).put("msgCont", "")
            .put("msgEtc", JSONObject().put("photoUrl", "${backend.url}/photo/1.jpg"))
        post(mina, "api/v2/msg/ins", JSONObject().put("encData", photo.toString()))
        // A like on Joon's introduction, with Mina's comment (likeSlct "d": a text like).
        val like = JSONObject().put("ptrMemNo", 2).put("msgType", 13).put("msgCont", "")
            .put("msgEtc", JSONObject().put("likeSlct", "d").put("commentYn", "y").put("comment", "Nice intro"))
        // Both messages are stored before the room opens, so they arrive in its first page.
        post(mina, "api/v2/msg/ins", JSONObject().put("encData", like.toString()))
        val root = openRoom().window.decorView
        // The photo is found by its content description.
        fun photoShown() = findView(root) { it.contentDescription == "photo" }
        // Matched as a substring, since the comment may sit inside a longer string.
        fun likeShown() = shown(root).any { "Nice intro" in it }
        val end = System.currentTimeMillis() + 10_000
        // Waits for both bubbles, which may render at different times.
        while (!(photoShown() != null && likeShown()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Mina's photo (tappable) beside her nickname; the like shows her comment.
        assertTrue(photoShown()!!.hasOnClickListeners())
        assertTrue(shown(root).toString(), likeShown())
        // Her nick shows beside the photo as well as in the header.
        assertTrue(texts(root).contains("Mina"))
    }

    /** The GIF strip shows the featured GIFs; a query narrows it; a picked GIF is sent, stored with its url, and shown. */
    @Test
    fun aGifPickedFromTheSearchedStripIsSent() {
        // Two GIFs seeded in the "gifs" table with relative urls, square 100×100.
        listOf("cat-wave", "dog-dance").forEach { backend.state.table<JSONObject>("gifs") += JSONObject().put("id", it).put("url", "gif/$it.gif").put("width", 100).put("height", 100) }
        val root = openRoom().window.decorView
        // A breadth-first walk: each level maps to all children of the previous one, and
        // ifEmpty(null) ends the sequence at the first empty level. Views with a click listener,
        // no content description and no text are taken as GIF cells.
        fun gifs() = generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filter { it.hasOnClickListeners() && it.contentDescription == null && texts(it).isEmpty() }.toList()
        // Each round advances the looper clock by 100 ms, so tasks posted with a delay run, which
        // plain idle() would not.
        fun await(count: Int) { val end = System.currentTimeMillis() + 10_000
            while (gifs().size != count && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10) } }
        findView(root) { it.contentDescription == "gif" }!!.performClick()
        // Both seeded GIFs show before any query.
        await(2)
        (findView(root) { it is EditText } as EditText).setText("dog")
        // Typing "dog" leaves one cell.
        await(1)
        assertEquals(1, gifs().size)
        // single() throws if the strip does not hold exactly one cell.
        gifs().single().performClick()
        val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
        // Read from Mina's side, where the GIF arrives as a received message.
        fun list() = post(mina, "api/v2/msg/list", JSONObject().put("ptrMemNo", 2).put("pageNo", 1)).getJSONObject("result").getJSONArray("list")
        val end = System.currentTimeMillis() + 10_000
        while (list().length() == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val sent = list().getJSONObject(0)
        // The stored message keeps the seeded url as gifUrl.
        assertEquals("gif/dog-dance.gif", sent.getJSONObject("msgEtc").getString("gifUrl"))
    }

    /** A long-pressed text of mine asks first; "Delete" in MessageDeleteDialog deletes it on the server and in the room. */
    @Test
    fun aSentTextIsDeletedThroughItsConfirmDialog() {
        val root = openRoom().window.decorView
        (findView(root) { it is EditText } as EditText).setText("Hi Mina")
        shadowOf(Looper.getMainLooper()).idle()
        findView(root) { it.contentDescription == "send" && it.hasOnClickListeners() }!!.performClick()
        awaitShown(root, "Hi Mina")
        // The long-press target is the long-clickable view holding the sent text.
        findView(root) { it.isLongClickable && texts(it).contains("Hi Mina") }!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm dialog is the latest one shown after the long press.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        clickableWithText(dialog, "Delete")!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Polls until the text leaves the room or 10 s pass.
        while ("Hi Mina" in shown(root) && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(shown(root).toString(), "Hi Mina" !in shown(root))
        val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
        val page = post(mina, "api/v2/msg/list", JSONObject().put("ptrMemNo", 2).put("pageNo", 1)).getJSONObject("result").getJSONArray("list")
        // The entry is still listed but carries delYn "y": deletion marks the message rather than
        // removing it.
        assertEquals("y", page.getJSONObject(0).getString("delYn"))
    }

    /** A text sent while the device is offline fails (the refresh/delete pill): once online, Resend stores and shows it; a failed one deleted is gone, never stored. */
    @Test
    fun aFailedTextIsResentOrDeleted() {
        val room = openRoom()
        val root = room.window.decorView
        // Sends a text while the backend's network table holds "offline". Once the failed text
        // shows, it clears the table and taps the clickable view containing the refresh pill. This
        // leaves the Resend/Delete dialog as the latest one.
        fun failed(text: String) {
            backend.state.table<String>("network") += "offline"
            (findView(root) { it is EditText } as EditText).setText(text)
            shadowOf(Looper.getMainLooper()).idle()
            findView(root) { it.contentDescription == "send" && it.hasOnClickListeners() }!!.performClick()
            awaitShown(root, text)
            backend.state.table<String>("network").clear()
            // The clickable parent is tapped, found as any clickable view with a refresh-described
            // view inside it.
            findView(root) { it.hasOnClickListeners() && findView(it) { c -> c.contentDescription == "refresh" } != null }!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Read with member 2's token, as his room with member 1.
        fun stored() = post(app.preferenceUtil.authToken, "api/v2/msg/list", JSONObject().put("ptrMemNo", 1).put("pageNo", 1)).getJSONObject("result").getJSONArray("list")
        failed("Hi Mina")
        // The failed send left nothing stored.
        assertEquals(0, stored().length())
        clickableWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Resend")!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        // This deadline is shared by the two later waits, so the three waits together have 10 s.
        while (stored().length() == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("Hi Mina", stored().getJSONObject(0).getString("msgCont"))
        // The room hands its latest send on as one state: the next send waits until the chat took this one.
        while (room.chatViewModel.container.stateFlow.value.messages.none { it.msgCont == "Hi Mina" } && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The resent text still shows after the chat state took it.
        awaitShown(root, "Hi Mina")
        failed("Second try")
        // Delete in the same kind of dialog discards the second failed text.
        clickableWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Delete")!!.performClick()
        while ("Second try" in shown(root) && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The text is gone and no refresh pill is left for it.
        assertTrue(shown(root).toString(), "Second try" !in shown(root) && findView(root) { it.contentDescription == "refresh" } == null)
        // Still one entry: only the resent text was ever stored.
        assertEquals(1, stored().length())
    }

    /** Mina's video chat request tapped: the send check asks for a subscription (-106), whose confirm closes the room for my account's page (goManegeAccount); once subscribed, its confirm opens the video chat request to Mina. */
    @Test
    fun aVideoChatRequestIsCheckedThenConfirmed() {
        // The empty message with 4 as the last argument produces the request bubble awaited below.
        backend.message(1, 2, "", 4)
        val room = openRoom()
        val root = room.window.decorView
        awaitShown(root, "receiverChatRequestText Mina")
        // Taps the bubble, then polls until the latest dialog exists and is showing. The null-safe
        // compare covers the time before any dialog exists. Returns that dialog's decor view.
        fun request(): View {
            clickableWithText(root, "receiverChatRequestText Mina")!!.performClick()
            val end = System.currentTimeMillis() + 10_000
            while (org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            return org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        }
        val subscribe = request()
        // The dialog's texts include subscribe_dialog_title.
        assertTrue(texts(subscribe).toString(), "subscribe_dialog_title" in texts(subscribe))
        clickableWithText(subscribe, "Confirm")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The room sets the result that tells its opener which command to run.
        assertEquals("goManegeAccount", shadowOf(room).resultIntent.getStringExtra("cmd"))
        // One day ahead: 24·60·60·1000 = 86,400,000 ms, so the next check sees an active
        // subscription.
        backend.state.wallet(2).subscribedUntil = System.currentTimeMillis() + 86_400_000L
        val confirm = request()
        // With the subscription in place, the second tap gets the confirm dialog instead of the
        // subscribe one.
        assertTrue(texts(confirm).toString(), "CONFIRM_VIDEO_CHAT_HEADER" in texts(confirm))
        clickableWithText(confirm, "Confirm")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The call screen is started by the room itself.
        val call = shadowOf(room).nextStartedActivity
        // Compares the class's short name after the last dot and the partner's memNo extra,
        // defaulting to 0 if absent.
        assertEquals(listOf("VideoCallRequestActivity", 1), listOf(call.component!!.shortClassName.substringAfterLast('.'), call.getIntExtra("KEY_PTR_MEM_NO", 0)))
    }

    /** Photos from the album and the camera: each picked picture (the device's picker answers with a file) is uploaded and sent as a photo message. */
    @Test
    fun photosFromTheAlbumAndTheCameraAreUploadedAndSent() {
        // Grants the first element of both the album and the camera permission groups, spread into
        // one call.
        PermissionGroups(app).let { shadowOf(app).grantPermissions(*(it.mediaSelectedPermissions.first + it.cameraMediaPermissions.first)) }
        val room = openRoom()
        val root = room.window.decorView
        val loaded = System.currentTimeMillis() + 10_000
        // The album and camera buttons are used only once the room's state carries a target, so
        // the test polls for it.
        while (room.viewModel.container.stateFlow.value.target == null && System.currentTimeMillis() < loaded) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // A four-byte temp file stands in for the picked picture.
        val picture = java.io.File.createTempFile("pick", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        fun stored() = post(app.preferenceUtil.authToken, "api/v2/msg/list", JSONObject().put("ptrMemNo", 1).put("pageNo", 1)).getJSONObject("result").getJSONArray("list")
        // i counts the photos already stored, 0 before the album and 1 before the camera.
        listOf("album", "camera").forEachIndexed { i, button ->
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // the buttons' single-click guard lets a tap through after 1 s
            // Each button is found by its content description and must have a click listener.
            findView(root) { it.contentDescription == button && it.hasOnClickListeners() }!!.performClick()
            val end = System.currentTimeMillis() + 10_000
            // The chooser is a fragment found by the tag "multi_chooser_dialog", polled until
            // added.
            while (room.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            (room.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog)
                .sendImages(listOf(upload.media.MediaInfo(0, "Device", 1, android.net.Uri.fromFile(picture), 0, 0, upload.media.MediaType.IMAGE)), false)
            // Waits for the count to rise past i: 0→1 for the album, 1→2 for the camera.
            while (stored().length() == i && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // Index 0 is the newest, so it is the photo just sent.
            val etc = stored().getJSONObject(0).getJSONObject("msgEtc")
            // Photo messages are stored with msgType 15.
            assertEquals(15, stored().getJSONObject(0).getInt("msgType"))
            // The photoUrl must equal the key of a file stored in the backend's "files" table,
            // which proves the upload came first.
            assertTrue(etc.toString(), backend.state.table<backend.StoredFile>("files").any { it.key == etc.getString("photoUrl") })
        }
        val end = System.currentTimeMillis() + 10_000
        while (findView(root) { it.contentDescription == "photo" } == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(findView(root) { it.contentDescription == "photo" } != null)
    }

    /**
     * A video from the album: its clip and thumbnail are uploaded and the backend stores and pushes the video message;
     * the sender's socket hears of it and the sent video bubble (NewVideo, its thumbnail and play icon) replaces the loading one.
     */
    @Test
    fun aVideoFromTheAlbumIsUploadedAndSent() {
        // Only the album permission group is needed for this test.
        PermissionGroups(app).let { shadowOf(app).grantPermissions(*it.mediaSelectedPermissions.first) }
        val room = openRoom().also { AppConfig.setApiKey(app.preferenceUtil.authToken) } // the login's answer sets it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup() // the main socket
        try {
            val root = room.window.decorView
            // One 15 s deadline covers the socket wait, the target wait and the stored-message
            // wait.
            val end = System.currentTimeMillis() + 15_000
            while (!room.mainSocketSession.isConnected && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            while (room.viewModel.container.stateFlow.value.target == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // The same single-click guard as in the photo test, so the album tap goes through.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            findView(root) { it.contentDescription == "album" && it.hasOnClickListeners() }!!.performClick()
            while (room.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // Resolved against the working directory, where the test data lives under
            // src/test/data.
            val clip = java.io.File("src/test/data/clip.mp4").absolutePath
            val frame = java.io.File.createTempFile("frame", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }.path
            (room.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog).sendImages(listOf(upload.media.MediaInfo(0, "Device", 1,
                android.net.Uri.fromFile(java.io.File(clip)), 0, 1, upload.media.MediaType.VIDEO, duration = 1000, videoPath = clip, mediaSize = 1, thumbnailImageUri = frame)), true)
            fun stored() = post(app.preferenceUtil.authToken, "api/v2/msg/list", JSONObject().put("ptrMemNo", 1).put("pageNo", 1)).getJSONObject("result").getJSONArray("list")
            // Polls until the upload and send leave one stored message.
            while (stored().length() == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // A stored video message carries mediaData in msgEtc.
            assertTrue(stored().toString(), stored().getJSONObject(0).getJSONObject("msgEtc").has("mediaData"))
            // A fresh 10 s for the bubble, apart from the upload's deadline.
            val shownBy = System.currentTimeMillis() + 10_000
            // Only video bubbles from the chat state count.
            fun sent() = room.chatViewModel.container.stateFlow.value.messages.filter { it.messageType is MessageType.NewVideo }
            // Waits for exactly one video bubble that is no longer loading.
            while ((sent().size != 1 || sent().single().isLoading) && System.currentTimeMillis() < shownBy) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10) }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the loading bubble's own delay
            // One bubble, numbered as the stored message and not loading: the loading bubble was
            // replaced rather than joined by a second one.
            assertEquals(sent().toString(), listOf(stored().getJSONObject(0).getInt("msgNo") to false), sent().map { it.msgNo to it.isLoading })
            // The thumbnail url points at the backend's uploaded files.
            assertTrue(sent().single().msgEtc!!.mediaThumbUrl!!.contains("/files/"))
            // The play icon is clickable once the sent bubble shows.
            assertTrue(shown(root).toString(), findView(root) { it.contentDescription == "videoIcon" && it.hasOnClickListeners() } != null)
        } finally {
            main.pause().stop().destroy()
        }
    }

    /** The video camera: the room opens the recorder's chooser for Mina; the video it hands back (the trim screen's result JSON) is uploaded and sent. */
    @Test
    fun aRecordedVideoIsUploadedAndSent() {
        val room = openRoom().also { AppConfig.setApiKey(app.preferenceUtil.authToken) } // the login's answer sets it
        // One 15 s deadline covers both waits in this test.
        val end = System.currentTimeMillis() + 15_000
        while (room.viewModel.container.stateFlow.value.target == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Advances the looper clock 2 s, past the buttons' single-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        findView(room.window.decorView) { it.contentDescription == "video" && it.hasOnClickListeners() }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Not polled: the idle above is relied on to have added the chooser, and the cast throws
        // if it is absent.
        val chooser = room.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog
        val args = chooser.requireArguments()
        // The chooser's arguments carry type "videoCamera" and the partner's memNo "1" as a
        // string.
        assertEquals("videoCamera" to "1", args.getParcelable<app.model.ImagePickInfo>("image_multichooser_info")!!.type to args.getParcelable<app.model.VideoInfo>("video_info")!!.memNo)
        val clip = java.io.File("src/test/data/clip.mp4").absolutePath
        val frame = java.io.File.createTempFile("frame", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }.path
        // The recorded clip goes to the trim screen, whose result (VideoTrimViewModel's keys) the chooser hands back.
        chooser.sendVideoBundle(android.os.Bundle().apply { putString("videoUri", android.net.Uri.fromFile(java.io.File(clip)).toString()); putLong("videoDuration", 1000)
            // The bundle holds the duration limits, the backend as baseUrl, and "msg" as the type.
            putLong("minSeconds", 0); putLong("maxSeconds", 5000); putString("baseUrl", "${backend.url}/"); putString("subUrl", ""); putString("memNo", "1"); putString("type", "msg") }, true)
        // Lets the chooser act on the bundle before the trim result is delivered.
        shadowOf(Looper.getMainLooper()).idle()
        // The result goes to the chooser's child fragment manager under "fragmentRequestKey", with
        // cmd "resultJson" and the paths, duration and size as JSON.
        chooser.childFragmentManager.setFragmentResult("fragmentRequestKey", android.os.Bundle().apply { putString("cmd", "resultJson")
            putString("resultJson", JSONObject().put("videoPath", clip).put("imagePath", frame).put("videoTime", 1000).put("videoSize", 1).toString()) })
        fun stored() = post(app.preferenceUtil.authToken, "api/v2/msg/list", JSONObject().put("ptrMemNo", 1).put("pageNo", 1)).getJSONObject("result").getJSONArray("list")
        while (stored().length() == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The stored message's type is NewVideo's id.
        assertEquals(stored().toString(), MessageType.NewVideo.id, stored().getJSONObject(0).getInt("msgType"))
    }

    /** Speech to text: the speech screen records, the device's recognizer hears a sentence, and its send stores it as a speech message. */
    @Test
    fun aSpokenSentenceIsSentAsSpeech() {
        // Speech input needs RECORD_AUDIO granted before the button is tapped.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val room = openRoom()
        val root = room.window.decorView
        // Waits until the room shows her nick, so the input buttons exist.
        awaitShown(root, "Mina")
        findView(root) { it.contentDescription == "speech" && it.hasOnClickListeners() }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The speech screen is the latest dialog shown.
        val screen = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        // Collects, depth-first in tree order, every clickable view without text. The positions
        // used below depend on that order.
        fun buttons(): List<View> = mutableListOf<View>().also { all -> fun walk(v: View) { if (v.hasOnClickListeners() && texts(v).isEmpty()) all += v; if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }; walk(screen) }
        // The second textless button starts recording.
        buttons()[1].performClick() // record
        shadowOf(Looper.getMainLooper()).idle()
        // The latest recognizer is handed a result holding one sentence.
        shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(android.os.Bundle().apply {
            putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("see you tomorrow")) })
        shadowOf(Looper.getMainLooper()).idle()
        // The sentence shows on the speech screen before it is sent.
        assertTrue(texts(screen).toString(), "see you tomorrow" in texts(screen))
        // The last textless button sends.
        buttons().last().performClick() // send
        awaitShown(root, "see you tomorrow")
        // Index 0 is the newest entry in member 2's room with member 1.
        val sent = post(app.preferenceUtil.authToken, "api/v2/msg/list", JSONObject().put("ptrMemNo", 1).put("pageNo", 1)).getJSONObject("result").getJSONArray("list").getJSONObject(0)
        // The sentence is stored as a speech message, with Stt's id as its type.
        assertEquals(listOf("see you tomorrow", MessageType.Stt.id), listOf(sent.getString("msgCont"), sent.getInt("msgType")))
    }

    /** The header's more button opens the room menu; its block, once confirmed, blocks Mina on the server and closes the room. */
    @Test
    fun theMenusBlockBlocksThePartnerAndClosesTheRoom() {
        val room = openRoom()
        val root = room.window.decorView
        // Waits until her nick shows, so the header's more button is there.
        awaitShown(root, "Mina")
        findView(root) { it.contentDescription == "more" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "Block" is found in the menu, which is searched within the room's window.
        clickableWithText(root, "Block")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickableWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Confirm")!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Closing the room follows the confirmed block, so the test polls isFinishing.
        while (!room.isFinishing && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(room.isFinishing)
        // Exactly one block by member 2, on member 1.
        assertEquals(listOf(1), backend.state.table<backend.Block>("blocks").filter { it.memNo == 2 }.map { it.ptrMemNo })
    }

    /** 55 messages are two pages of 50; the room pages the older one in (loadNextPage asked for page 1 again) and shows each once. */
    @Test
    fun olderMessagesArePagedInOnce() {
        (1..55).forEach { backend.message(1, 2, "m$it") }
        val root = openRoom().window.decorView
        // "m1" is the oldest, so it shows only once the older page is paged in.
        awaitShown(root, "m1")
        awaitShown(root, "m55")
        // The regex must match the whole string, so only the seeded texts count. Any duplicated
        // row would push the count above 55.
        assertEquals(55, shown(root).count { it.matches(Regex("m\\d+")) })
    }

    /** Before I send anything the recommended messages show; a tapped one is sent and stored. */
    @Test
    fun aRecommendedMessageIsSent() {
        // One recommended message seeded in the "recommends" table.
        backend.state.table<JSONObject>("recommends") += JSONObject().put("autoSlct", 1).put("autoText", "Nice to meet you!")
        val root = openRoom().window.decorView
        awaitShown(root, "Nice to meet you!")
        // Tapping it is expected to send its text as is.
        clickableWithText(root, "Nice to meet you!")!!.performClick()
        val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
        // Read from Mina's side, where the sent text arrives.
        fun sent() = post(mina, "api/v2/msg/list", JSONObject().put("ptrMemNo", 2).put("pageNo", 1)).getJSONObject("result").getJSONArray("list")
        val end = System.currentTimeMillis() + 10_000
        while (sent().length() == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("Nice to meet you!", sent().getJSONObject(0).getString("msgCont"))
    }

    /** Mina has blocked Joon: the room tells so once in a dialog and its input sends nothing. */
    @Test
    fun aPartnerWhoBlockedMeShowsHerStatusAndLocksTheInput() {
        // Seeded as a row of the "blocks" table before the room opens.
        backend.state.table<Block>("blocks") += Block(1, 2, "")
        val root = openRoom().window.decorView
        val end = System.currentTimeMillis() + 10_000
        // Polls until any dialog has been shown.
        while (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The dialog's texts must include the app's memberBlockedTitle string.
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(com.zaldebex.global.R.string.memberBlockedTitle)))
        (findView(root) { it is EditText } as EditText).setText("Hi Mina")
        // Lets work posted after the text change run, as before a normal send.
        shadowOf(Looper.getMainLooper()).idle()
        // No send button with a click listener exists even with text typed.
        assertEquals(null, findView(root) { it.contentDescription == "send" && it.hasOnClickListeners() })
    }

    /** Mina's photo, tapped, opens full screen (MediaDialogShower) and its close closes it. */
    @Test
    fun aPhotoOrVideoOpensFullScreen() {
        val mina = backend.state.signIn(backend.state.members[1]!!, "d1")
        val photo = JSONObject().put("ptrMemNo", 2).put("msgType", 15).put("msgCont", "")
            .put("msgEtc", JSONObject().put("photoUrl", "${backend.url}/photo/1.jpg"))
        post(mina, "api/v2/msg/ins", JSONObject().put("encData", photo.toString()))
        // A video message with a media url, a thumbnail url and a play time, all on the backend.
        val video = JSONObject().put("ptrMemNo", 2).put("msgType", 16).put("msgCont", "")
            .put("msgEtc", JSONObject().put("mediaUrl", "${backend.url}/files/v.mp4").put("mediaThumbUrl", "${backend.url}/files/v.jpg").put("mediaPlayTime", "5"))
        post(mina, "api/v2/msg/ins", JSONObject().put("encData", video.toString()))
        val root = openRoom().window.decorView
        val end = System.currentTimeMillis() + 10_000
        // Only the photo is awaited. The video bubble from the same page is then expected to be
        // present too.
        while (findView(root) { it.contentDescription == "photo" } == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // A video bubble opens its video full screen (a player) in the media dialog.
        findView(root) { it.contentDescription == "videoIcon" && it.hasOnClickListeners() }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog after tapping the video icon is the player.
        val player = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The player is found by its view's simple class name, PlayerView.
        assertTrue(player.isShowing && findView(player.window!!.decorView) { it.javaClass.simpleName == "PlayerView" } != null)
        // Closes the player before the photo is tapped, so the next latest dialog is the photo's.
        findView(player.window!!.decorView) { it.contentDescription == "close" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        findView(root) { it.contentDescription == "photo" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        findView(dialog.window!!.decorView) { it.contentDescription == "close" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The photo's close dismissed its dialog.
        assertTrue(!dialog.isShowing)
    }

    /** The partner's weather and local time show under the header once her residence carries them (seed-residences' shape). */
    @Test
    fun thePartnersWeatherShowsUnderTheHeader() {
        // A residence row for member 1 with a timezone and a weather object.
        backend.state.table<JSONObject>("residences") += JSONObject().put("memNo", 1).put("timezone", "Asia/Seoul")
            .put("weather", JSONObject().put("id", "800").put("icon", "d").put("temperature", "18°C"))
        val root = openRoom().window.decorView
        // The temperature text is matched exactly as stored.
        awaitShown(root, "18°C")
        // The local time is computed by the same helper the screen uses, for the same timezone.
        assertTrue(shown(root).toString(), shown(root).contains(getUserResidenceTime24("Asia/Seoul")))
    }

    /** In Mina's room, a message from another member shows its head-up (HoneyHeadUpMessage), and the room's chat leaves it out. */
    @Test
    fun anotherRoomsMessageShowsItsHeadUp() {
        // A third member who is not the room's partner.
        backend.state.members[3] = Member(memNo = 3, nick = "Hana", sex = "f")
        val room = openRoom()
        AppConfig.updateMyInfo(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val end = System.currentTimeMillis() + 10_000
            // Polls until the socket the main screen opens is connected.
            while (!room.mainSocketSession.isConnected && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            backend.message(3, 2, "Hi from Hana")
            // The head-up shows the other member's text in the room.
            awaitShown(room.window.decorView, "Hi from Hana")
            // Her nick shows with it.
            assertTrue(shown(room.window.decorView).contains("Hana"))
            // The room's chat state holds no message from memNo 3.
            assertTrue(room.chatViewModel.container.stateFlow.value.messages.none { it.ptrMemNo == 3 })
        } finally {
            main.pause().stop().destroy()
        }
    }

    /** The new-message badge: a message Mina sends while her profile tab is open shows the badge and stays unread; the tapped badge shows the chat, which reads it, and the badge goes. */
    @Test
    fun aNewMessageOnTheProfileTabShowsTheBadgeUntilTheChatShowsIt() {
        backend.message(1, 2, "Hello Joon")
        val room = openRoom()
        val root = room.window.decorView
        awaitShown(root, "Hello Joon")
        fun unread() = post(app.preferenceUtil.authToken, "api/v2/msg/badge/sel", JSONObject()).getJSONObject("result").getInt("cnt")
        // The message sent while on the profile tab must arrive over the socket.
        room.withChatSocket {
            // The thumbnail opens her profile tab in place of the chat.
            findView(root) { it.contentDescription == "thumbnail" && it.hasOnClickListeners() }!!.performClick()
            backend.message(1, 2, "Are you there?")
            // A "New" badge appears instead of the message.
            awaitShown(root, "New")
            // After one more second of looper time, the message must still count as unread.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertEquals(1, unread())
            // Tapping the badge shows the chat again.
            clickableWithText(root, "New")!!.performClick()
            awaitShown(root, "Are you there?")
            val end = System.currentTimeMillis() + 10_000
            // Reading follows the chat showing, so the loop polls the badge until 0, advancing the
            // clock 100 ms per round.
            while (unread() > 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(10)
            }
            assertEquals(0, unread())
            // The badge is gone once the chat shows.
            assertTrue(shown(root).toString(), "New" !in shown(root))
        }
    }

    /** A violation found on my profile while the room is open (the event bus's UserViolation): my profile page opens for me to mend it. */
    @Test
    fun aViolationWhileTheRoomIsOpenOpensMyProfilePage() {
        val room = openRoom()
        // Posted on the app-wide event bus while the room is open.
        EventBus.post(CommonEvent.UserViolation())
        val end = System.currentTimeMillis() + 10_000
        // peekNextStartedActivity leaves the entry in place. The next line then takes it with
        // nextStartedActivity.
        while (shadowOf(room).peekNextStartedActivity() == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val started = shadowOf(room).nextStartedActivity
        // Compares the component's full class name.
        assertEquals(com.zaldebex.global.ui.webview.WebViewActivity::class.java.name, started.component?.className)
        // The page opened is AppConfig's registerUrl.
        assertEquals(AppConfig.registerUrl, started.getStringExtra("KEY_URL"))
    }

    /** The partner's card (MessageChatTargetInfo) above the oldest message once every page is in; tapped, it opens her profile tab. */
    @Test
    fun thePartnersCardTopsAFullyLoadedChatAndOpensHerProfile() {
        backend.message(1, 2, "Hello Joon")
        val room = openRoom()
        val root = room.window.decorView
        awaitShown(root, "Hello Joon")
        // The card is the first clickable view whose texts include her nick.
        val card = clickableWithText(root, "Mina")!!
        // At least three texts show on the card.
        assertTrue(shown(card).toString(), shown(card).size >= 3)
        card.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Her profile tab replaces the chat, so the test waits for the chat's text to disappear.
        while ("Hello Joon" in shown(root) && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(shown(root).toString(), "Hello Joon" !in shown(root))
    }
}
