/*
 * Wraps a DiskLruCache so callers can use any string as a key: each key is hashed before lookup,
 * and each entry holds two files, metadata at index 0 and data at index 1. Editor and Snapshot
 * adapt the underlying editor and snapshot and convert into each other, so committing an editor
 * yields a snapshot and a snapshot can be closed and reopened for editing. A null result from the
 * underlying cache is passed on as null.
 */
package cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/** A cache that uses a bounded amount of space on a filesystem. */
internal class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : Cache {

    private val cache = DiskLruCache(
        fileSystem,
        directory,
        dispatcher,
        maxSize,
        1,
        2,
    )

    /**
     * The MD5 hex digest is always 32 hex characters, giving every key a fixed-length file name
     * whatever characters the key contains.
     */
    private fun keyFor(key: String) = key.encodeUtf8().md5().hex()

    override fun edit(key: String): Cache.Editor? {
        return cache.edit(keyFor(key))?.let(::Editor)
    }

    override fun get(key: String): Cache.Snapshot? {
        return cache.get(keyFor(key))?.let(::Snapshot)
    }

    private class Editor(private val entry: DiskLruCache.CacheEditor) : Cache.Editor {
        override val metadata get() = entry.file(ENTRY_METADATA)
        override val data get() = entry.file(ENTRY_DATA)

        override fun abort() = entry.abort()
        override fun openSnapshot() = entry.commitAndGet()?.let(::Snapshot)
    }

    private class Snapshot(private val snapshot: DiskLruCache.CacheSnapshot) : Cache.Snapshot {
        override val metadata get() = snapshot.file(ENTRY_METADATA)
        override val data get() = snapshot.file(ENTRY_DATA)

        override fun close() = snapshot.close()
        override fun openEditor() = snapshot.closeAndEdit()?.let(::Editor)
    }

    companion object {
        private const val ENTRY_METADATA = 0
        private const val ENTRY_DATA = 1
    }
}
