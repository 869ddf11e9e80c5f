/*
 * Every operation runs under one lock and first scans the directory once, rebuilding entries and
 * their byte counts from the files. An entry passes through editor, commit and snapshot: edit
 * hands out one CacheEditor per key, commitAndGet moves the temp files in and reopens the entry,
 * and open snapshots block new edits. Removing an entry still open only marks it a zombie; its
 * files go when the last holder lets go. Commits that push size past maxSize schedule a trim on
 * the dispatcher.
 */
package cache

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path

/**
 * A cache of entries of [valueCount] files each under [directory], kept below [maxSize] bytes by
 * dropping the least recently used entries (on [dispatcher]). An entry's files are "key.i"; an edit
 * writes "key.i.tmp" files that a commit moves in place, so readers never see half-written data.
 * The entries are found again from the files at the first use; a directory written for another
 * [appVersion] or [valueCount] is emptied.
 */
internal class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    dispatcher: CoroutineDispatcher,
    private val maxSize: Long,
    private val appVersion: Int,
    private val valueCount: Int,
) {
    /**
     * Guards entries, size, initialized and every Entry and editor field; the public calls and the
     * background trim all take it.
     */
    private val lock = Any()
    /**
     * Access order means each lookup or insert moves a key to the end, so trimToSize meets the
     * least recently used entry first.
     */
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + dispatcher)
    private var size = 0L
    private var initialized = false

    fun edit(key: String): CacheEditor? = synchronized(lock) { editLocked(key) }

    private fun editLocked(key: String): CacheEditor? {
        initialize()
        var entry = entries[key]
        // Another edit is in progress, or a reader still has the files open.
        if (entry?.currentEditor != null) return null
        // A reader blocks edits: with one open snapshot the count is 1 and edit returns null until
        // it closes.
        if (entry != null && entry.lockingSnapshotCount != 0) return null
        if (entry == null) {
            entry = Entry(key)
            entries[key] = entry
        }
        return CacheEditor(entry).also { entry.currentEditor = it }
    }

    fun get(key: String): CacheSnapshot? = synchronized(lock) { getLocked(key) }

    private fun getLocked(key: String): CacheSnapshot? {
        initialize()
        val entry = entries[key] ?: return null
        // Unreadable means never committed, so a key whose first edit is still open reads as
        // absent.
        if (!entry.readable || entry.zombie) return null
        entry.lockingSnapshotCount++
        return CacheSnapshot(entry)
    }

    private fun initialize() {
        if (initialized) return
        fileSystem.createDirectories(directory)
        val versionFile = directory / VERSION_FILE
        // With appVersion 3 and valueCount 2 this is "3 2"; a missing or different file wipes the
        // whole directory before the new one is written.
        val version = "$appVersion $valueCount"
        val stored = if (fileSystem.exists(versionFile)) fileSystem.read(versionFile) { readUtf8() } else null
        if (stored != version) {
            fileSystem.list(directory).forEach { fileSystem.deleteRecursively(it) }
            fileSystem.write(versionFile) { writeUtf8(version) }
        }
        val files = fileSystem.list(directory).filter { it.name != VERSION_FILE }
        // Leftover temp files belong to edits that never completed and are dropped.
        files.filter { it.name.endsWith(".tmp") }.forEach { fileSystem.delete(it) }
        val complete = files.filter { !it.name.endsWith(".tmp") }
            .groupBy { it.name.substringBeforeLast('.') }
        for ((key, paths) in complete) {
            val entry = Entry(key)
            // An entry missing any index is deleted; with valueCount 2, a lone "k.0" goes.
            if (paths.size != valueCount || (0 until valueCount).any { !fileSystem.exists(entry.cleanFiles[it]) }) {
                paths.forEach { fileSystem.delete(it) }
                continue
            }
            for (i in 0 until valueCount) {
                entry.lengths[i] = fileSystem.metadata(entry.cleanFiles[i]).size ?: 0L
                size += entry.lengths[i]
            }
            entry.readable = true
            entries[key] = entry
        }
        initialized = true
    }

    private fun completeEdit(editor: CacheEditor, success: Boolean) {
        val entry = editor.entry
        // A commit fails if any index asked for through file() has lost its temp file.
        val commit = success && !entry.zombie &&
            (0 until valueCount).none { editor.written[it] && !fileSystem.exists(entry.dirtyFiles[it]) }
        if (commit) {
            for (i in 0 until valueCount) {
                val dirty = entry.dirtyFiles[i]
                val clean = entry.cleanFiles[i]
                // Indices not rewritten keep their old file; a missing one is created empty so the
                // next start finds all valueCount files.
                if (fileSystem.exists(dirty)) {
                    fileSystem.atomicMove(dirty, clean)
                } else if (!fileSystem.exists(clean)) {
                    fileSystem.write(clean) {}
                }
                val length = fileSystem.metadata(clean).size ?: 0L
                // Adjusts by the change: replacing 100 bytes with 40 lowers size by 60.
                size += length - entry.lengths[i]
                entry.lengths[i] = length
            }
            entry.readable = true
        } else {
            for (i in 0 until valueCount) fileSystem.delete(entry.dirtyFiles[i])
        }
        entry.currentEditor = null
        if (entry.zombie) {
            removeEntry(entry)
            return
        }
        if (!entry.readable) entries.remove(entry.key)
        if (size > maxSize) {
            // The trim runs later on the dispatcher, so size can stay above maxSize until it does.
            cleanupScope.launch { synchronized(lock) { trimToSize() } }
        }
    }

    private fun removeEntry(entry: Entry) {
        // Files still open are deleted once the last reader or the editor lets go.
        if (entry.lockingSnapshotCount > 0 || entry.currentEditor != null) {
            entry.zombie = true
            return
        }
        for (i in 0 until valueCount) {
            fileSystem.delete(entry.cleanFiles[i])
            size -= entry.lengths[i]
            entry.lengths[i] = 0
        }
        entries.remove(entry.key)
    }

    private fun trimToSize() {
        while (size > maxSize) {
            // Zombies are skipped; if only zombies remain, the loop stops with size still over
            // maxSize.
            val eldest = entries.values.firstOrNull { !it.zombie } ?: return
            removeEntry(eldest)
        }
    }

    inner class Entry(val key: String) {
        val lengths = LongArray(valueCount)
        val cleanFiles = List(valueCount) { directory / "$key.$it" }
        val dirtyFiles = List(valueCount) { directory / "$key.$it.tmp" }
        var readable = false
        var zombie = false
        var currentEditor: CacheEditor? = null
        var lockingSnapshotCount = 0
    }

    inner class CacheEditor(val entry: Entry) {
        private var closed = false
        val written = BooleanArray(valueCount)

        /** The file to write value [index] to; it exists once asked for. */
        fun file(index: Int): Path = synchronized(lock) {
            check(!closed) { "editor is closed" }
            written[index] = true
            entry.dirtyFiles[index].also { if (!fileSystem.exists(it)) fileSystem.write(it) {} }
        }

        fun abort() = complete(false)

        /**
         * Holding the lock across both steps keeps other edits or removals out; the monitor is
         * reentrant, so inner calls relock freely.
         */
        fun commitAndGet(): CacheSnapshot? = synchronized(lock) {
            complete(true)
            get(entry.key)
        }

        private fun complete(success: Boolean) {
            synchronized(lock) {
                check(!closed) { "editor is closed" }
                // Only the entry's current editor finishes the edit; either way this editor is
                // closed afterwards, so a second abort or commit throws.
                if (entry.currentEditor == this) completeEdit(this, success)
                closed = true
            }
        }
    }

    inner class CacheSnapshot(val entry: Entry) : Closeable {
        private var closed = false

        fun file(index: Int): Path {
            check(!closed) { "snapshot is closed" }
            return entry.cleanFiles[index]
        }

        override fun close() {
            synchronized(lock) {
                if (closed) return
                closed = true
                entry.lockingSnapshotCount--
                if (entry.lockingSnapshotCount == 0 && entry.zombie) removeEntry(entry)
            }
        }

        fun closeAndEdit(): CacheEditor? = synchronized(lock) {
            // Closing first drops this snapshot's own count; as the only reader it goes from 1 to
            // 0 and the edit succeeds.
            close()
            edit(entry.key)
        }
    }

    private companion object {
        const val VERSION_FILE = "version"
    }
}
