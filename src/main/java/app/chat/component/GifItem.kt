package app.chat.component

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_model.message.GifItemData
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple
import app.chat.component.HoneyLoadingContent
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest

@Composable
fun GifItem(
    gifData: GifItemData,
    onClickGifItem: () -> Unit,
) {
    val context = LocalContext.current

    val gifHeight = 100
    val dpWidth = (gifHeight * gifData.mediumGif.width)/gifData.mediumGif.height

    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    val request = ImageRequest.Builder(context)
        .data(gifData.mediumGif.url)
        .size(gifHeight)
        .build()

    val painter = rememberAsyncImagePainter(
        model = request,
        imageLoader = imageLoader,
    )

    Box(
        modifier = Modifier
            .size(dpWidth.dp, gifHeight.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(HoneyColors.color19)
            .clickableNoRipple { onClickGifItem() },
        contentAlignment = Alignment.TopStart
    ) {
        when (painter.state) {
            is AsyncImagePainter.State.Loading ->{
                HoneyLoadingContent(Modifier.align(Alignment.Center))
            }
            is AsyncImagePainter.State.Success->{
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
            else->{}
        }
    }
}
