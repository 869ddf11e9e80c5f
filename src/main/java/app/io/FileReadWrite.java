/*
 * Static whole-file readers delegating to Kotlin's file extensions, so Java callers use them
 * without Kotlin syntax.
 */
package app.io;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Reads a whole file; FilesBase places it under FileHelpers, so FileUtils reaches both.
 */
public abstract class FileReadWrite {

    /**
     * The entire file is loaded into one array.
     */
    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    /**
     * Decodes as UTF-8 whatever the platform default charset.
     */
    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }
}
