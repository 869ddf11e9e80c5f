/*
 * Uploads one picked media item to an upload API, running the work in coroutines launched on the
 * supplied coroutine context. A video first gets a local file path from its URI. If its pixel
 * count is above 1080x1920, it is transcoded by sending an FFmpeg command over a channel to an
 * FfmpegExecutor. A preview frame is then taken at the chosen position, and the video and frame
 * are sent as multipart data. An image is compressed to JPEG and sent as the preview part alone.
 * Each result reaches the playerState callback with the item index and maxValue, and a nested
 * Builder gathers the constructor values.
 */
package app.upload

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import upload.media.MediaInfo
import upload.media.MediaType
import upload.media.UploadFileData2
import upload.media.UploadRequestData
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import upload.FfmpegExecutor
import upload.UploadResult
import service.UploadApi
import app.R
import com.zaldebex.global.common_util.extension.showToast

/**
 * memNo and uploadType go out as text parts on every request, while baseUrl and subUrl select the
 * service that each uploadMedia call creates.
 */
class VideoUploader(
    private val context: Context,
    private val coroutineContext: CoroutineContext,
    private val memNo: String,
    private val uploadType: String,
    private val baseUrl: String,
    private val subUrl: String
) {
    /**
     * Compares the pixel count with 1080*1920 = 2,073,600: a 3840x2160 video (8,294,400) is
     * transcoded, while a 1920x1080 one is reported as 0 and left untouched. uploadMedia treats a
     * callback value of 0 as success.
     */
    private suspend fun transcodeVideo(
        uploadFileData: UploadFileData2,
        ffmpegExecutor: FfmpegExecutor,
        channel: Channel<String>,
        callback: (Int) -> Unit
    ) {
        // Videos up to Full HD are uploaded as they are
        if (uploadFileData.resolution <= (1080 * 1920)) {
            callback(0)
            return
        }
        // The converted copy goes into the app's "upload" directory under a name made by
        // createTimestampName, separate from the source file.
        val output = MediaFileUtils.createFileInDir(
            context,
            "upload",
            MediaFileUtils.createTimestampName("upload-convert-video.mp4")
        ).absolutePath
        // The target size follows orientation: wider-than-tall sources get 1920:1080 and all
        // others get 1080:1920. +faststart moves the MP4 index to the start of the output file.
        val cmd =
            "-i ${uploadFileData.filePath} -vf scale=-${if (uploadFileData.isHorizontal) "1920:1080" else "1080:1920"} -movflags +faststart $output"
        // Transcoding runs elsewhere: the command string is handed over the channel and
        // ffmpegExecutor suspends until a result code comes back.
        channel.send(cmd)
        val ret = ffmpegExecutor.executeLocked(channel)
        // From here on, filePath points to the converted file, so the thumbnail and upload steps
        // send that file instead of the source.
        uploadFileData.filePath = output
        uploadFileData.resolution = (1080L * 1920)
        callback.invoke(ret)
    }

    /**
     * A video part is built only when path is non-null; image uploads pass null, so their request
     * carries only the preview image.
     */
    private fun createRequestData(
        path: String?,
        previewPath: String,
        fileType: String,
        duration: Long?
    ): UploadRequestData {
        val androidFile = if (path != null) File(path) else null
        val requestFile =
            androidFile?.let { ApiClient.createPart("videofile", it, "video/mp4") }

        val previewFile = File(previewPath)
        // The preview MIME subtype comes from the file extension with dots removed; if
        // getFileExtension returns ".jpg", the type is "image/jpg".
        val previewRequestFile = ApiClient.createPart(
            "imagefile",
            previewFile,
            "image/${MediaFileUtils.getFileExtension(previewFile.name).replace(".", "")}"
        )
        val textMediaType = "text/plain".toMediaTypeOrNull()
        val uploadTypeRequest = uploadType.toRequestBody(textMediaType)
        val memNoRequest = memNo.toRequestBody(textMediaType)
        val fileSize = MediaFileUtils.getFileSize(path)
        val fileTypeRequest = fileSize.toRequestBody(textMediaType)
        // duration is turned into text with toString, so a null duration is sent as the text
        // "null".
        val videoSizeRequest = duration.toString().toRequestBody(textMediaType)

        return UploadRequestData(
            path,
            previewPath,
            uploadTypeRequest,
            uploadType,
            memNoRequest,
            fileTypeRequest,
            fileSize,
            videoSizeRequest,
            previewRequestFile,
            requestFile
        )
    }

    /**
     * Fills filePath in place. A content URI is copied into file, and filePath is set only when
     * the copy reports no exception. A file URI uses its own path. Any other scheme leaves
     * filePath unchanged, and uploadMedia checks it for emptiness afterwards.
     */
    private fun resolveUploadPath(
        uploadFileData: UploadFileData2,
        mediaUri: Uri,
        file: File
    ) {
        when (mediaUri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                MediaFileUtils.copyUriToFile(context, mediaUri, file) { exception ->
                    if (exception == null) {
                        uploadFileData.filePath = file.path
                    }
                }
            }

            ContentResolver.SCHEME_FILE -> uploadFileData.apply {
                val uri = uploadFileData.uri
                // uploadFileData.uri is the same URI that uploadMedia passes in as mediaUri.
                uploadFileData.filePath = uri.path!!
            }
        }
    }

    /**
     * Compresses to JPEG at quality 90 with a max size of 1024 into the temp image directory. The
     * callback runs only when compress returns a file.
     */
    private fun compressImage2(
        mediaUri: Uri,
        callback: (String) -> Unit
    ) {
        val file = ImageCompressor(context)
            .setMaxSize(1024)
            .setQuality(90)
            .setOutputFormat("JPEG")
            .setOutputDir(MediaFileUtils.getTempImageDir(context))
            .setImageUri(mediaUri)
            .compress()
        if (file != null) {
            callback.invoke(file.path)
        }
    }

    /**
     * The frame position is multiplied by 1000 before extraction, so the default position of 1000
     * becomes 1,000,000. The saved frame becomes the preview part next to the video at filePath.
     * The upload then runs in its own coroutine and hands the response and position to
     * playerState.
     */
    private fun generateThumbnail(
        media: Uri,
        uploadFileData: UploadFileData2,
        playerState: suspend (UploadRequestData, UploadResult, Int, Int, Long?) -> Unit,
        service: UploadApi,
        curValue: Int,
        maxValue: Int,
        duration: Long?
    ): Job {
        return CoroutineScope(coroutineContext).launch {
            val bitmap = withContext(coroutineContext) {
                MediaFileUtils.extractFrame(context, media, uploadFileData.position * 1000)
            }
            if (bitmap != null) {
                val imageFile = MediaFileUtils.saveBitmap(
                    bitmap,
                    context,
                    MediaFileUtils.createTimestampName("upload-thumbnail.jpg")
                )
                if (imageFile != null) {
                    val requestData = createRequestData(
                        path = uploadFileData.filePath,
                        previewPath = imageFile.path,
                        fileType = "v",
                        duration = duration
                    )
                    if (requestData != null) {
                        CoroutineScope(coroutineContext).launch {
                            val response = service.upload(requestData)
                            playerState.invoke(
                                requestData, response, curValue, maxValue, uploadFileData.position
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the FFmpeg library to cancel its current execution.
     */
    fun cancelTranscoding() {
        FFmpeg.cancel()
    }

    /**
     * Returns the launched Job. displayName and mediaType are dereferenced with !!, so they must
     * be non-null. Items whose extension is not recognised by isMediaFile end without any upload
     * or message.
     */
    suspend fun uploadMedia(
        channel: Channel<String>,
        ffmpegExecutor: FfmpegExecutor,
        maxValue: Int,
        mediaInfo: MediaInfo,
        playerState: suspend (UploadRequestData, UploadResult, Int, Int, Long?) -> Unit
    ) = CoroutineScope(coroutineContext).launch {
        val retrofit = ApiClient.createService(baseUrl)
        val service = UploadApi(retrofit, subUrl)
        val extension = MediaFileUtils.getFileExtension(mediaInfo.displayName!!)
        val curValue = mediaInfo.index
        if (MediaFileUtils.isMediaFile(extension).not()) {
            return@launch
        }
        val mediaUri = mediaInfo.mediaUri
        val uploadFileData = UploadFileData2(
            uri = mediaUri,
            filePath = "",
            type = mediaInfo.mediaType!!.type,
            position = mediaInfo.position ?: 1000,
            resolution = 0L,
            isHorizontal = false
        )

        // Only VIDEO and IMAGE are handled; any other type ends after the request setup.
        when (mediaInfo.mediaType) {
            MediaType.VIDEO -> {
                val width = mediaInfo.width
                val height = mediaInfo.height
                val file = MediaFileUtils.createFileInDir(
                    context,
                    "upload",
                    MediaFileUtils.createTimestampName("${curValue}-upload-video$extension")
                )
                uploadFileData.apply {
                    position = mediaInfo.position ?: 1000
                    // For example, 1920x1080 gives 2,073,600, which is not above the limit and
                    // skips transcoding. Only strictly wider frames count as horizontal, so square
                    // videos use the 1080:1920 target.
                    resolution = width * height
                    isHorizontal = width > height
                }
                resolveUploadPath(uploadFileData, mediaInfo.mediaUri, file)
                // An empty path stops the upload. The failure toast is posted on Dispatchers.Main
                // so it is shown from the main thread.
                if (uploadFileData.filePath.isEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        showToast(context, R.string.cancel_fail)
                    }
                    return@launch
                }
                // Any non-zero executor result shows the failure toast, and nothing is uploaded.
                transcodeVideo(uploadFileData, ffmpegExecutor, channel) { status ->
                    if (status == 0) {
                        generateThumbnail(
                            mediaInfo.mediaUri,
                            uploadFileData, playerState, service, curValue, maxValue, mediaInfo.duration
                        )
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            showToast(context, R.string.cancel_fail)
                        }
                    }
                }

            }

            // The compressed JPEG path becomes the preview part. path is null, so no video part is
            // sent.
            MediaType.IMAGE -> {
                compressImage2(
                    mediaUri = mediaInfo.mediaUri,
                ) { uploadFilePath ->
                    uploadFileData.filePath = uploadFilePath

                }
                val requestData = createRequestData(
                    path = null,
                    previewPath = uploadFileData.filePath,
                    fileType = "p",
                    duration = mediaInfo.duration
                )
                val response = service.upload(requestData)
                // Images report mediaInfo.position as given, which may be null, unlike videos,
                // which fall back to 1000.
                playerState.invoke(
                    requestData, response, curValue, maxValue, mediaInfo.position
                )
            }

            else -> {}
        }
    }

    /**
     * Each setter returns the builder for chaining. Delegates.notNull throws IllegalStateException
     * when an unset property is read, so build fails unless all six setters have been called.
     */
    class Builder {
        private var context by Delegates.notNull<Context>()
        private var coroutineContext by Delegates.notNull<CoroutineContext>()
        private var memNo by Delegates.notNull<String>()
        private var uploadType by Delegates.notNull<String>()
        private var baseUrl by Delegates.notNull<String>()
        private var subUrl by Delegates.notNull<String>()

        fun coroutineContext(coroutineContext: CoroutineContext) = apply {
            this.coroutineContext = coroutineContext
        }

        fun context(context: Context) = apply { this.context = context }
        fun memNo(memNo: String) = apply { this.memNo = memNo }
        fun uploadType(uploadType: String) = apply { this.uploadType = uploadType }
        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }
        fun subUrl(subUrl: String) = apply { this.subUrl = subUrl }

        fun build() = VideoUploader(context, coroutineContext, memNo, uploadType, baseUrl, subUrl)
    }

    companion object
}
