/*
 * Wraps any incoming resource with LazyBitmapDrawableResource.obtain, using the Android Resources
 * supplied at construction.
 */
package app.transcode;

import android.content.res.Resources;

import load.Options;

import engine.Resource;

import bitmap.LazyBitmapDrawableResource;

import util.Preconditions;

public class ResourceDrawableTranscoder implements ResourceTranscoder {
    private final Resources resources;

    public ResourceDrawableTranscoder(Resources resources) {
        // The null check happens once, here, before any transcode call can use the Resources.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource transcode(Resource toTranscode,Options options) {
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
