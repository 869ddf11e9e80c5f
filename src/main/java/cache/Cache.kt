/*
 * Declares only the contract: a caller edits an entry through an Editor, writes its metadata and
 * data paths, then aborts or opens a Snapshot, which it later closes or turns back into an Editor.
 */
package cache

import okio.FileSystem
import okio.Path

/**
 * A store of entries on disk, each kept as a metadata file and a data file, read through a
 * Snapshot and written through an Editor.
 */
interface Cache {
    val fileSystem: FileSystem

    /** Null while another editor or a reader has the entry open. */
    fun edit(key: String): Editor?

    /** Null when the entry is absent. */
    fun get(key: String): Snapshot?

    interface Editor {
        val metadata: Path
        val data: Path

        fun abort()

        /** Commits the written files and reads the entry back. */
        fun openSnapshot(): Snapshot?
    }

    interface Snapshot {
        val metadata: Path
        val data: Path

        fun close()

        /** Closes this snapshot and starts an edit of the same entry. */
        fun openEditor(): Editor?
    }
}
