/*
 * Shows a modal Compose dialog with a title, a message and one confirm button, hosted in a
 * ComposeView. onCreate picks a title-less style with the app's dialog theme before the dialog
 * exists, onStart blocks back-press and outside-tap dismissal and sizes the window, and
 * onCreateView builds the white card. The confirm button is the only control, and pressing it runs
 * whatever lambda is stored in action at composition time.
 */
package app.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.IndicatorTheme
import app.res.StringIds
import app.sentinel.AppText
import app.theme.AppColors
import app.theme.AppTheme
import app.ui.AppPrimaryButton
import app.ui.util.create

/**
 * 社交认证对话框
 */
class SocialAuthenticateDialog : BaseDialogFragment() {

    /**
     * Confirm callback, a no-op by default. It is a plain field that is not saved in the Bundle,
     * so a dialog recreated by the system starts with the no-op again until a caller sets it.
     */
    var action: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it sits in onCreate
        // rather than onStart.
        setStyle(STYLE_NO_TITLE, IndicatorTheme.dialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // The block runs only when a dialog object exists; otherwise these window settings are
        // skipped.
        dialog?.run {
            // With the next line, neither the back key nor a tap outside the card closes the
            // dialog.
            isCancelable = false
            setCanceledOnTouchOutside(false)
            // The window spans the full screen width and wraps its height, while the card inside
            // keeps its own fixed width.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // The returned ComposeView is the fragment's root view, and the block below is its
        // content.
        return this.create {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Background is applied before padding, so the 16dp inset lies inside the white
                // rounded area.
                Column(
                    modifier = Modifier
                        .width(336.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AppText(
                        text = stringResource(StringIds.socialAuthenticateTitle),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp),
                        color = AppColors.color11,
                        fontSize = 14.dp,
                        textAlign = TextAlign.Center
                    )
                    AppText(
                        text = stringResource(StringIds.socialAuthenticateMessage),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 20.dp),
                        color = AppColors.color12,
                        fontSize = 14.dp,
                        textAlign = TextAlign.Center
                    )
                    AppTheme.NoRippleTheme {
                        // The property's value at the time of composition is passed here;
                        // assigning action later does not by itself recompose this button.
                        AppPrimaryButton(
                            text = stringResource(StringIds.socialAuthenticateConfirm),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp),
                            shape = RoundedCornerShape(25.dp),
                            fontSize = 16.dp,
                            action = action
                        )
                    }
                }
            }
        }
    }
}
