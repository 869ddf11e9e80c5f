/*
 * Holds the working list of picked media for the edit screen and, on save, writes the results back
 * and hands the final list to the ShareButton navigator. init must run before any other method,
 * since it sets the lateinit context and navigators and fills both lists. saveEdits runs under a
 * mutex so that overlapping saves do not interleave.
 */
package app.imageedit

import android.content.Context
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bitmap.BitmapResizer
import app.model.ImagePickInfo
import base.BaseViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import storage.file.FileOperationRequest
import storage.file.FileStorage
import upload.media.MediaInfo
import upload.media.MediaType
import kotlin.math.min

class ImageEditViewModel : BaseViewModel() {
    lateinit var navigator: ImageEditNavigator
    lateinit var mBaseNavigator: ShareButton
    lateinit var m_appContext: Context
    lateinit var imagePickInfo: ImagePickInfo
    val imagesLiveData = MutableLiveData<List<MediaInfo>>()
    /**
     * Working list shown by the pager, filled with copy() of each picked entry; cropped URIs are
     * written here and reach selectedImages only in saveEdits.
     */
    var images = mutableListOf<MediaInfo>()
        private set
    /**
     * Entries as passed to init; saveEdits writes each image's mediaUri back into the entry with
     * the same index.
     */
    var selectedImages = mutableListOf<MediaInfo>()
        private set
    private val mutex = Mutex()
    private var checked = false

    fun clearImages() {
        images.clear()
        mBaseNavigator.clearSelection()
    }

    fun init(
        _appContext: Context,
        _baseNavigator: ShareButton,
        _navigator: ImageEditNavigator,
        _imagePickInfoVo: ImagePickInfo,
        _imagePickVo: List<MediaInfo>,
        _checked: Boolean
    ) {
        m_appContext = _appContext
        navigator = _navigator
        mBaseNavigator = _baseNavigator
        imagePickInfo = _imagePickInfoVo
        // selectedImages is appended to, not cleared, so a second init keeps the earlier entries
        // while images is replaced.
        selectedImages.addAll(_imagePickVo)
        checked = _checked
        images.clear()
        images.addAll(_imagePickVo.map { it.copy() })
        imagesLiveData.value = images
    }

    fun saveEdits() {
        viewModelScope.launch {
            mutex.withLock {
                images.forEach {
                    // Matches by index and takes the first match; an index with no match throws.
                    selectedImages.filter { img -> img.index == it.index }[0]
                        .apply {
                            mediaUri = it.mediaUri
                        }
                }

                val result = withContext(Dispatchers.IO) {
                    images.map {
                        // Only images not marked isEdit are re-encoded; cropped items keep their
                        // crop output.
                        if (it.mediaType == MediaType.IMAGE && !it.isEdit) {
                            // The square side comes from the shorter edge; for example, 1200 by
                            // 800 gives 800, so override with centerCrop yields an 800 by 800
                            // bitmap.
                            val size = min(it.width, it.height).toInt()
                            val emptyRequest = FileOperationRequest.create()
                            val fileUri = FileStorage.createFile(
                                emptyRequest,
                                m_appContext
                            ).toUri()
                            val bitmap = Glide.with(m_appContext)
                                .asBitmap()
                                .load(it.mediaUri)
                                .override(size)
                                .centerCrop()
                                .submit()
                                .get()
                            val fileName = fileUri.toFile()
                            val isSuccess = BitmapResizer.saveAsPng(
                                bitmap,
                                file = fileName
                            )
                            // If the PNG save fails, the item keeps its previous mediaUri.
                            if (isSuccess) {
                                it.mediaUri = fileUri
                            }
                        }
                        return@map it
                    }
                }

                // Back on the launching dispatcher, the processed list and the checked flag go to
                // the navigator, and the screen is then closed.
                mBaseNavigator.pickCollage(result, checked)
                mBaseNavigator.onBackPressed(true)
            }
        }
    }
}
