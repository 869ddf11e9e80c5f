// Stand-in for androidx.exifinterface.media.ExifInterface (androidx.exifinterface:exifinterface): the framework's ExifInterface.
package androidx.exifinterface.media;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public class ExifInterface extends android.media.ExifInterface {
    public static final int[] BITS_PER_SAMPLE_RGB = new int[] {8, 8, 8};

    public ExifInterface(File file) throws IOException {
        super(file);
    }

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    /** Reads the tags from the descriptor's bytes, as the library does (the framework's form needs the OS's lseek/dup). */
    public ExifInterface(FileDescriptor fileDescriptor) throws IOException {
        // Built on a stream, this instance makes saveAttributes throw IOException, whereas the
        // library can save through a seekable descriptor.
        super(new BufferedInputStream(new FileInputStream(fileDescriptor)));
    }

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
