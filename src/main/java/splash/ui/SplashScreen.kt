/*
 * Draws the splash screen as stacked Box children: a full-screen cropped background, a centered
 * column with a Lottie logo animation above a title image, and a loading image pinned to the
 * bottom. The Lottie composition is loaded from a raw resource, and its animated progress drives
 * the logo. Later children in the Box paint over earlier ones.
 */
package splash.ui

import android.content.res.Resources
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun SetUI() {
    // The composition loads asynchronously and stays null until ready, so the animation draws
    // nothing at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash))


    // Progress animates from 0 to 1, playing once by default, and restarts when the composition
    // arrives.
    val progress by animateLottieCompositionAsState(
        composition = composition,
    )

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val drawableBg: Int? = try {
            R.drawable.splash_bg
        } catch (ex: Resources.NotFoundException) {
            Log.e("ResourceError", "Resource not found: $ex")
            null
        }

        // The background is drawn first so the logo and loading image paint on top of it.
        drawableBg?.let {
            Image( //// 배경 이미지
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = it),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }


        // wrapContentSize sizes the column to its children (210 by 140+4+34+22 = 200 dp), and that
        // block is then centered in the Box.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Progress is passed as a lambda, so each frame reads the latest value.
            LottieAnimation(  //// 레로고 애니메이션
                composition,
                { progress },
                modifier = Modifier
                    .width(210.dp)
                    .height(140.dp)
            )

            Spacer(modifier = Modifier.height(4.dp))

            Image(
                modifier = Modifier
                    .width(210.dp)
                    .height(34.dp),
                painter = painterResource(id = R.drawable.splash_title),
                contentDescription = null,
            )

            // This trailing gap is part of the centered height, so the visible logo and title sit
            // 11 dp above true center.
            Spacer(modifier = Modifier.height(22.dp))
        }

        // Padding after align keeps the image 32 dp above the bottom edge.
        Image( ////// 로딩 중
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            painter = painterResource(id = R.drawable.splash_loading),
            contentDescription = null,
        )
    }
}
