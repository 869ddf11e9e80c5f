package app.transcode;

import load.Options;

import engine.Resource;

/**
 * An {@link ResourceTranscoder} that returns the given
 * {@link Resource} without modification.
 */
public class PassthroughTranscoder implements ResourceTranscoder {
    /**
     * One shared stateless instance serves every type pair.
     */
    private static final PassthroughTranscoder instance = new PassthroughTranscoder();

    @SuppressWarnings("unchecked")
    public static ResourceTranscoder getInstance() {
        return instance;
    }

    @Override
    public Resource transcode(Resource toTranscode,Options options) {
        // The same object comes back, so recycling stays the caller's job.
        return toTranscode;
    }
}
