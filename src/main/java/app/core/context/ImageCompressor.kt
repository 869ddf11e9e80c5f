/*
 * Resizes an image read from a Uri and writes it as a JPEG, PNG or WEBP file. The setters store
 * settings and return the same instance for chaining. compress passes those settings to
 * compressImage, which creates the output directory, derives the file name, decodes a
 * down-sampled, EXIF-corrected and scaled bitmap, and then saves it. A decode, rotation or save
 * failure ends as a null result, while a null Uri throws. Defaults are a 1080-pixel longest side,
 * quality 80, JPEG and the app's external pictures directory, whose lookup with !! throws when
 * that directory is unavailable.
 */
package app.core.context

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.roundToInt

class ImageCompressor(private val context: Context) {
    /**
     * Stays null until setImageUri is called; calling compress without it throws a
     * NullPointerException while the output name is built.
     */
    private var imageUri: Uri? = null

    // set default max size to 1080 for width or height
    private var maxSize = 1080

    // set default clean quality to 80
    private var quality = 80

    // set default compress format to JPEG
    private var outputFormat = Bitmap.CompressFormat.JPEG

    // set default output directory to the app's external pictures directory
    private var outputDirPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath

    fun setImageUri(imageUri: Uri): ImageCompressor {
        this.imageUri = imageUri
        return this
    }

    fun setMaxSize(maxSize: Int): ImageCompressor {
        this.maxSize = maxSize
        return this
    }

    fun setQuality(quality: Int): ImageCompressor {
        this.quality = quality
        return this
    }

    /**
     * Matching is exact and case-sensitive, so any other string leaves the current format
     * unchanged.
     */
    fun setOutputFormat(format: String): ImageCompressor {
        when (format) {
            "JPEG" -> outputFormat = Bitmap.CompressFormat.JPEG
            "PNG" -> outputFormat = Bitmap.CompressFormat.PNG
            "WEBP" -> outputFormat = Bitmap.CompressFormat.WEBP
        }

        return this
    }

    fun setOutputDirPath(outputDirPath: String): ImageCompressor {
        this.outputDirPath = outputDirPath
        return this
    }

    fun compress(): File? {
        return compressImage( maxSize, quality, outputFormat, outputDirPath, imageUri)
    }

    /**
     * The path is derived before decoding, and saveBitmap overwrites any file already at that
     * path.
     */
    fun compressImage(reqSize: Int, quality: Int, compressFormat: Bitmap.CompressFormat?, dirPath: String?, uri: Uri?): File? {
        val fileDir = File(dirPath)

        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val filePath = buildOutputPath(compressFormat, dirPath, uri)
        val bitmap = decodeSampledBitmap(reqSize, uri) ?: return null
        if (!saveBitmap(bitmap, compressFormat, quality, filePath)) return null

        return File(filePath)
    }

    fun decodeSampledBitmap(reqSize: Int, uri: Uri?): Bitmap? {
        // Pick a sample size from the bounds held in options
        val options = BitmapFactory.Options()
        // The first pass reads only the dimensions, not the pixels. Example with reqSize 1080 and
        // a 4000x3000 image: the ratios round to 3 and 4, and the smaller value 3 is taken.
        // BitmapFactory rounds this down to the power of two 2, so the second pass decodes
        // 2000x1500.
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
        val outHeight = options.outHeight
        val outWidth = options.outWidth
        options.inSampleSize = 1
        if (outHeight > reqSize || outWidth > reqSize) {
            val heightRatio = (outHeight / reqSize.toFloat()).roundToInt()
            val widthRatio = (outWidth / reqSize.toFloat()).roundToInt()
            options.inSampleSize = if (heightRatio >= widthRatio) widthRatio else heightRatio
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val contentResolver: ContentResolver? = context.contentResolver
        // A second stream is opened because the bounds pass used up the first one. After this full
        // decode, options.outWidth and outHeight hold the sampled size.
        val istm: InputStream? = contentResolver?.openInputStream(uri!!)
        var tempBitmap: Bitmap? =
            BitmapFactory.decodeStream(istm, null, options)
        istm?.close()
        // EXIF is read from a separate file descriptor; if openFileDescriptor returns null, the !!
        // below throws.
        val fdt: ParcelFileDescriptor? = contentResolver?.openFileDescriptor(uri!!, "r")
        val fdg: FileDescriptor? = fdt?.fileDescriptor

        // Check exif orientation
        val orientation: Int = getExifOrientation(fdg!!)
        fdt?.close()
        // An image with no orientation tag reads as 0, not ORIENTATION_NORMAL, so it also enters
        // here, and rotateBitmap returns it unchanged.
        if (orientation != ExifInterface.ORIENTATION_NORMAL) {
            tempBitmap = rotateBitmap(tempBitmap, orientation) ?: return null
            // A 90 or 270 degree turn swaps width and height, so the stored size is refreshed from
            // the rotated bitmap before scaling.
            options.outHeight = tempBitmap!!.height
            options.outWidth = tempBitmap.width
        }
        if (tempBitmap == null) return null
        else {
            val imgHeight = options.outHeight
            val imgWidth = options.outWidth
            val ratio: Float = imgWidth.toFloat() / imgHeight.toFloat()
            // resize the bitmap
            val deviceWidth: Int
            val deviceHeight: Int
            // The longer side is set to reqSize whether the image is larger or smaller, so small
            // images are enlarged. Example: 2000x1500 gives a ratio of 1.333, a width of 1080 and
            // a height of round(1080 / 1.333) = 810. A square or portrait image takes the else
            // branch, with a height of 1080.
            if (imgWidth > imgHeight) {
                deviceWidth = reqSize
                deviceHeight = (deviceWidth / ratio).roundToInt()
            } else {
                deviceHeight = reqSize
                deviceWidth = (deviceHeight / (1 / ratio)).roundToInt()
            }
            val bitmap: Bitmap? = Bitmap.createScaledBitmap(tempBitmap, deviceWidth, deviceHeight, true)
            // createScaledBitmap can return the same bitmap when the size is unchanged, and
            // recycling it then would destroy the result.
            if(bitmap != tempBitmap) {
                tempBitmap!!.recycle()
            }
            return bitmap
        }
    }

    fun buildOutputPath(format: Bitmap.CompressFormat?, dirPath: String?, uri: Uri?): String {
        // A null format throws here. Only the name up to the first dot is kept. Example: a Uri
        // path ending in photo.final.heic gives photo.jpg for JPEG or photo.png for PNG, and a
        // content path ending in media/42 gives 42.jpg.
        val extension = "." + format!!.name.lowercase().replace("jpeg", "jpg")
        val inputFileName: String = File(uri?.path).name
        val dotIndex = inputFileName.indexOf('.')
        var newFileName: String

        if (dotIndex == -1) {
            // 원본 파일 이름이 확장자가 없는 경우
            newFileName = inputFileName + extension
        } else {
            // 원본 파일 이름에 확장자가 있는 경우
            newFileName = inputFileName.substring(0, dotIndex) + extension
        }

        return  dirPath + File.separator + newFileName
    }

    fun rotateBitmap(bitmap: Bitmap?, orientation: Int): Bitmap? {
        return try {
            val matrix = Matrix()
            // Flips use a negative scale, while transpose and transverse combine a quarter turn
            // with a horizontal mirror.
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> return bitmap
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(180F)
                    matrix.postScale(-1F, 1F)
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90F)
                    matrix.postScale(-1F, 1F)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F)
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90F)
                    matrix.postScale(-1F, 1F)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
                else -> return bitmap
            }
            // The source is recycled once the transformed copy exists, so callers must use only
            // the returned bitmap. Any exception returns null, and compressImage then returns
            // null.
            val bmRotated: Bitmap? = bitmap?.let { Bitmap.createBitmap(it, 0, 0, bitmap.width, bitmap.height, matrix, true) }
            if(bitmap != null) {
                bitmap.recycle()
            }
            bmRotated
        }
        catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    /**
     * A missing tag gives 0. An IOException while reading gives 1, which is ORIENTATION_NORMAL, so
     * an unreadable header leaves the image unrotated.
     */
    fun getExifOrientation(path: FileDescriptor): Int {
        var exif: ExifInterface? = null
        // Read the image's exif data
        try {
            exif = ExifInterface(path)
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }
        // Return the orientation
        return exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0 /* Unknown */) ?: 1
    }

    /**
     * Errors are printed, not thrown, and give false, so compressImage returns null. A null format
     * leaves an empty file at filePath and gives false.
     */
    fun saveBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat?,
        quality: Int,
        filePath: String
    ): Boolean {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(filePath)
            if (format != null) {
                // compress returns false when encoding fails. PNG ignores the quality value
                // because it is lossless.
                return bitmap.compress(format, quality, fos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos?.flush()
            fos?.close()
        }
        return false
    }
}
