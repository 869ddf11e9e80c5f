/*
 * Both visible sections are drawn on the same private card: full width, 12 dp from the sides,
 * white with 12 dp rounded corners. The introduction card stacks the prompt in color10 at 14 above
 * the answer in color13 at 16, bold. The voice card shows only the voice's prompt.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import profile.content.ProfileContentMedia

/*
 * My profile's introduction and voice sections (in
 * MyProfileContent): a white card with the question ([prompt]) over my answer.
 */
@Composable
fun MyProfileAboutMe(introduce: String, prompt: String) {
    // The prompt comes first, so the question sits above the answer.
    MyProfileCard {
        HoneyText(text = prompt, color = HoneyColors.color10, fontSize = 14.dp)
        HoneyText(text = introduce, color = HoneyColors.color13, fontSize = 16.dp, fontWeight = HoneyFontWeight.Bold)
    }
}

/** The voice introduction's card with its question; no player is drawn here, so [onSeek] is not called. */
@Composable
fun MyProfileVoiceIntroduction(modifier: Modifier = Modifier, voice: ProfileContentMedia, onSeek: (Boolean) -> Unit) {
    MyProfileCard(modifier) {
        // A null prompt shows as empty text inside an otherwise padded card.
        HoneyText(text = voice.prompt.orEmpty(), color = HoneyColors.color13, fontSize = 16.dp)
    }
}

@Composable
private fun MyProfileCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The 12 dp horizontal padding comes before the background, so it lies outside the card. The
    // 12 dp padding after the background lies inside it, so text starts 12 dp in from the card's
    // edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(12.dp),
        content = content
    )
}
