/*
 * Backs a gallery picker screen: it loads images and videos from the MediaStore through a
 * CursorLoader, tracks which ones the user picked and in what order, groups them into folders, and
 * returns the choice to a navigator. init must run first, because every lateinit field and the
 * lazy loader callbacks read the settings it stores. Each loader result rebuilds mediaItems, keeps
 * the selection order of items already picked, then republishes the visible list and the folder
 * list. An item counts as selected when its index is above zero, and that index is its place in
 * the selection. The done button either returns the selection at once or, outside edit mode, first
 * writes thumbnails and video copies on a background thread.
 */
package app.imageedit

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.model.FolderInfo
import app.model.ImagePickInfo
import app.model.VideoInfo
import app.upload.MediaFileUtils
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.IdRes
import res.StringRes
import upload.media.MediaInfo
import upload.media.MediaType

class MediaPickerViewModel: BaseViewModel() {

    lateinit var m_appContext: Context
    lateinit var m_navigator: ImageChooserView
    lateinit var m_baseNavigator: ImagePickerNavigator
    lateinit var m_imagePickInfoVo: ImagePickInfo
    val imagePickInfoVo get() = m_imagePickInfoVo
    lateinit var m_videoPickInfoVo: VideoInfo

    /**
     * Passed unchanged to sendImages and stored under bundleChecked; nothing in this class sets
     * it.
     */
    var checked = false

    /**
     * Holds the list the grid shows, not only selected items: all of mediaItems, or one folder's
     * items after updateFolderItems. It is set to null when the loader resets.
     */
    val selectedItemsLive = MutableLiveData<List<MediaInfo>>()
    /**
     * Every row kept from the last cursor, newest first. An index above zero marks a selected item
     * and gives its place in the selection order; zero means unselected.
     */
    var mediaItems = mutableListOf<MediaInfo>()
        private set
    /**
     * Rebuilt by buildFolderList: the first entry is the all-items entry with folderId 0, followed
     * by one entry per distinct folder.
     */
    var folderList = mutableListOf<FolderInfo>()
        private set

    private var countLive = MutableLiveData<Int>()
    /**
     * Set once in init to minSelectCount, so observers of totalCount see the required minimum.
     */
    private var totalCountLive = MutableLiveData<Int>()

    val selectedCount: LiveData<Int>
        get() = countLive

    val totalCount: LiveData<Int>
        get() = totalCountLive

    val clickListener = View.OnClickListener { view -> onItemClick(view) }

    /**
     * Created lazily on first access, so init must have stored m_imagePickInfoVo before the loader
     * manager asks for it. The selection string is fixed at that moment, and later changes to the
     * pick info do not alter it.
     */
    val loaderCallbacks: LoaderManager.LoaderCallbacks<Cursor> by lazy {
        object : LoaderManager.LoaderCallbacks<Cursor> {

            private val contentUri = MediaStore.Files.getContentUri("external")
            /**
             * Order matters: the code below reads columns by position in this array, e.g.
             * projection[3] is DATE_ADDED for sorting and projection[4] is MEDIA_TYPE for the type
             * filter.
             */
            private val projection = arrayOf(
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Files.FileColumns.ORIENTATION
            )

            private val selection: String?
            val mimeTypes = ArrayList<String>()
            private val imageMediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            private val videoMediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

            /**
             * An extension list takes precedence over the gallery type. Each extension is mapped
             * to a MIME type, unknown ones are dropped and duplicates are skipped, so jpg and jpeg
             * together yield one image/jpeg entry.
             */
            init {
                // 지정된 확장자가 있으면 MIME 타입으로 조회
                if(m_imagePickInfoVo.extension.isNotEmpty()) {
                    m_imagePickInfoVo.extension.forEach { ext ->
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)?.let { mimeType ->
                            if(!mimeTypes.contains(mimeType)) {
                                mimeTypes.add(mimeType)
                            }
                        }
                    }
                    // MIME types are joined into a quoted IN list, e.g. image/png and image/jpeg
                    // give mime_type IN ('image/png','image/jpeg').
                    selection = "mime_type IN ('" + mimeTypes.joinToString("','") + "')"
                }
                // 갤러리 타입별 미디어 조회
                else {
                    // Without extensions the gallery type chooses the MEDIA_TYPE filter. Any other
                    // type leaves selection null, so the query returns every file row and
                    // populateItems later keeps only images and videos.
                    selection = when (m_imagePickInfoVo.type) {
                        "imageGallery" -> "${projection[4]}=$imageMediaType"
                        "videoGallery" -> "${projection[4]}=$videoMediaType"
                        "multiGallery" -> "${projection[4]} IN ($imageMediaType" + ", " +
                                "$videoMediaType)"
                        else -> null
                    }
                }
            }

            override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
                val uri = contentUri
                // Newest first by DATE_ADDED, so the first item overall and the first item of each
                // folder are the newest, which buildFolderList uses as covers.
                val order = "${projection[3]} DESC"

                return CursorLoader(m_appContext, uri, projection, selection, null, order)
            }

            override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
                populateItems(loader, data)
            }

            override fun onLoaderReset(loader: Loader<Cursor>) {
                // Clears only the shown list when the cursor is released; mediaItems keeps its
                // contents.
                selectedItemsLive.value = null
            }

            /**
             * Turns the cursor into MediaInfo rows, keeps earlier selection order, then replaces
             * mediaItems and republishes the list and the folders. A null cursor yields an empty
             * list.
             */
            fun populateItems(loader: Loader<Cursor>, data: Cursor?) {
                val items = mutableListOf<MediaInfo>()

                if(data != null) {
                    // Column indexes are resolved once before the loop; getColumnIndexOrThrow
                    // throws if a projected column is missing.
                    val folderId = data.getColumnIndexOrThrow(projection[0])
                    val folderName = data.getColumnIndexOrThrow(projection[1])
                    val mediaId = data.getColumnIndexOrThrow(projection[2])
                    val mediaDate = data.getColumnIndexOrThrow(projection[3])
                    val mediaType = data.getColumnIndexOrThrow(projection[4])
                    val duration = data.getColumnIndexOrThrow(projection[5])
                    val name = data.getColumnIndexOrThrow(projection[6])
                    val width = data.getColumnIndexOrThrow(projection[7])
                    val height = data.getColumnIndexOrThrow(projection[8])
                    val mimeType = data.getColumnIndexOrThrow(projection[9])
                    val size = data.getColumnIndexOrThrow(projection[10])
                    val modifyTime = data.getColumnIndexOrThrow(projection[11])
                    val ori = data.getColumnIndexOrThrow(projection[12])

                    // Rewinds to before the first row so the loop reads every row, even if an
                    // earlier delivery moved the cursor.
                    data.moveToPosition(-1)
                    while (data.moveToNext()) {
                        val folderIdLong = data.getLong(folderId)
                        // Rows without a folder name are skipped.
                        val folderNameStr = data.getString(folderName) ?: continue
                        val mediaIdLong = data.getLong(mediaId)
                        // The item URI is the files content URI with the row id appended.
                        val mediaUri = Uri.withAppendedPath(contentUri, mediaIdLong.toString()) ?: continue
                        val mediaDateLong = data.getLong(mediaDate)
                        val mediaTypeInt = MediaType.fromType(data.getInt(mediaType))
                        val durationLong = data.getLong(duration)
                        val nameStr = data.getString(name)
                        val widthLong = data.getLong(width)
                        val heightLong = data.getLong(height)
                        val mimeTypeStr = data.getString(mimeType)
                        val sizeInt = data.getInt(size)
                        val modifyTimeInt = data.getLong(modifyTime)
                        val oriInt = data.getInt(ori)

                        // Exclude GIF images when no extension filter is set
                        if (m_imagePickInfoVo.extension.isEmpty()) {
                            if (mimeTypeStr == "image/gif") {
                                continue
                            }
                        }

                        // 크기가 0인 파일은 제외
                        if(sizeInt == 0) continue

                        // 이미 선택된 미디어면 기존 선택 순서를 유지
                        val selectedIndex = if (mediaItems.count {
                                it.mediaId == mediaIdLong && it.index > 0
                            } > 0) {
                            mediaItems.filter { it.mediaId == mediaIdLong }[0].index
                        } else 0

                        val durationConstant = 1000
                        // The limits are in seconds and MediaStore DURATION is in milliseconds,
                        // hence the factor 1000. E.g. videoMinSec 3 gives 3000, so a 2500 ms clip
                        // is dropped.
                        val minSelectCount = m_videoPickInfoVo.videoMinSec * durationConstant
                        val maxSelectCount = m_videoPickInfoVo.videoMaxSec * durationConstant

                        // Images always pass, videos pass only at or above the minimum length, and
                        // any other media type gives null and is not added.
                        val item = if ((mediaTypeInt == MediaType.IMAGE) ||
                            ((mediaTypeInt == MediaType.VIDEO) &&
                                    (durationLong >= minSelectCount.toLong()))
                        ) {
                            MediaInfo(
                                folderId = folderIdLong,
                                folderName = folderNameStr,
                                mediaId = mediaIdLong,
                                mediaUri = mediaUri,
                                mediaDate = mediaDateLong,
                                index = selectedIndex,
                                mediaType = mediaTypeInt,
                                displayName = nameStr,
                                width = widthLong,
                                height = heightLong,
                                duration = durationLong,
                                mimeType = mimeTypeStr,
                                modify = modifyTimeInt,
                                orientation = oriInt,
                                mediaSize = sizeInt
                            )
                        } else null

                        item?.let {
                            items.add(it)
                        }
                    }

                    // Its return value is not used. It works by renumbering the index fields of
                    // the selected objects in place, and those are the same objects held in items.
                    filterAndIndexItems(items)
                }

                // mediaItems is replaced only after the loop, because the loop reads the old
                // selections from it.
                mediaItems.clear()
                mediaItems.addAll(items)
                selectedItemsLive.value = mediaItems

                buildFolderList()
            }
        }

    }

    /**
     * Picks an image or video label from the type for the toast. Returns false and shows a toast
     * when fewer than minSelectCount items have an index above zero; e.g. a minimum of 2 with one
     * item selected blocks submission.
     */
    private fun checkSelectionLimit(): Boolean {
        val result =
            if(m_imagePickInfoVo.type == "imageGallery" || m_imagePickInfoVo.type == "imageCamera") {
                m_appContext.getString(StringRes.type_image)
            } else {
                m_appContext.getString(StringRes.type_video)
            }

        // Get number of selected items.
        val selectedItemCount = mediaItems.count { it.index > 0 }

        // If fewer items than the minimum are selected, show a message and return
        return if(selectedItemCount < m_imagePickInfoVo.minSelectCount) {
            Toast.makeText(m_appContext, m_appContext.getString(StringRes.select_min_count,
                m_imagePickInfoVo.minSelectCount.toString(), result),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            true
        }
    }

    /**
     * Creates a thumbnail and a trimmed copy for each selected video in the background,
     * then returns the selection sorted by index.
     */
    private fun loadThumbnailsAndSubmit() {
        // If the minimum selection is not reached, just return
        if (!checkSelectionLimit()) {
            return
        }

        // The file work runs on Dispatchers.IO; after withContext returns, the navigator calls run
        // back on the main thread that viewModelScope uses.
        viewModelScope.launch {
            val arrayResult = withContext(Dispatchers.IO) {
                // Only selected items are processed. Images pass through unchanged, while each
                // video gets a saved first-frame thumbnail and a copy in the trim-video directory.
                // The MediaInfo objects are changed in place, so mediaItems sees the new paths
                // too.
                val sortedResult = mediaItems.filter { it.index > 0 }
                    .map { mediaInfo ->
                        if(mediaInfo.mediaType == MediaType.VIDEO) {
                            // To create the thumbnail file
                            val frame = MediaFileUtils.extractFrames(m_appContext,
                                mediaInfo.mediaUri, 0L, m_videoPickInfoVo.videoMaxSec.toLong(),
                                numFrames = 1).firstOrNull() // First

                            // If no frame is extracted, thumbnailImageUri keeps its earlier value.
                            if (frame != null) {
                                val path = MediaFileUtils.saveBitmap(frame, m_appContext,
                                    MediaFileUtils.createTimestampName("upload-thumbnail.jpg")).path
                                mediaInfo.thumbnailImageUri = path
                            }

                            val videoPath = MediaFileUtils.createFileInDir(m_appContext, "trim-video",
                                MediaFileUtils.createTimestampName("trim.mp4"))
                            // videoPath is set only when the copy callback reports no exception.
                            MediaFileUtils.copyUriToFile(m_appContext,
                                mediaInfo.mediaUri, videoPath) { e ->
                                if (e == null) {
                                    mediaInfo.videoPath = videoPath.path
                                }
                            }
                        }

                        mediaInfo
                    }
                    .sortedBy { it.index }
                ArrayList(sortedResult)
            }

            // imageGallery and multiGallery go to returnImages; every other type is sent as a
            // video bundle built from the first item.
            when (m_imagePickInfoVo.type) {
                "imageGallery", "multiGallery" -> returnImages(arrayResult)
                else -> returnVideoBundle(arrayResult)
            }
        }
    }

    /**
     * Build the folder list.
     */
    private fun buildFolderList() {
        // The first entry always stands for all items. Its cover is the first and newest item, or
        // a drawable resource when nothing was loaded, and it starts checked.
        folderList.clear()
        if (mediaItems.size > 0) {
            val title = m_appContext.getString(StringRes.folder_list_default)
            val url = mediaItems[0].mediaUri
            val count = mediaItems.size.toString()

            val folderMediaInfo = FolderInfo(0, title, url, count, true)
            folderList.add(folderMediaInfo)
        } else {
            val title = m_appContext.getString(StringRes.folder_list_default)
            val url = "android.resource://" + m_appContext.packageName +
                    "/drawable/default_image"
            val count = mediaItems.size.toString()

            val folderMediaInfo = FolderInfo(0, title,
                Uri.parse(url), count, true)
            folderList.add(folderMediaInfo)
        }

        // HashSet.add returns true only the first time a folderId is seen, so the filter keeps one
        // item per folder, its newest given the DESC order. That item supplies the folder name and
        // the cover.
        val temp = HashSet<Long>()
        val mediaModels = mediaItems.filter {
            temp.add(it.folderId)
        }

        for (mediaModel in mediaModels) {
            // Each folder's count comes from a full scan of mediaItems and is stored as a string,
            // e.g. three photos in one folder give "3".
            val count = mediaItems.filter {
                it.folderId == mediaModel.folderId
            }.size

            val folderMediaInfo = FolderInfo(
                mediaModel.folderId,
                mediaModel.folderName,
                mediaModel.mediaUri,
                count.toString(), false)
            folderList.add(folderMediaInfo)
        }
        // The folder list is pushed to the view on every reload.
        m_navigator.showFolders(folderList)
    }

    private fun returnImages(selectedMediaList: ArrayList<MediaInfo>) {
        // Hands the sorted items to the navigator, then closes the screen with finish(true).
        m_baseNavigator.sendImages(selectedMediaList, checked)
        m_baseNavigator.finish(true)
    }

    /**
     * Passes the selected items with index number to the Navigator.
     * Return the vo to put intent extra data.
     */
    private fun submitSelection() {
        // If the minimum selection is not reached, just return
        if (!checkSelectionLimit()) {
            return
        }

        // No file work here: the selected items go out as they are, ordered by index.
        val result = mediaItems.filter { it.index > 0 }
            .sortedBy { it.index }

        val arrayResult = ArrayList(result)

        // Only imageGallery and videoGallery send anything; for other types the screen stays open
        // and nothing is returned.
        when (m_imagePickInfoVo.type) {
            "imageGallery" -> returnImagesBundle(arrayResult)
            "videoGallery" -> returnVideoBundle(arrayResult)
        }
    }

    /**
     * Returns the Image selection info to the Navigator.
     */
    private fun returnImagesBundle(selectedMediaList: ArrayList<MediaInfo>) {
        val bundle = Bundle()
        // The receiver reads these keys: the selected list, the pick settings and the checked
        // flag.
        bundle.putParcelableArrayList("image_multichooser_list", selectedMediaList)
        bundle.putParcelable("image_multichooser_info", this.m_imagePickInfoVo)
        bundle.putBoolean("bundleChecked", checked)

        m_baseNavigator.sendImageBundle(bundle, true)
    }

    /**
     * Returns the Video selection info to the Navigator.
     */
    private fun returnVideoBundle(selectedMediaList: ArrayList<MediaInfo>) {
        // Only the first item in index order is used, so the list must hold at least one item.
        val selectedVideoInfo = selectedMediaList[0]

        val bundle = Bundle()

        bundle.putString("videoUri", selectedVideoInfo.mediaUri.toString())

        // Discover the Duration of selected Video.
        val selectedMinVideo = m_videoPickInfoVo.videoMinSec
        val selectedMaxVideo = m_videoPickInfoVo.videoMaxSec
        val duration = selectedVideoInfo.duration

        // DURATION is in milliseconds, and the limits are converted to milliseconds to match,
        // under the keys minSeconds and maxSeconds. The !! throws if duration is null;
        // populateItems always fills it from the cursor.
        bundle.putLong("videoDuration", duration!!)
        bundle.putLong("minSeconds", (selectedMinVideo * 1000).toLong())
        bundle.putLong("maxSeconds", (selectedMaxVideo * 1000).toLong())

        // With no baseUrl, uploadPath is split on ".com": the text before the first occurrence
        // plus ".com" becomes baseUrl, and the text after the last occurrence becomes subUrl. A
        // path without ".com" gives itself plus ".com" as baseUrl and itself as subUrl.
        if (this.m_videoPickInfoVo.baseUrl.isEmpty()) {
            val uploadPathList = this.m_videoPickInfoVo.uploadPath
                .split(".com")
            val baseUrl = (uploadPathList.first() + ".com")
            val subUrl = uploadPathList.last()

            bundle.putString("baseUrl", baseUrl.replace("http://", "https://"))
            bundle.putString("subUrl", subUrl)
        } else {
            val baseUrl = this.m_videoPickInfoVo.baseUrl.replace("http://", "https://")

            bundle.putString("baseUrl", baseUrl)
            bundle.putString("subUrl", this.m_videoPickInfoVo.subUrl)
        }
        bundle.putString("memNo", this.m_videoPickInfoVo.memNo)
        bundle.putString("type", this.m_videoPickInfoVo.videoType)
        bundle.putSerializable("chatType", this.m_imagePickInfoVo.chatType)

        m_baseNavigator.sendVideoBundle(bundle, true)
    }

    /**
     * Renumbers selected items to 1..n in their current order, closing gaps left by items that
     * disappeared from the cursor. E.g. indexes 2, 5 and 7 become 1, 2 and 3. The objects are
     * changed in place, and the returned list holds only the selected ones.
     */
    fun filterAndIndexItems(items: List<MediaInfo>): List<MediaInfo> {
        // Filter items that have index > 0
        val filteredItems = items.filter { it.index > 0 }

        // Sort items by index
        val sortedItems = filteredItems
            .sortedBy { it.index }

        // Iterate over sorted items and update the index
        sortedItems.forEachIndexed { index, _ ->
            // Set new index for current item
            sortedItems[index].index = index + 1
        }

        // Return the sorted items with updated indexes
        return sortedItems
    }

    /**
     * Update the selected items count.
     */
    fun updateSelectedCount() {
        // Observers of selectedCount get the number of items whose index is above zero.
        countLive.value = mediaItems.count { it.index > 0 }
    }

    /**
     * Shows the items of the first checked folder, where folderId 0 is the all-items entry. If no
     * folder is checked, the shown list stays as it is.
     */
    fun updateFolderItems() {
        val checkedCount = folderList.count { it.isCheck }
        if(checkedCount > 0) {
            val checkedFolder = folderList.filter { it.isCheck }[0]
            if (checkedFolder.folderId == 0L) {
                this.selectedItemsLive.value = this.mediaItems
            } else {
                selectedItemsLive.value = mediaItems.filter {
                    it.folderId == checkedFolder.folderId
                }
            }
        }
    }

    /**
     * Routes clicks by view id. The done button returns the selection at once in edit mode and
     * otherwise makes thumbnails and video copies first.
     */
    private fun onItemClick(view: View) {
        when(view.id) {
            IdRes.btn_back -> m_baseNavigator.finish()
            IdRes.folder_title, IdRes.folder_arrow -> m_navigator.toggleFolderPopup()
            IdRes.btn_done -> {
                if (m_imagePickInfoVo.editMode) {
                    submitSelection()
                } else {
                    loadThumbnailsAndSubmit()
                }
            }
        }
    }

    /**
     * Must be called before loaderCallbacks, the click listener or any other member that reads the
     * lateinit fields; reading them earlier throws UninitializedPropertyAccessException.
     */
    fun init(
        _appContext: Context,
        _navigator: ImageChooserView,
        _baseNavigator: ImagePickerNavigator,
        _imagePickInfoVo: ImagePickInfo,
        _videoPickInfoVo: VideoInfo
    ) {
        this.m_appContext = _appContext
        this.m_navigator = _navigator
        this.m_baseNavigator = _baseNavigator
        this.m_imagePickInfoVo = _imagePickInfoVo
        this.m_videoPickInfoVo = _videoPickInfoVo
        this.totalCountLive.value = m_imagePickInfoVo.minSelectCount
    }

}
