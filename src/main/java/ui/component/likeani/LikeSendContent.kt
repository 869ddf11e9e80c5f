/*
 * Lays out the message card: an optional header row with a title and a toggle between translated
 * and original text, then the message body. The toggle's click goes through ToggleTextClick, which
 * updates modeState and stringState. On each composition this class reads both states through
 * getMode and getString, so the toggle label and the body follow whatever those states hold when
 * the card recomposes.
 */
package ui.component.likeani

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import app.ui.util.singleClick
import app.res.StringIds

/**
 * modeState and stringState are shared with ToggleTextClick, and the caller sets their starting
 * values. The first body text therefore comes from stringState, not from translatedText or
 * originalText.
 */
internal class LikeSendContent(
    private val compact: Boolean,
    private val noHeader: Boolean,
    private val showToggle: Boolean,
    private val singleClickListener: SingleClickListener,
    private val translatedText: String,
    private val originalText: String,
    private val onEmptyOriginal: () -> Unit,
    private val modeState: MutableState<TranslateMode>,
    private val stringState: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        // Padding depends on layout mode. For example, compact=false and noHeader=false give start
        // 16, top 4, end 0 and bottom 16, while either flag set gives 16 on every side. The body
        // text adds its own 16dp end padding.
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = if (compact || noHeader) 16.dp else 4.dp,
                end = if (compact || noHeader) 16.dp else 0.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With noHeader set, neither the title nor the toggle is drawn, whatever showToggle
            // says.
            if (!noHeader) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HoneyText(
                        text = stringResource(StringIds.message_title),
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = HoneyColors.color14,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Label
                    )

                    // The toggle appears only when the header is shown and showToggle is true.
                    if (showToggle) {
                        // The whole padded 34dp-high Box is the click target. Its click goes
                        // through singleClick to ToggleTextClick, which hands a ToggleTextAction
                        // to singleClickListener.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(34.dp)
                                .padding(horizontal = 16.dp, vertical = 0.dp)
                                .singleClick(
                                    onClick = ToggleTextClick(
                                        singleClickListener,
                                        translatedText,
                                        originalText,
                                        onEmptyOriginal,
                                        modeState,
                                        stringState
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            HoneyText(
                                text = when (getMode(modeState)) {
                                    TranslateMode.ORIGINAL -> stringResource(StringIds.translate)
                                    TranslateMode.TRANSLATE -> stringResource(StringIds.view_original)
                                },
                                color = HoneyColors.color10,
                                fontSize = 12.dp,
                                fontWeight = HoneyFontWeight.Label
                            )
                        }
                    }
                }
            }

            // The body always shows stringState's current value, never translatedText or
            // originalText directly. Its height is held between 66dp and 148dp.
            HoneyText(
                text = getString(stringState),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
                    .heightIn(66.dp, 148.dp),
                color = HoneyColors.color47,
                fontSize = 15.dp,
                fontWeight = HoneyFontWeight.Body
            )
        }
    }
}
