/*
 * A centred column of two texts whose strings come from the imported resources.R; only the retry
 * text responds to taps.
 */
package retry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.util.clickableRipple
import resources.R

/** Shown when a screen's load failed: the network error and a retry control that calls [onRetry]. */
@Composable
fun RetryContent(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.error_network))
        // clickableRipple sits on this text alone, so taps elsewhere do nothing; each tap calls
        // onRetry, and the caller decides what retrying does.
        Text(stringResource(R.string.retryLabel), modifier = Modifier.clickableRipple(onClick = onRetry))
    }
}
