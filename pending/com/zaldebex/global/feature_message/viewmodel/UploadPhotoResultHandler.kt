/*
 * Turns the outcome of a photo upload into a message item and records it on the view model as
 * uploaded or failed. The item type depends on how many files were uploaded. The name lists and
 * the group key are passed into the item as given.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.AppLogger
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.UploadFileData

class UploadPhotoResultHandler(
    private val uploadFiles: List<UploadFileData>,
    private val thumbNames: StringBuilder,
    private val fileNames: StringBuilder,
    private val groupKey: String,
    private val viewModel: MessageRoomViewModel
) {

    operator fun invoke(error: Throwable?) {
        // The builders are read once here, so later appends do not change this item.
        val thumbNameStr = thumbNames.toString()
        val imageStr = fileNames.toString()
        // Only the first file's loadingId is used, so uploadFiles must not be empty or this throws
        // IndexOutOfBoundsException.
        val loadingId = uploadFiles[0].loadingId

        // One file yields a PhotoItem; two or more yield a PhotoGroupItem with the same fields.
        val msgForUpload = if (uploadFiles.size == 1) {
            MsgItemData.PhotoItem(
                thumbNameList = thumbNameStr,
                imageList = imageStr,
                loadingId = loadingId,
                groupKey = groupKey
            )
        } else {
            MsgItemData.PhotoGroupItem(
                thumbNameList = thumbNameStr,
                imageList = imageStr,
                loadingId = loadingId,
                groupKey = groupKey
            )
        }



        // Any non-null error, of any type, sends the item to addFailedItem; only a null error logs
        // success.
        error?.let {
            viewModel.addFailedItem(msgForUpload)
        } ?: run {
            AppLogger.instance.info(viewModel.getTag(), "uploadPhoto success: $thumbNames")
            viewModel.addUploadedItem(msgForUpload)
        }
    }

}
