/*
 * Tests a size-bounded disk cache kept in a temporary folder. An entry is written through an
 * editor's data path and committed by opening a snapshot from that editor; it is read back through
 * a snapshot that is closed afterwards. The tests cover commit against abort, the rule that only
 * one holder may edit an entry at a time, eviction of the least recently used entry when the total
 * size passes the limit, and reopening the cache on the same folder.
 */
package cache

import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiskCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Every call builds a new DiskCache on the same temporary root, which is why the last test
     * sees entries written by an earlier instance; maxSize defaults to 1024 bytes.
     */
    private fun cache(maxSize: Long = 1024): Cache =
        DiskCache(maxSize, folder.root.toOkioPath(), FileSystem.SYSTEM, Dispatchers.Unconfined)

    /**
     * Writes the data as UTF-8 into the editor's data file, then commits by opening a snapshot and
     * closing it at once; the !! fails the test if the key is already held.
     */
    private fun Cache.put(key: String, data: String) {
        val editor = edit(key)!!
        fileSystem.write(editor.data) { writeUtf8(data) }
        editor.openSnapshot()!!.close()
    }

    /**
     * Returns null for a missing key; otherwise reads the whole data file and closes the snapshot
     * so the entry is let go for later edits.
     */
    private fun Cache.read(key: String): String? = get(key)?.let { snapshot ->
        fileSystem.read(snapshot.data) { readUtf8() }.also { snapshot.close() }
    }

    @Test
    fun aCommittedEditIsReadBackAndAnAbortedOneLeavesNothing() {
        val cache = cache()
        cache.put("a", "hello")
        assertEquals("hello", cache.read("a"))

        val editor = cache.edit("b")!!
        cache.fileSystem.write(editor.data) { writeUtf8("half") }
        // Aborting discards the half-written data, so get("b") finds no entry at all.
        editor.abort()
        assertNull(cache.get("b"))
    }

    @Test
    fun anEntryOpenForWritingOrReadingCannotBeEditedUntilItIsLetGo() {
        val cache = cache()
        val editor = cache.edit("a")!!
        // A second editor for a key that already has an open editor is refused with null.
        assertNull(cache.edit("a"))

        val snapshot = editor.openSnapshot()!!
        // Turning the editor into a snapshot keeps the entry held, so edit returns null, but the
        // snapshot itself can still hand out the next editor.
        assertNull(cache.edit("a"))
        val next = snapshot.openEditor()
        assertNotNull(next)
        next!!.abort()
    }

    @Test
    fun goingOverTheSizeDropsTheLeastRecentlyUsedEntry() {
        // The limit is 10 bytes and each value is 5. After a and b the cache is full, and reading
        // a makes b the least recently used, so adding c (15 bytes in total) evicts b.
        val cache = cache(maxSize = 10)
        cache.put("a", "12345")
        cache.put("b", "12345")
        cache.read("a")
        cache.put("c", "12345")

        assertNull(cache.get("b"))
        assertEquals("12345", cache.read("a"))
        assertEquals("12345", cache.read("c"))
    }

    @Test
    fun aNewCacheOnTheSameFolderFindsTheCommittedEntries() {
        // Two separate DiskCache instances share one folder: the second finds the entry committed
        // by the first.
        cache().put("a", "kept")
        assertEquals("kept", cache().read("a"))
    }
}
