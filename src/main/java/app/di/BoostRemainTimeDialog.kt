/*
 * Shows a dialog for a running boost with a circular ring whose fill tracks the share of boost
 * time left, the boost image inside it, a remaining-time row and two description lines. The ring
 * is driven by the remaining time collected from ItemStateHolder. The visible time text comes from
 * the caller's liveTimeString, so the two are updated independently. Nothing is emitted unless
 * isLive is true.
 */
package app.di

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.designsystem.progress.HoneyCircleProgressBar
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton
import app.ui.util.ThrottleLaunchedEffect
import component.dialog.CustomConfirmDialog

@Composable
fun BoostRemainTimeDialog(
    isLive: Boolean,
    liveTimeString: String,
    dismiss: () -> Unit,
) {
    // When isLive is false the composable draws nothing, so the caller does not need to hide it
    // separately.
    if (isLive) {
        val liveTimeAsStringState = ItemStateHolder.boostRemainTime.collectAsState()

        // Starts at 1 (a full ring) and is remembered across recompositions, so the last computed
        // share stays until the effect assigns a new one.
        var progress by remember { mutableFloatStateOf(1f)}

        // Keyed on the collected remaining time, so a new value can rerun the block, subject to
        // ThrottleLaunchedEffect's throttling. The block divides the value it receives as alive by
        // boostTime. For example, alive 30 with boostTime 60 gives progress 0.5, a half-filled
        // ring.
        ThrottleLaunchedEffect(key = liveTimeAsStringState.value) { alive ->
            val itemInfo = ItemStateHolder.currentItemInfo()

            // Share of the boost time that is still left; full when no item info is known
            progress = if (itemInfo != null) (alive as Float) / itemInfo.boostInfo.boostTime else 1f
        }

        // The dialog's own dismissal and the confirm button both call the same dismiss, so closing
        // either way has the same effect. The confirm slot's parameter is ignored.
        CustomConfirmDialog(
            dismiss = dismiss,
            confirmContent = { _ ->
                HoneyPrimaryButton(
                    modifier = Modifier
                    .fillMaxWidth(),
                    text = stringResource(StringIds.confirmButtonText),
                    shape = RoundedCornerShape(25.dp),
                    onClick = dismiss,
                )
            },
            bodyContent = {
                Box(
                    modifier = Modifier.size(100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Box draws its children in order, so the ring goes first and the circle and
                    // image cover its centre. The ring fills 100 dp with a 7 dp stroke. The 86 dp
                    // circle leaves (100 - 86) / 2 = 7 dp on each side, matching the stroke width,
                    // so the ring band stays visible around it.
                    HoneyCircleProgressBar(
                        modifier = Modifier.fillMaxSize(),
                        targetProgress = progress,
                        strokeWidth = 7.dp,
                    )

                    // Fills the whole 86 dp canvas with a color6 circle, and the fully rounded
                    // shadow shape gives it a soft edge against the ring.
                    Canvas(
                        modifier = Modifier
                            .size(86.dp)
                            .shadow(1.dp, RoundedCornerShape(100.dp))
                    ) {
                        drawCircle(
                            color = HoneyColors.color6
                        )
                    }

                    // At 80 dp the image sits 3 dp inside the 86 dp circle on each side, so the
                    // circle shows as a thin border.
                    Image(
                        painter = painterResource(DrawableIds.boost_image),
                        contentDescription = "boost image",
                        modifier = Modifier.size(80.dp)
                    )
                }

                Spacer(Modifier.height(12.dp))

                HoneyText(
                    text = stringResource(StringIds.boostTitle),
                    color = HoneyColors.color8,
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Regular,
                    textAlign = TextAlign.Center,
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The label and the caller-provided time string sit side by side with an 8 dp
                    // gap. This time is the passed-in text, not the collected value that drives
                    // the ring.
                    HoneyText(
                        text = stringResource(StringIds.remainTimeLabel),
                        color = HoneyColors.color8,
                        fontSize = 20.dp,
                        fontWeight = HoneyFontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.width(8.dp))
                    HoneyText(
                        text = liveTimeString,
                        color = HoneyColors.color8,
                        fontSize = 20.dp,
                        fontWeight = HoneyFontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }

                Spacer(Modifier.height(16.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(HoneyColors.color19)
                )

                Spacer(Modifier.height(12.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The description lines are start-aligned in a full-width column, unlike the
                    // centred title, and use the lighter color11 at a smaller size.
                    HoneyText(
                        text = stringResource(StringIds.descriptionLine1),
                        color = HoneyColors.color11,
                        fontSize = 14.dp,
                        fontWeight = HoneyFontWeight.Regular,
                        textAlign = TextAlign.Start,
                    )

                    Spacer(Modifier.height(4.dp))

                    HoneyText(
                        text = stringResource(StringIds.descriptionLine2),
                        color = HoneyColors.color11,
                        fontSize = 14.dp,
                        fontWeight = HoneyFontWeight.Regular,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        )
    }
}
