package app.storage

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the crop screen is handed under "KEY_CROP_REQUEST": the image to crop and where to write the result. */
@Parcelize
data class CropRequest(
    val uri: Uri,
    val resultUrl: Uri
) : Parcelable
