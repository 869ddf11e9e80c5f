/*
 * Defines the screen commands sent through EventBus, each case carrying its own payload fields.
 * Because the hierarchy is sealed, a when over ScreenAction can cover every case. The shared
 * onResult callback is a var that is null by default, so it can be attached after construction to
 * let a handler pass a value back.
 */
package app.core.events

import com.zaldebex.global.common_model.profile.ProfileSwipeDataType
import com.zaldebex.global.common_model.videocall.VideoCallData
import org.json.JSONObject

/**
 * Object cases such as Close, Reload and Back have a single shared instance, so an onResult set on
 * one stays in place for later posts until it is replaced.
 */
sealed class ScreenAction(var onResult: ((Any?) -> Unit)? = null) : EventBus.Event {

    class OpenUrl(val url: String) : ScreenAction()

    object Close : ScreenAction()

    class TypeAction(val type: String) : ScreenAction()

    /**
     * Without an argument the state is CustomState, so StateChange() never means DefaultState
     * unless that is passed explicitly.
     */
    class StateChange(val state: StateKind = StateKind.CustomState) : ScreenAction() {
        sealed class StateKind {
            object DefaultState : StateKind()
            object CustomState : StateKind()
        }
    }

    object Reload : ScreenAction()

    class ContentMessage(val dismissible: Boolean, val contents: String) : ScreenAction()

    /**
     * visible defaults to false, so BadgeUpdate(3) carries a count of 3 with visible left false.
     */
    class BadgeUpdate(val count: Int, val visible: Boolean = false) : ScreenAction()

    object Back : ScreenAction()

    /** The history screen closes on it (HistoryActivity). */
    object History : ScreenAction()

    /** A message room is to be shown (MessageActivity closes one it shows). */
    object Message : ScreenAction()

    /** The message box is to be shown (MessageActivity closes). */
    object MessageList : ScreenAction()

    /**
     * Default arguments are evaluated on each call, so every ProfileSwipe built without a
     * condition gets its own new empty JSONObject, and needsRefresh starts true.
     */
    class ProfileSwipe(
        val ptrMemNo: String,
        val profileVisitPath : String = "",
        val fromSwipe : Boolean = false,
        val swipeEnabled : Boolean = false,
        val swipingDataType : ProfileSwipeDataType = ProfileSwipeDataType.NOTHING,
        val swipeProfileCondition : JSONObject = JSONObject(),
        val needsRefresh : Boolean = true
    ) : ScreenAction()

    class MemberSuspension(val memNo: String, val reason: String, val period: String, val permanent: Boolean) : ScreenAction()

    /**
     * Nesting the video call cases under a sealed VideoCallAction lets a handler match all three
     * with a single branch.
     */
    sealed class VideoCallAction : ScreenAction() {
        class VideoCallStart(val data: VideoCallData) : VideoCallAction()
        class VideoCallLink(val sourceId: Int, val targetId: Int) : VideoCallAction()
        class VideoCallMuted(val data: VideoCallData, val muted: Boolean) : VideoCallAction()
    }

    /**
     * Only url is required; the rest fall back to the given string constants, zero offsets and
     * false flags.
     */
    class WebPageScreen(
        val url: String,
        val pageMode: String = "FULL_SCREEN_PAGE",
        val startOffset: Float = 0f,
        val endOffset: Float = 0f,
        val showHeader: Boolean = false,
        val animated: Boolean = false,
        val openPurpose: String = "PURPOSE_NORMAL"
    ) : ScreenAction()

}
