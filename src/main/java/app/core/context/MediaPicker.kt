/*
 * Builds the argument Bundle for a picker dialog and shows it for camera, gallery and video picks,
 * and compresses chosen images to JPEG files. Each public show or launch method first works out
 * the crop size, select mode and edit mode from a PictureData. It then packs an ImagePickInfo
 * under "image_multichooser_info" and, for video flows, a VideoInfo under "video_info". The Bundle
 * goes to one of three helpers, each of which creates a ChooserDialog, attaches the Bundle as its
 * arguments and shows it. Multi-result flows return a list of MediaInfo plus a flag, and
 * single-result flows return one string.
 */
package app.core.context

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.chooser.ChooserDialog
import app.config.DeviceConfig
import app.model.ImagePickInfo
import app.model.VideoInfo
import app.res.StringIds
import app.upload.UploadPaths
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.common_util.extension.ContextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import upload.media.MediaInfo

/**
 * A Kotlin object, so every method is called on one shared instance, and none of them keeps fields
 * between calls.
 */
object MediaPicker {

    /**
     * Creates a multi-result ChooserDialog that forwards each pick straight to pickCallBack and
     * attaches bundle as its arguments. It reports false to isLibOpened when the dialog is
     * dismissed. Nothing in this object reports true, so callers that track open state must set it
     * themselves.
     */
    private fun showMultiChooser(
        manager: FragmentManager,
        bundle: Bundle,
        pickCallBack: (List<MediaInfo>, Boolean) -> Unit,
        isLibOpened: (Boolean) -> Unit,
    ) {
        val chooserDialog =
            ChooserDialog.newMultiChooser { mediaInfos, isChecked ->
                pickCallBack(mediaInfos, isChecked)
            }
        chooserDialog.apply {
            arguments = bundle
            setOnDismissCallback { isLibOpened.invoke(false) }
            // Every helper in this object uses this same tag, so all chooser dialogs shown through
            // it share one fragment tag.
            show(manager, "multi_chooser_dialog")
        }
    }

    /**
     * Single-result variant in which the dialog returns one string to pickCallBack. Unlike
     * showChooserDialog, it sets no dismiss callback, so the caller is not told when the dialog
     * closes without a result.
     */
    private fun showSingleResultChooser(
        manager: FragmentManager,
        bundle: Bundle,
        pickCallBack: (String) -> Unit,
    ) {
        val chooserDialog = ChooserDialog.newSingleResultChooser { result -> pickCallBack.invoke(result) }
        chooserDialog.apply {
            arguments = bundle
            show(manager, "multi_chooser_dialog")
        }
    }

    /**
     * Opens the chooser in camera mode for a single image. The crop sides come from pictureData
     * only when its type is "camera", and both are 0 otherwise. editMode is passed through as
     * given, unlike showCamera, which derives it. The activity must be a FragmentActivity or the
     * cast throws ClassCastException. An empty lambda is passed as isLibOpened, so dismissal is
     * not reported.
     */
    fun launchCamera(
        activity: Activity,
        pictureData: PictureData,
        editMode: Boolean,
        pickCallBack: (List<MediaInfo>, Boolean) -> Unit,
    ) {
        val isCamera = (pictureData.type == "camera")
        val cropX = if (isCamera) pictureData.cropX else 0
        val cropY = if (isCamera) pictureData.cropY else 0

        // maxSelectCount 1 limits the camera pick to one image.
        val bundle = Bundle().apply {
            putParcelable(
                "image_multichooser_info",
                ImagePickInfo(
                    "imageCamera",
                    maxSelectCount = 1,
                    editMode = editMode,
                    crop_x = cropX,
                    crop_y = cropY
                )
            )
        }
        showMultiChooser(
            (activity as FragmentActivity).supportFragmentManager,
            bundle, pickCallBack, {})
    }

    /**
     * The same camera pick as launchCamera, but it takes a FragmentManager directly and reports
     * dismissal through isLibOpened.
     */
    fun showCamera(
        fragmentManager: FragmentManager,
        pictureData: PictureData,
        isLibOpened: (Boolean) -> Unit,
        pickCallBack: (List<MediaInfo>, Boolean) -> Unit,
    ) {
        val isCamera = (pictureData.type == "camera")
        val cropX = if (isCamera) pictureData.cropX else 0
        val cropY = if (isCamera) pictureData.cropY else 0

        // Edit mode is on only for a camera-type pick with both crop sides positive. For example,
        // type "camera" with cropX 300 and cropY 0 gives false, while cropX 300 and cropY 300
        // gives true. Any other type zeroes both crops, so edit mode is false.
        val bundle = Bundle().apply {
            putParcelable(
                "image_multichooser_info",
                ImagePickInfo(
                    "imageCamera",
                    maxSelectCount = 1,
                    editMode = !(cropX <= 0 || cropY <= 0) && isCamera,
                    crop_x = cropX,
                    crop_y = cropY
                )
            )

        }
        showMultiChooser(fragmentManager, bundle, pickCallBack, isLibOpened)
    }

    /**
     * General chooser launcher in which the caller supplies the mode string in type, the selection
     * mode and the send-button text. maxSelectCount comes from pictureData.photoCount, and
     * bundleMode is always false. The activity must be a FragmentActivity for the cast to succeed.
     */
    fun launchChooser(
        activity: Activity,
        type: String,
        pictureData: PictureData,
        btnSendTxt: String,
        bundleCheck: Boolean,
        editMode: Boolean,
        selectMode: Int = 1,
        videoUploadUrl: String = AppConfig.serverInfo.videoUploadUrl,
        ptrMemNo: String = "",
        pickCallBack: (List<MediaInfo>, Boolean) -> Unit,
    ) {
        // Crop sides are zeroed unless the type is "gallery", so a "camera" PictureData passed
        // here carries no crop.
        val isGallery = (pictureData.type == "gallery")
        val cropX = if (isGallery) pictureData.cropX else 0
        val cropY = if (isGallery) pictureData.cropY else 0

        val bundle = Bundle().apply {
            putParcelable(
                "image_multichooser_info",
                ImagePickInfo(
                    type,
                    selectMode = selectMode,
                    maxSelectCount = pictureData.photoCount,
                    bundleMode = false,
                    bundleCheck = bundleCheck,
                    editMode = editMode,
                    sendBtnText = btnSendTxt,
                    crop_x = cropX,
                    crop_y = cropY,
                    chatType = pictureData.chatType,
                    extension = pictureData.extension
                )
            )

            // Only the "multiGallery" type adds video limits, running from 0 to 600 seconds, with
            // the given upload URL and member number. Other types carry no "video_info" entry.
            if (type == "multiGallery")
                putParcelable(
                    "video_info",
                    VideoInfo(videoMinSec = 0, videoMaxSec = 600, baseUrl = videoUploadUrl, memNo = ptrMemNo, videoType = "msg")
                )
        }


        showMultiChooser(
            (activity as FragmentActivity).supportFragmentManager, bundle,
            pickCallBack, {}
        )
    }

    /**
     * Image gallery with video limits attached. Unlike launchChooser, it always adds "video_info"
     * with a 10-second minimum and a 600-second maximum, and it sets editMode to true whatever the
     * crop values are.
     */
    fun showGalleryChooser(
        fragmentManager: FragmentManager,
        pictureData: PictureData,
        btnSendTxt: String,
        bundleCheck: Boolean,
        ptrMemNo: String,
        videoUploadUrl: String,
        isLibOpened: (Boolean) -> Unit,
        pickCallBack: (List<MediaInfo>, Boolean) -> Unit,
    ) {

        val isGallery = (pictureData.type == "gallery")
        val cropX = if (isGallery) pictureData.cropX else 0
        val cropY = if (isGallery) pictureData.cropY else 0

        // Select mode is 1 for a gallery-type pick. For any other type it is 3 on a tablet, as
        // reported by DeviceConfig.isTablet(), and 1 otherwise.
        val bundle = Bundle().apply {
            putParcelable(
                "image_multichooser_info",
                ImagePickInfo(
                    "imageGallery",
                    selectMode = if (isGallery
                    ) 1
                    else if (DeviceConfig.isTablet()) 3
                    else 1,
                    maxSelectCount = pictureData.photoCount,
                    bundleMode = false,
                    bundleCheck = bundleCheck,
                    editMode = true,
                    sendBtnText = btnSendTxt,
                    crop_x = cropX,
                    crop_y = cropY,
                    chatType = pictureData.chatType,
                    extension = pictureData.extension
                )
            )

            putParcelable(
                "video_info",
                VideoInfo(
                    videoMinSec = 10,
                    videoMaxSec = 600,
                    baseUrl = videoUploadUrl,
                    memNo = ptrMemNo,
                    videoType = "msg"
                )
            )

        }

        showMultiChooser(fragmentManager, bundle, pickCallBack, isLibOpened)

    }

    /**
     * Image-only gallery that adds no "video_info" entry. The trailing empty lambda is the
     * isLibOpened argument, so dismissal is not reported.
     */
    fun showGalleryWithUpload(
        fragmentManager: FragmentManager,
        pictureData: PictureData,
        btnSendTxt: String,
        bundleCheck: Boolean,
        ptrMemNo: String,
        photoUploadUrl: String,
        pickCallBack: (List<MediaInfo>, Boolean) -> Unit,
    ) {

        val isGallery = (pictureData.type == "gallery")
        val cropX = if (isGallery) pictureData.cropX else 0
        val cropY = if (isGallery) pictureData.cropY else 0

        // Edit mode is on only for a gallery-type pick with both crop sides above 0. For example,
        // cropX 200 and cropY 200 gives true, while cropX 200 and cropY -1 gives false. Select
        // mode follows the same tablet rule as showGalleryChooser.
        val bundle = Bundle().apply {
            putParcelable(
                "image_multichooser_info",
                ImagePickInfo(
                    "imageGallery",
                    selectMode = if (isGallery
                    ) 1
                    else if (DeviceConfig.isTablet()
                    ) 3
                    else 1,
                    maxSelectCount = pictureData.photoCount,
                    bundleMode = false,
                    bundleCheck = bundleCheck,
                    editMode = !(cropX <= 0 || cropY <= 0) && isGallery,
                    sendBtnText = btnSendTxt,
                    crop_x = cropX,
                    crop_y = cropY,
                    chatType = pictureData.chatType,
                    extension = pictureData.extension
                )
            )
        }

        showMultiChooser(fragmentManager, bundle, pickCallBack) {}
    }

    /**
     * Picks one video from the gallery and returns a single string result. selectMode is 0, the
     * send-button text is read from resources through the activity, and the video limits are 10 to
     * 600 seconds. editMode and the crop sides are not set, so ImagePickInfo's defaults apply.
     */
    fun showVideoGallery(
        activity: Activity,
        pictureData: PictureData,
        memNo: String,
        videoUploadUrl: String,
        pickCallBack: (String) -> Unit,
    ) {
        val bundle = Bundle().apply {
            putParcelable(
                "image_multichooser_info",
                ImagePickInfo(
                    "videoGallery",
                    selectMode = 0,
                    maxSelectCount = pictureData.photoCount,
                    sendBtnText = ContextUtils.getStringCompat(activity, StringIds.sendButtonText),
                    chatType = pictureData.chatType
                )
            )
            putParcelable(
                "video_info",
                VideoInfo(
                    videoMinSec = 10,
                    videoMaxSec = 600,
                    baseUrl = videoUploadUrl,
                    memNo = memNo,
                    videoType = "msg"
                )
            )
        }

        showSingleResultChooser((activity as FragmentActivity).supportFragmentManager, bundle, pickCallBack)
    }

    /**
     * Works like showVideoGallery, but the caller chooses the duration bounds, 10 to 30 seconds by
     * default, and editMode is forced on. The bounds are placed in VideoInfo exactly as given.
     */
    fun showVideoGalleryWithDuration(
        activity: Activity,
        pictureData: PictureData,
        memNo: String,
        videoUploadUrl: String,
        videoMinSec: Int = 10,
        videoMaxSec: Int = 30,
        pickCallBack: (String) -> Unit,
    ) {
        val bundle = Bundle().apply {
            putParcelable(
                "image_multichooser_info",
                ImagePickInfo(
                    "videoGallery",
                    selectMode = 0,
                    maxSelectCount = pictureData.photoCount,
                    editMode = true,
                    sendBtnText = ContextUtils.getStringCompat(activity, StringIds.sendButtonText),
                    chatType = pictureData.chatType
                )
            )
            putParcelable(
                "video_info",
                VideoInfo(
                    videoMinSec = videoMinSec,
                    videoMaxSec = videoMaxSec,
                    baseUrl = videoUploadUrl,
                    memNo = memNo,
                    videoType = "msg"
                )
            )
        }

        showSingleResultChooser(
            (activity as FragmentActivity).supportFragmentManager,
            bundle,
            pickCallBack
        )
    }

    /**
     * Records a video with the camera. The minimum length is the caller's, 10 seconds by default,
     * and the maximum is fixed at 600 seconds. It routes through showChooserDialog rather than
     * showSingleResultChooser, so dismissCallBack receives false when the dialog is dismissed; the
     * default callback does nothing. No maxSelectCount is set.
     */
    fun showVideoCamera(
        activity: Activity,
        pictureData: PictureData,
        ptrMemNo: String,
        videoUploadUrl: String,
        videoMinSec: Int = 10,
        editMode: Boolean,
        dismissCallBack: (Boolean) -> Unit = {},
        pickCallBack: (String) -> Unit,
    ) {
        val bundle = Bundle().apply {
            putParcelable(
                "image_multichooser_info",
                ImagePickInfo(
                    "videoCamera",
                    selectMode = 0,
                    editMode = editMode,
                    sendBtnText = ContextUtils.getStringCompat(activity, StringIds.sendButtonText),
                    chatType = pictureData.chatType
                )
            )
            putParcelable(
                "video_info",
                VideoInfo(
                    videoMinSec = videoMinSec,
                    videoMaxSec = 600,
                    baseUrl = videoUploadUrl,
                    memNo = ptrMemNo,
                    videoType = "msg"
                )
            )
        }

        showChooserDialog((activity as FragmentActivity).supportFragmentManager, bundle, pickCallBack, dismissCallBack)
    }

    /**
     * Public single-result helper that, unlike showSingleResultChooser, reports false to
     * isLibOpened when the dialog is dismissed. Callers pass a prepared bundle, so they control
     * the pick mode and the video limits.
     */
    fun showChooserDialog(
        fragmentManager: FragmentManager,
        bundle: Bundle,
        pickCallBack: (String) -> Unit,
        isLibOpened: (Boolean) -> Unit,
    ) {
        // apply runs on the new dialog, so the arguments and the dismiss callback are set before
        // show adds it to fragmentManager.
        val chooserDialog = ChooserDialog.newSingleResultChooser { result ->
            pickCallBack.invoke(result)
        }.apply {
            arguments = bundle
            setOnDismissCallback { isLibOpened.invoke(false) }
            show(fragmentManager, "multi_chooser_dialog")
        }
    }

    // Compresses each image to JPEG and emits (path, file name) pairs; images that fail are skipped.
    fun compressImages(
        context: Context,
        imageList: List<Uri>
    ): Flow<Pair<String, String>> {
        // Each image is compressed when the flow is collected, on the IO dispatcher and not on the
        // caller's thread. A URI whose compress() returns null is
        // dropped by mapNotNull, so the flow can emit fewer pairs than imageList holds, and an
        // empty list gives an empty flow.
        val resultList = imageList.asFlow().mapNotNull { uri ->
            ImageCompressor(context)
                .setMaxSize(1024)
                .setQuality(90)
                .setOutputFormat("JPEG")
                .setOutputDirPath(UploadPaths.getStorageDir(context))
                .setImageUri(uri)
                .compress()
                ?.let { Pair(it.path, it.name) }
        }
        // The compression work runs upstream of flowOn, so it moves to the IO dispatcher.
        return resultList.flowOn(Dispatchers.IO)
    }
}
