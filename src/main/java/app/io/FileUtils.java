/*
 * Offers three static file helpers that only forward: resolving a relative child path, reading all
 * bytes, and reading the whole file as text.
 */
package app.io;

import java.io.File;

public abstract class FileUtils extends FileHelpers {

    public static File resolveChild(File file, String relative) {
        return FileHelpers.resolve(file, relative);
    }

    public static byte[] readBytes(File file) {
        return FileReadWrite.readBytes(file);
    }

    public static String readText(File file) {
        return FileHelpers.readText(file);
    }
}
