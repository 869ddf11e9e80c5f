/*
 * Checks MediaFileUtils' extension, file-creation and file-size helpers against Robolectric's
 * application context.
 */
package app.upload

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaFileUtilsTest {

    @Test
    fun extensionIsTheSuffixFromTheLastDot() {
        // The suffix starts at the last dot and keeps both the dot and its case, so "a.b.JPG"
        // gives ".JPG".
        assertEquals(".JPG", MediaFileUtils.getFileExtension("a.b.JPG"))
        // A name with no dot gives an empty string.
        assertEquals("", MediaFileUtils.getFileExtension("noext"))
    }

    @Test
    fun fileInDirIsMadeUnderTheAppsExternalFilesAndSizedOnDisk() {
        val context = RuntimeEnvironment.getApplication()
        val file = MediaFileUtils.createFileInDir(context, "upload", "x.bin")
        assertTrue(file.parentFile!!.isDirectory)
        // Sizes come back as decimal strings of the byte count: "0" before writing and "5" after
        // five bytes.
        assertEquals("0", MediaFileUtils.getFileSize(file.path))
        file.writeBytes(ByteArray(5))
        assertEquals("5", MediaFileUtils.getFileSize(file.path))
    }
}
