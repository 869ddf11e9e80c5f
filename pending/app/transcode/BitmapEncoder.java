package app.transcode;

import android.graphics.Bitmap;

import bytes.BytesResource;

import load.Options;

import engine.Resource;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that transcodes bitmaps to byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapEncoder implements ResourceTranscoder {
    /**
     * Both settings are fixed at construction, so every transcode from one encoder uses the same
     * format and quality.
     */
    private final Bitmap.CompressFormat format;
    private final int quality;

    /**
     * Defaults to {@link Bitmap.CompressFormat#JPEG JPEG} and a quality of {@code 100}.
     */
    public BitmapEncoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * @param format the compression format
     * @param quality the compression quality
     */
    public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    /**
     * The stream needs no close: ByteArrayOutputStream holds no system resources.
     */
    @SuppressWarnings("resource")
    @Override
    public Resource transcode(Resource toTranscode,Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) toTranscode.get();
        bitmap.compress(format, quality, os);
        // The source is recycled only after compress has finished reading the bitmap; the returned
        // resource wraps the separate array from toByteArray.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
