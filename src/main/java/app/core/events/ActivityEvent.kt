/*
 * Each subclass carries one screen's launch arguments; callback starts null, is set later and,
 * being a var, can be replaced. VideoCall and VersionCheck.Result are sealed groups, so a when
 * over them needs no else.
 */
package app.core.events

import android.content.Intent
import com.zaldebex.global.common_model.profile.ProfileSwipeDataType
import com.zaldebex.global.common_model.videocall.VideoCallData
import org.json.JSONObject

/**
 * Screen requests posted on the EventBus for the main screen to open. The main screen builds the
 * Intent and hands it to [callback], which starts it.
 */
sealed class ActivityEvent(var callback: ((Intent) -> Unit)? = null) : EventBus.Event {

    class HoldPage(val url: String) : ActivityEvent()

    class CameraAuth : ActivityEvent()

    class History(val activityType: String) : ActivityEvent()

    class VersionCheck(val result: Result) : ActivityEvent() {
        sealed class Result {
            object UpdateRequired : Result()
            object Latest : Result()
        }
    }

    /**
     * Carries code instead of a screen; the receiver chooses when resume comes.
     */
    class RunOnResume(val action: () -> Unit) : ActivityEvent()

    class MessageList : ActivityEvent()

    /**
     * ptrNo is an Int here but a String in Profile, so callers convert between them.
     */
    class Message(val ptrNo: Int, val isLocked: Boolean) : ActivityEvent()

    /**
     * Defaults give a plain visit: no swipe data, untranslated, not swipeable; each event gets its
     * own empty JSONObject, as default arguments are evaluated per call.
     */
    class Profile(
        val ptrNo: String,
        val visitPath: String = "",
        val swipeDataType: ProfileSwipeDataType = ProfileSwipeDataType.NOTHING,
        val isTranslated: Boolean = false,
        val isSwipeAble: Boolean = false,
        val swipeCondition: JSONObject = JSONObject()
    ) : ActivityEvent()

    class UserStop(
        val memNo: String,
        val stopReason: String,
        val stopPeriod: String,
        val openedLoginPage: Boolean
    ) : ActivityEvent()

    sealed class VideoCall : ActivityEvent() {
        class Start(val data: VideoCallData, val isCaller: Boolean) : VideoCall()
        class Request(val memNo: Int, val ptrMemNo: Int) : VideoCall()
        class Receive(val data: VideoCallData) : VideoCall()
    }

    /**
     * Width and height default to 0 beside a full-screen mode; pageMode and purpose are plain
     * strings, so a misspelt value still compiles.
     */
    class WebView(
        val url: String,
        val pageMode: String = "FULL_SCREEN_PAGE",
        val pageWidth: Float = 0.0f,
        val pageHeight: Float = 0.0f,
        val isFloor: Boolean = false,
        val isOutTouchFinished: Boolean = false,
        val purpose: String = "PURPOSE_NORMAL"
    ) : ActivityEvent()
}
