/*
 * Static path helper delegating to Kotlin's File.resolve, inheriting FileReadWrite's readers
 * through FilesBase.
 */
package app.io;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * Path helpers over FileReadWrite (through FilesBase).
 */
public abstract class FileHelpers extends FilesBase {

    /**
     * An absolute relative path replaces file; otherwise it is appended as a child.
     */
    public static File resolve(File file, String relative) {
        return FilesKt.resolve(file, relative);
    }
}
