// Stand-in for the Croppy image-crop screen (com.club5678.imagecrop): no frame is dragged here, so it
// crops the whole image. It reads the CropRequest handed under "KEY_CROP_REQUEST", writes the image
// read from its uri to its resultUrl with the platform's Bitmap calls, and finishes RESULT_OK with
// resultUrl as the data; it ends cancelled only when the source can't be read or the result written.
package com.club5678.imagecrop.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import app.storage.CropRequest
import java.io.ByteArrayOutputStream
import java.io.File

class CroppyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        val request = intent.getParcelableExtra("KEY_CROP_REQUEST", CropRequest::class.java)
        val bitmap = request?.let { runCatching { contentResolver.openInputStream(it.uri)?.use(BitmapFactory::decodeStream) }.getOrNull() }
        if (request != null && bitmap != null) {
            val format = if (request.resultUrl.toString().endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            val bytes = ByteArrayOutputStream().also { bitmap.compress(format, 100, it) }.toByteArray()
            val target = request.resultUrl
            val written = runCatching {
                (if (target.scheme == "file") File(target.path!!).outputStream() else contentResolver.openOutputStream(target))?.use { it.write(bytes) }
            }.getOrNull()
            if (written != null) setResult(RESULT_OK, Intent().setData(request.resultUrl))
        }
        finish()
    }
}
