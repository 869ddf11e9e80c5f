/*
 * Shrinks an image given by a content Uri, turns it upright and writes it to a file. The chained
 * setters fill shared fields. compress passes those fields to compressToFileSource. That method
 * builds the output path with setFileNameBySource, gets a decoded, rotated and rescaled bitmap
 * from getFinalImage, and writes it with saveBitmap. getFinalImage opens the source three times:
 * once to read only the bounds, once to decode with subsampling, and once through a file
 * descriptor to read the EXIF orientation.
 */
package app.upload

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

class ImageCompressor(private val context: Context) {
    /**
     * setOutputFormat changes this only for the exact strings "JPEG" or "PNG"; any other string
     * keeps the current value.
     */
    private var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    /**
     * Passed straight to Bitmap.compress, which ignores it for lossless PNG.
     */
    private var quality: Int = 80
    /**
     * Resolved once, at construction, to the app's own pictures folder; setOutputDir replaces it.
     */
    private var outputDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath
    /**
     * Stays null until setImageUri is called, so that call must come before compress.
     */
    private var imageUri: Uri? = null

    /**
     * Target length in pixels for the longer side of the result.
     */
    private var maxSize: Int = 1080

    private fun setFileNameBySource(
        format: Bitmap.CompressFormat?,
        outputDir: String,
        resource: Uri?
    ): String {
        // The name is the last segment of the Uri path, so resource and its path must be non-null
        // or the !! throws.
        val imageName = File(resource?.path!!).name
        // JPEG becomes ".jpg" and other formats use their lowercased name, e.g. PNG gives ".png".
        val ext = "." + format!!.name.lowercase().replace("jpeg", "jpg")
        val firstDot = imageName.indexOf('.')
        var imageWithoutExt = imageName
        // The name is cut at the first dot, so "a.b.png" written as JPEG gives "a.jpg" inside
        // outputDir.
        if (firstDot != -1) {
            imageWithoutExt = imageName.substring(0, firstDot)
        }
        return outputDir + File.separator + imageWithoutExt + ext
    }

    /**
     * Yields ORIENTATION_UNDEFINED when the tag is absent, and ORIENTATION_NORMAL when reading
     * throws IOException, so unreadable metadata means no rotation.
     */
    private fun getOrientation(srcBytes: FileDescriptor?): Int {
        return try {
            val ei = ExifInterface(srcBytes!!)
            ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        } catch (e: IOException) {
            e.printStackTrace()
            ExifInterface.ORIENTATION_NORMAL
        }
    }

    /**
     * Each EXIF value maps to a rotation, with a mirror added by postScale after the rotation for
     * the flipped cases. Undefined or unknown values return the input unchanged. After a rotation
     * the input bitmap is recycled, so the caller must only use the returned one. Any exception
     * gives null.
     */
    private fun rotateImageIfRequired(bitmap: Bitmap?, orientation: Int): Bitmap? {
        return try {
            val rotationMatrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> return bitmap
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> rotationMatrix.setScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotationMatrix.setRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    rotationMatrix.setRotate(180f)
                    rotationMatrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    rotationMatrix.setRotate(90f)
                    rotationMatrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> rotationMatrix.setRotate(90f)
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    rotationMatrix.setRotate(-90f)
                    rotationMatrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> rotationMatrix.setRotate(-90f)
                else -> return bitmap
            }
            val rotatedBitmap: Bitmap? =
                if (bitmap != null) Bitmap.createBitmap(
                    bitmap,
                    0, 0, bitmap.width, bitmap.height, rotationMatrix, true
                ) else null
            // The rotated copy is a new bitmap, so the source is freed here to hold only one
            // full-size bitmap.
            bitmap?.recycle()
            return rotatedBitmap
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    @SuppressLint("NewApi")
    fun compress(): File? {
        val image = compressToFileSource(
            maxSize,
            quality,
            format,
            outputDir,
            imageUri
        )
        return image
    }

    /**
     * Returns a bitmap whose longer side is exactly maxSize, or null when decoding or rotation
     * fails.
     */
    fun getFinalImage(maxSize: Int, imageUri: Uri?): Bitmap? {
        val options = BitmapFactory.Options()
        // Read image size without loading bitmap to avoid OutOfMemory error
        options.inJustDecodeBounds = true
        context.contentResolver?.openInputStream(imageUri!!)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
        var scale = 1
        // For a 4000x3000 source and maxSize 1080: 3000/1080 rounds to 3 and 4000/1080 rounds to
        // 4, so inSampleSize is the smaller, 3.
        if (options.outHeight > maxSize || options.outWidth > maxSize) {
            val scaleXExt =
                ((options.outHeight * 1.0f) / maxSize)
                    .roundToInt()
            val scaleYExt =
                ((options.outWidth * 1.0f) / maxSize)
                    .roundToInt()
            scale = Math.min(scaleXExt, scaleYExt)
        }
        options.inSampleSize = scale
        options.inJustDecodeBounds = false
        // The bounds pass consumed the first stream, so a fresh one is opened for the real decode.
        val inputStream = context.contentResolver?.openInputStream(imageUri!!)
        var bitmap = inputStream?.use { BitmapFactory.decodeStream(it, null, options) }

        // Rotate bitmap if required... EXIF meta stores the rotation of the image taken
        val fd =
            context.contentResolver?.openFileDescriptor(imageUri!!, "r")
        val source = fd?.fileDescriptor
        val orientation = getOrientation(source)
        fd?.close()
        // UNDEFINED also enters here; rotateImageIfRequired then returns the same bitmap. The
        // sizes are reread because a 90° turn swaps width and height.
        if (orientation != ExifInterface.ORIENTATION_NORMAL) {
            bitmap = rotateImageIfRequired(bitmap, orientation)
            options.outWidth = bitmap?.width ?: return null
            options.outHeight = bitmap?.height ?: return null
        }
        if (bitmap == null) {
            return null
        }
        // Without rotation, outWidth and outHeight already hold the decoded, subsampled size after
        // the second decode, not the source size.
        val actualWidth = options.outWidth
        val actualHeight = options.outHeight
        var desiredWidth = 0
        var desiredHeight = 0
        val aspectRatio = actualWidth.toFloat() / actualHeight
        val targetRatio = 1 / aspectRatio
        // A 1333x1000 bitmap gives aspect 1.333 and 1080x810. A 1000x1333 one gives 810x1080.
        // Smaller images are enlarged the same way.
        if (actualWidth > actualHeight) {
            desiredWidth = maxSize
            desiredHeight = (maxSize / aspectRatio).roundToInt()
        } else {
            desiredHeight = maxSize
            desiredWidth = (maxSize / (targetRatio)).roundToInt()

        }
        var intermediate =
            Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true)
        // createScaledBitmap may return the same instance when the size is unchanged, so only a
        // distinct source is recycled.
        if (intermediate != bitmap) {
            bitmap.recycle()
        }
        return intermediate
    }


    fun compressToFileSource(
        maxSize: Int, quality: Int, format: Bitmap.CompressFormat?,
        outputDir: String?, source: Uri?
    ): File? {
        // outputDir must be non-null. mkdirs creates any missing parent folders.
        val outputDirectory = File(outputDir!!)
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs()
        }
        val outputName = setFileNameBySource(format, outputDir, source)
        val intermediate = getFinalImage(maxSize, source)
            ?: return null
        val outputFile = File(outputName)
        // An older file with the same name is removed so the existence check below reflects this
        // write.
        outputFile.delete()
        saveBitmap(intermediate, format, quality, outputName)
        return if (outputFile.exists()) outputFile else null
    }

    fun setOutputDir(outputDirPath: String): ImageCompressor {
        this.outputDir = outputDirPath
        return this
    }

    /**
     * Matching is exact and case-sensitive.
     */
    fun setOutputFormat(outputFormat: String): ImageCompressor {
        if (outputFormat == "JPEG") {
            format = Bitmap.CompressFormat.JPEG
        } else if (outputFormat == "PNG") {
            format = Bitmap.CompressFormat.PNG
        }
        return this
    }

    fun setQuality(quality: Int): ImageCompressor {
        this.quality = quality
        return this
    }

    fun setImageUri(imageUri: Uri): ImageCompressor {
        this.imageUri = imageUri
        return this
    }

    fun setMaxSize(maxSize: Int): ImageCompressor {
        this.maxSize = maxSize
        return this
    }

    fun saveBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat?,
        quality: Int,
        filePath: String
    ) {
        // If the file cannot be opened, the method returns without writing, and the caller sees no
        // file.
        lateinit var outputStream: FileOutputStream
        try {
            outputStream = FileOutputStream(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            bitmap.compress(format, quality, outputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs after both success and failure of compress, so the stream is always flushed and
            // closed once opened.
            outputStream.flush()
            outputStream.close()
        }
    }
}
