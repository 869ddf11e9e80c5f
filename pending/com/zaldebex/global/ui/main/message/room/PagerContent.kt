/*
 * Renders one page of the message room pager. The chat page builds handlers over the activity's
 * view model and the shared states and hands them to ChatContent. The profile page shows
 * LoadingContent while the chat room state is loading, and ProfileContent otherwise. Any other
 * index renders nothing. Handlers that capture MutableState holders are kept in the composer's
 * remembered values and rebuilt only when a captured holder differs from the last composition, so
 * the same instance survives recompositions.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import chatcontent.ChatContent
import com.zaldebex.global.common_model.message.room.Chat
import com.zaldebex.global.common_model.message.room.MessageRoomTabState
import com.zaldebex.global.common_model.message.room.Profile
import com.zaldebex.global.feature_message_profile_compose.ProfileContent
import kotlinx.coroutines.CoroutineScope
import loading.LoadingContent
import messageroom.ChatRoomState

/**
 * Captures state holders rather than their values, so each invocation sees current values. The
 * MutableState fields are also the keys that decide when remembered handlers are rebuilt.
 */
internal class PagerContent(
    val activity: MessageRoomActivity,
    val headUpState: MutableState<*>,
    val offsetYState: MutableState<*>,
    val targetNickState: MutableState<*>,
    val profileTapState: MutableState<*>,
    val gradientState: MutableState<*>,
    val profileSelectionState: MutableState<*>,
    val profileDetailState: MutableState<*>,
    val gradientOffsetState: MutableFloatState,
    val chatRoomState: State<ChatRoomState>,
    val tabState: State<MessageRoomTabState>,
    val spacerVisibleState: State<Boolean>,
    val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
    val handleLeaveAttempt: MutableState<Boolean>
) : (PagerScope, Int, Composer, Int) -> Unit {
    /**
     * Called once per page; index picks the page, and changed is only forwarded to tracing.
     */
    override fun invoke(
        scope: PagerScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The trace start and end are each guarded by isTraceInProgress, so they are emitted only
        // while tracing is on.
        if (isTraceInProgress()) {
            traceEventStart(
                -123442122,
                changed,
                -1,
                "com.zaldebex.global.ui.main.message.room.MessageRoomActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageRoomActivity.kt:599)"
            )
        }
        // Each branch opens its own replaceable group and closes it before leaving, so the chat
        // page's slots never overlap the profile page's.
        if (index == Chat.index) {
            composer.startReplaceableGroup(1970434774)
            val chatState = MessageRoomStates.chatRoomState(chatRoomState)
            val activeTab = MessageRoomTabs.currentTab(tabState)
            val isTextInputSpacerVisible = MessageRoomStates.isTextInputSpacerVisible(spacerVisibleState)
            // These handlers are built fresh on every composition and fetch the view model from
            // the activity each time. Only the handlers below that capture MutableState holders
            // are remembered.
            val reloadAction = MessageRoomReloadHandler(MessageRoomActivity.getViewModelOf(activity))
            val explainConfirmAction = MessageRoomExplainConfirmHandler(activity)
            val onMessageOrderModel = MessageRoomOrderHandler(MessageRoomActivity.getViewModelOf(activity))
            val contentAction = MessageRoomContentHandler(MessageRoomActivity.getViewModelOf(activity))
            val conversationExpandAction =
                MessageRoomConversationExpandHandler(MessageRoomActivity.getViewModelOf(activity))
            val onUserChatModelMap = MessageRoomUserChatHandler(activity)
            val playSpeechAction = MessageRoomPlaySpeechHandler(MessageRoomActivity.getViewModelOf(activity))
            // composer.changed compares headUpState with the holder recorded last time. On the
            // first composition the slot is Composer.Empty, so a handler is built and stored.
            // Later recompositions with the same holder reuse that handler.
            composer.startReplaceableGroup(1157296644)
            val changed2 = composer.changed(headUpState)
            var rememberedValue = composer.rememberedValue()
            if (changed2 || rememberedValue === Composer.Empty) {
                rememberedValue = MessageRoomHeadUpHandler(headUpState)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            val onMessageHeadUpSetState = rememberedValue as Function1<*, *>
            val onMessageLoungeModelMap = MessageRoomEtcModelHandler(activity)
            val onOffsetYState = offsetYState
            val onTargetNickState = targetNickState
            composer.startReplaceableGroup(511388516)
            // Uses or rather than || so both changed calls always run. Each call consumes a slot,
            // and skipping one would shift the slots read on later compositions.
            val changed3 = composer.changed(onOffsetYState) or composer.changed(onTargetNickState)
            var rememberedValue2 = composer.rememberedValue()
            if (changed3 || rememberedValue2 === Composer.Empty) {
                rememberedValue2 = MessageRoomOffsetDragHandler(onOffsetYState, onTargetNickState)
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceableGroup()
            // Arguments are positional, so their order must match ChatContent's parameters. The
            // remembered offset-drag handler is cast back to a one-argument function here.
            ChatContent(
                null,
                chatState,
                activeTab,
                isTextInputSpacerVisible,
                reloadAction,
                explainConfirmAction,
                onMessageHeadUpSetState,
                onMessageOrderModel,
                onMessageLoungeModelMap,
                rememberedValue2 as Function1<*, *>,
                contentAction,
                conversationExpandAction,
                MessageRoomScrollToTopAction(activity),
                MessageRoomScrollToIndexAction(coroutineScope, pagerState),
                playSpeechAction,
                MessageRoomRepeatListenHandler(activity),
                onUserChatModelMap,
                composer,
                ChatRoomState.`$stable` shl 3 or 512,
                0,
                1
            )
            composer.endReplaceableGroup()
        } else if (index == Profile.index) {
            composer.startReplaceableGroup(1970440636)
            // While the chat room state is loading, the profile page shows only the loading
            // indicator.
            val shouldShowBackendProfileLoadingIndicator =
                MessageRoomStates.chatRoomState(chatRoomState).isLoading
            if (shouldShowBackendProfileLoadingIndicator) {
                composer.startReplaceableGroup(1970440668)
                LoadingContent(composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1970440789)
                val shouldDisplayFacebookExposureLink =
                    !MessageRoomStates.chatRoomState(chatRoomState).isLoading
                            && !MessageRoomTabs.isLeaveAttemptHandled(handleLeaveAttempt)
                            && MessageRoomStates.chatRoomState(
                        chatRoomState
                    ).isProfileAvailable
                // All five holders that the tap handler captures are checked; if any differs from
                // last time, the handler is rebuilt.
                val replacementParams = arrayOf<Any>(
                    profileTapState,
                    gradientState,
                    profileSelectionState,
                    profileDetailState,
                    gradientOffsetState
                )
                composer.startReplaceableGroup(-568225417)
                var invalid = false
                // Indexes 0 to 4 cover the array's five entries, and or keeps every changed call
                // running so each keeps its slot.
                for (i in 0..4) {
                    invalid = invalid or composer.changed(replacementParams[i])
                }
                var rememberedValue3 = composer.rememberedValue()
                if (invalid || rememberedValue3 === Composer.Empty) {
                    rememberedValue3 = MessageRoomProfileTapHandler(
                        profileTapState,
                        gradientState,
                        profileSelectionState,
                        profileDetailState,
                        gradientOffsetState
                    )
                    composer.updateRememberedValue(rememberedValue3)
                }
                composer.endReplaceableGroup()
                val onProfileTapAction = rememberedValue3 as Function3<*, *, *, *>
                // gradientOffsetState and gradientState are used under these local names, both as
                // change keys and as the arguments of MessageRoomGradientHandler.
                val selectedBackgroundFilePath = gradientOffsetState
                val selectedCollageFile = gradientState
                composer.startReplaceableGroup(511388516)
                val changed4 =
                    composer.changed(selectedBackgroundFilePath) or composer.changed(
                        selectedCollageFile
                    )
                var rememberedValue4 = composer.rememberedValue()
                if (changed4 || rememberedValue4 === Composer.Empty) {
                    rememberedValue4 = MessageRoomGradientHandler(
                        selectedBackgroundFilePath,
                        selectedCollageFile
                    )
                    composer.updateRememberedValue(rememberedValue4)
                }
                composer.endReplaceableGroup()
                val onGradientSetState = rememberedValue4 as Function2<*, *, *>
                // This handler is not remembered, so a new one over the activity and chatRoomState
                // is made on every composition.
                val onMessageFacebookExposureState =
                    MessageRoomProfileShowHandler(activity, chatRoomState)
                ProfileContent(
                    null,
                    shouldDisplayFacebookExposureLink,
                    onProfileTapAction,
                    onGradientSetState,
                    onMessageFacebookExposureState,
                    composer,
                    0,
                    1
                )
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
        } else {
            // Any other index opens and closes an empty group, so nothing is rendered but the
            // group structure stays balanced.
            composer.startReplaceableGroup(1970443292)
            composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
