/*
 * Drives both sides of a video-call request: the caller starts or cancels a request, and the
 * receiver checks, accepts or denies one. Each public method launches a coroutine in
 * viewModelScope with its own exception handler, calls one use case, and turns the response into a
 * UiMessage. These messages go out on a shared flow that the UI collects as uiState. Acceptance
 * only runs from checkReceivable after a successful check, and anything thrown inside a coroutine
 * goes to that operation's handler, which reports it twice: as a flow event and as a direct toast.
 */
package com.zaldebex.global.feature_videocall.ui.request

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.res.StringIds
import app.videochat.AcceptVideoChatUseCase
import app.videochat.CancelVideoChatRequestUseCase
import app.videochat.CheckVideoChatUseCase
import app.videochat.DenyVideoChatUseCase
import app.videochat.RequestVideoChatUseCase
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.showToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class VideoCallRequestViewModel (
    app: Application,
    videoChatRequestUseCase: RequestVideoChatUseCase,
    videoChatRequestCancelUseCase: CancelVideoChatRequestUseCase,

    videoChatReceiveCheckUseCase: CheckVideoChatUseCase,
    videoChatReceiveAcceptUseCase: AcceptVideoChatUseCase,
    videoChatReceiveDenyUseCase: DenyVideoChatUseCase
): BaseViewModel(app) {

    private val requestUseCase = videoChatRequestUseCase
    private val cancelUseCase = videoChatRequestCancelUseCase

    private val receiveCheckUseCase = videoChatReceiveCheckUseCase
    private val receiveAcceptUseCase = videoChatReceiveAcceptUseCase
    private val receiveDenyUseCase = videoChatReceiveDenyUseCase

    /**
     * With no replay, a message emitted while nothing is collecting is dropped. The one-slot extra
     * buffer lets the non-suspending tryEmit in the handlers succeed while a collector is still
     * busy with one earlier message.
     */
    private val eventChannel = MutableSharedFlow<UiMessage>(extraBufferCapacity = 1)
    /**
     * Read-only view, so only this view model can emit.
     */
    val uiState = eventChannel.asSharedFlow()

    fun requestVideoCall(memberNo: Int) {
        viewModelScope.launchCoroutine(
            ceh = RequestErrorHandler(model = this)
        ) {
            val responseModel = requestUseCase.requestVideoChat(memberNo)
            val result = responseModel.result
            // Only code 1 reads result; any other code emits ErrorMessage without looking at
            // result.
            if (responseModel.code == 1) {
                // Map the server's result code to the message shown to the user
                when (result?.resultCode) {
                    // The member is force-unwrapped, so a null member throws inside the coroutine
                    // and RequestErrorHandler reports it instead of a MemberInfo event.
                    1 -> { eventChannel.emit(UiMessage.MemberInfo(result.member!!)) }
                    0 -> { eventChannel.emit(UiMessage.ResultMessage(StringIds.callNotConnected)) }
                    -2 -> { eventChannel.emit(UiMessage.ResultMessage(StringIds.callUnavailable)) }
                    -3 -> { eventChannel.emit(UiMessage.ResultMessage(StringIds.callUnavailable)) }
                    -4 -> { eventChannel.emit(UiMessage.ResultMessage(StringIds.callUnavailable)) }
                    -5 -> { eventChannel.emit(UiMessage.ResultMessage(StringIds.requestFailed)) }
                    -6 -> { eventChannel.emit(UiMessage.Unavailable) }
                    -7 -> { eventChannel.emit(UiMessage.ResultMessage(StringIds.callUnavailable)) }
                    -8 -> { eventChannel.emit(UiMessage.ResultMessage(StringIds.requestNotAllowed)) }
                    else -> { eventChannel.emit(UiMessage.ToastMessage(StringIds.errorMessage)) }
                }
            } else {
                eventChannel.emit(UiMessage.ErrorMessage)
            }
        }
    }

    fun cancelVideoCall(requestId: Int, receiveNo: Int) {
        viewModelScope.launchCoroutine(
            ceh = CancelErrorHandler(model = this)
        ) {
            // The toast below is emitted only after the cancel call returns. If the call throws,
            // CancelErrorHandler sends the generic error instead.
            cancelUseCase.cancelVideoChatRequest(requestId, receiveNo)
            eventChannel.emit(UiMessage.ToastMessage(StringIds.callNotConnected))
        }
    }

    fun denyVideoCall(requestId: Int, requestNo: Int) {
        viewModelScope.launchCoroutine(
            ceh = DenyErrorHandler(model = this)
        ) {
            // Once the deny call returns, ErrorMessage is emitted, the same event requestVideoCall
            // sends for a response code other than 1.
            receiveDenyUseCase.denyVideoChat(requestId, requestNo)
            eventChannel.emit(UiMessage.ErrorMessage)
        }
    }

    fun checkReceivable(requestId: Int) {
        viewModelScope.launchCoroutine(
            ceh = CheckErrorHandler(model = this)
        ) {
            val responseModel = receiveCheckUseCase.checkVideoChat(requestId)
            if (responseModel.code == 1) {
                // This starts a separate coroutine with its own handler, so a failure during
                // acceptance is reported by AcceptErrorHandler, not CheckErrorHandler.
                acceptRequest(requestId)
            } else {
                eventChannel.emit(UiMessage.ToastMessage(StringIds.errorMessage))
            }
        }
    }

    /**
     * Private so that acceptance happens only after checkReceivable has seen code 1 for the same
     * requestId.
     */
    private fun acceptRequest(requestId: Int) {
        viewModelScope.launchCoroutine(
            ceh = AcceptErrorHandler(model = this)
        ) {
            val responseModel = receiveAcceptUseCase.acceptVideoChat(requestId)
            if (responseModel.code == 1) {
                eventChannel.emit(UiMessage.Success)
            } else {
                eventChannel.emit(UiMessage.ToastMessage(StringIds.errorMessage))
            }
        }
    }

    /**
     * The five handler classes differ only in their fixed toast text. Each holds the view model to
     * reach its private flow and appContext, and is a context element keyed as
     * CoroutineExceptionHandler so launchCoroutine can install it.
     */
    private class RequestErrorHandler(
        private val model: VideoCallRequestViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // tryEmit is used because handleException cannot suspend. Its result is ignored, so
            // the event is lost when the buffer is full or nothing is collecting, while the direct
            // toast below still appears.
            model.eventChannel.tryEmit(UiMessage.ToastMessage(StringIds.errorMessage))
            model.appContext.showToast("영상 대화 요청 에러")
        }
    }
    private class CancelErrorHandler(
        private val model: VideoCallRequestViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.eventChannel.tryEmit(UiMessage.ToastMessage(StringIds.errorMessage))
            model.appContext.showToast("영상 대화 요청 취소 에러")
        }
    }
    private class DenyErrorHandler(
        private val model: VideoCallRequestViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.eventChannel.tryEmit(UiMessage.ToastMessage(StringIds.errorMessage))
            model.appContext.showToast("영상 대화 수신 거절 에러")
        }
    }
    private class CheckErrorHandler(
        private val model: VideoCallRequestViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.eventChannel.tryEmit(UiMessage.ToastMessage(StringIds.errorMessage))
            model.appContext.showToast("영상 대화 수신 체크 에러")
        }
    }
    private class AcceptErrorHandler(
        private val model: VideoCallRequestViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.eventChannel.tryEmit(UiMessage.ToastMessage(StringIds.errorMessage))
            model.appContext.showToast("영상 대화 수신 수락 에러")
        }
    }
}
