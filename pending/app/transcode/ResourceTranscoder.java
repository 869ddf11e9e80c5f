package app.transcode;

import load.Options;

import engine.Resource;

/**
 * An interface for transforming one type of resource into another.
 */
public interface ResourceTranscoder {
    /**
     * Transform the given resource into another resource.
     */
    Resource transcode(Resource toTranscode, Options options);
}
