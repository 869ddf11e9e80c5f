/*
 * Turns a GifDrawable resource into a BytesResource holding the array that ByteBufferUtil.toBytes
 * produces from the drawable's buffer.
 */
package app.transcode;

import bytes.BytesResource;

import gif.GifDrawable;

import load.Options;

import engine.Resource;

import util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class GifDrawableTranscoder implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        ByteBuffer buffer = ((GifDrawable) toTranscode.get()).getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }
}
