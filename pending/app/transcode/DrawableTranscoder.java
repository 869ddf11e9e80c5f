/*
 * Converts a Drawable resource according to its runtime type. A BitmapDrawable's bitmap is
 * rewrapped as a BitmapResource backed by bitmapPool and handed to the bitmap transcoder. A
 * GifDrawable resource goes unchanged to the GIF transcoder. Any other drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import bitmap.BitmapResource;

import gif.GifDrawable;

import load.Options;

import engine.Resource;

import pool.BitmapPool;

public final class DrawableTranscoder implements ResourceTranscoder {

    private final BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder gifTranscoder;

    public DrawableTranscoder(BitmapPool bitmapPool,
                              ResourceTranscoder bitmapTranscoder,
                              ResourceTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // identity returns its argument, so the GIF transcoder receives the same resource
            // object this method was given.
            return gifTranscoder.transcode(identity(toTranscode), options);
        }
        // Reached for any drawable that is neither a BitmapDrawable nor a GifDrawable, so callers
        // must cope with a null result.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Resource identity(Resource toTranscode) {
        return toTranscode;
    }
}
