/*
 * Shows a vertical menu of media choices and reports the tapped choice to the caller as a
 * MediaAction. The EditOption passed in decides the title and which buttons appear, and the
 * composable keeps no state of its own. Camera and photo buttons always show, video shows for any
 * option other than Option1, and delete shows only for Option3.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.R
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.util.SingleClickContent
import app.ui.HoneyPrimaryButton
import com.zaldebex.global.feature_edit_profile.EditOption

/**
 * onAction defaults to a no-op, so a caller that omits it gets buttons that do nothing when
 * tapped.
 */
@Composable
fun PhotoConfirm(
    indexState: EditOption,
    onAction: (MediaAction) -> Unit = {}
) {
    // navigationBarsPadding keeps the last button clear of the system navigation bar at the bottom
    // of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each click is routed through the one SingleClickListener of SingleClickContent, so every
        // action is sent via that listener rather than straight to onAction.
        SingleClickContent { singleClick ->
            Spacer(Modifier.height(20.dp))
            // Option1 gets the photo title, and every other option gets the media title, which
            // matches the extra video button shown for those options below.
            HoneyText(
                text = if (indexState == EditOption.Option1) {
                    stringResource(R.string.photo_confirm_photo_title)
                } else {
                    stringResource(R.string.photo_confirm_media_title)
                },
                modifier = Modifier.padding(horizontal = 21.dp, vertical = 0.dp),
                color = HoneyColors.color8,
                fontSize = 15.dp,
                fontWeight = HoneyFontWeight.Regular
            )
            Spacer(Modifier.height(20.dp))
            // Each optional button below has its own 8 dp spacer placed inside its condition, so a
            // hidden button leaves no extra gap between the ones that show.
            HoneyPrimaryButton(
                text = stringResource(R.string.photo_confirm_camera),
                onClick = {
                    singleClick.onSingleClick {
                        onAction(MediaAction.CAMERA)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 16.dp, vertical = 0.dp)
            )
            Spacer(Modifier.height(8.dp))
            HoneyPrimaryButton(
                text = stringResource(R.string.photo_confirm_photo),
                onClick = {
                    singleClick.onSingleClick {
                        onAction(MediaAction.PHOTO)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 16.dp, vertical = 0.dp)
            )
            // Video shows whenever indexState is not Option1. For Option1 the menu has camera and
            // photo only, and for Option3 it has camera, photo, video and delete.
            if (indexState != EditOption.Option1) {
                Spacer(Modifier.height(8.dp))
                HoneyPrimaryButton(
                    text = stringResource(R.string.photo_confirm_video),
                    onClick = {
                        singleClick.onSingleClick {
                            onAction(MediaAction.VIDEO)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                )
            }
            // This test is separate from the video test, so Option3 passes both and shows video
            // and then delete, in that order.
            if(indexState == EditOption.Option3) {
                Spacer(Modifier.height(8.dp))
                HoneyPrimaryButton(
                    text = stringResource(R.string.photo_confirm_delete),
                    onClick = {
                        singleClick.onSingleClick {
                            onAction(MediaAction.DELETE)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                )
            }
            // The 16 dp bottom gap follows whichever button was added last.
            Spacer(Modifier
                .height(16.dp))
        }
    }
}
