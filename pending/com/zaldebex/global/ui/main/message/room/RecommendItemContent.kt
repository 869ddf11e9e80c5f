/*
 * Renders one chip in a horizontal row of recommended messages. The chip is a rounded, shadowed,
 * bordered box framed by 4 dp spacers, with an extra 11 dp spacer before the first item. Clicking
 * it sends the item's text through AutoMessageClick. The box is emitted directly as a layout node
 * with a centered box measure policy, and AppText is its only child. Recomposition is skipped when
 * the scope and index are unchanged.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.zaldebex.global.core.model.core_message_chat_model.RecommendMessagesItemV2Model
import messageroom.ChatRoomState
import modifiers.clickableWithRipple
import theme.BorderColor
import theme.ChipBackgroundColor
import theme.ChipTextColor
import theme.ShadowColor
import typography.AppFont
import typography.AppText

/**
 * items must be the list the row was sized with, since each item is read from it by index.
 */
class RecommendItemContent(
    val items: List<RecommendMessagesItemV2Model>,
    val activity: MessageRoomActivity,
    val chatRoomState: State<ChatRoomState>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller leaves the scope bits at 0, the composer is asked whether the scope
        // changed, and dirty records 4 for changed or 2 for same.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(lazyItemScope)) 4 else 2)
        }
        // The index is handled the same way: if index is still 3 from the last composition, 16 is
        // recorded, and a new index records 32.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips the item when neither the scope nor the index changed.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            // Throws if index is outside items.
            val autoText = items[index]
            composer.startReplaceableGroup(1004139371)
            // The leading 11 dp spacer is emitted only for index 0. It sits inside its own group,
            // so items with and without it keep aligned slots.
            if (index == 0) {
                Spacer(Modifier.width(Dp(11f)), composer, 6)
            }
            composer.endReplaceableGroup()
            val companion = Modifier
            val spacing = 4f
            Spacer(companion.width(Dp(spacing)), composer, 6)
            val borderWidth = 1f
            val shadowElevation = Dp(borderWidth)
            // A radius of 18.5 dp is half of the 37 dp height set below, so both ends of the chip
            // are fully rounded.
            val cornerRadius = 18.5f
            // The clip applies only to the modifiers after it. So the shadow before it stays
            // outside the clip, while the border and background follow the rounded shape.
            val modifier = companion
                .shadow(shadowElevation, RoundedCornerShape(Dp(cornerRadius)), ambientColor = ShadowColor)
                .height(Dp(37f))
                .clip(RoundedCornerShape(Dp(cornerRadius)))
                .border(Dp(borderWidth), BorderColor, RoundedCornerShape(Dp(cornerRadius)))
                .background(ChipBackgroundColor)
            val verticalPadding = Dp(8f)
            // The padding sits inside the background, so 37 − 2 × 8 = 21 dp of the height remain
            // for the text.
            val paddedModifier = modifier.padding(horizontal = Dp(12f), vertical = verticalPadding)
            val textSize = 15f
            // A new AutoMessageClick for this item is created on each composition.
            val clickableModifier = paddedModifier.clickableWithRipple(
                Dp(textSize),
                onClick = AutoMessageClick(activity, autoText)
            )
            val center = Alignment.Center
            composer.startReplaceableGroup(733328855)
            // Centers the text inside the chip; false leaves the minimum constraints unpropagated
            // to the child.
            val policy = rememberBoxMeasurePolicy(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(clickableModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A layout node is created the first time this item is inserted; afterwards the
            // existing node is reused and only updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(policy, ComposeUiNode.SetMeasurePolicy)
            updater.set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // value remembered last time.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            AppText(
                autoText.autoText,
                null,
                ChipTextColor,
                Dp(textSize),
                null,
                AppFont.Default,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                AppFont.Default.`$stable` shl 15 or 0xc00,
                0,
                32722
            )
            // Closing runs in reverse order of opening: first the content group, then the node,
            // then the two groups opened around the measure policy.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The trailing 4 dp spacer leaves adjacent chips 8 dp apart.
            Spacer(companion.width(Dp(spacing)), composer, 6)
            if (index == MessageRoomStates.chatRoomState(chatRoomState).messageItems.size - 1) {
                Spacer(companion.width(Dp(11f)), composer, 6)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
