package app.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a list of {@link ResourceTranscoder ResourceTranscoders} that have
 * been registered.
 */
public class TranscoderRegistry {
    /**
     * Every read and write happens inside a synchronized method, so the list is guarded by this
     * registry's lock.
     */
    private final List transcoders = new ArrayList<>();

    /**
     * Returns the first {@link ResourceTranscoder ResourceTranscoder} capable of
     * converting resources of the given resource class to resources of the given
     * transcode class or throws an {@link java.lang.IllegalArgumentException} if no
     * transcoders have been registered for the given classes.
     */
    public synchronized  ResourceTranscoder getTranscoder(Class resourceClass, Class transcodeClass) {
        // No transformation is necessary when the resource already is of the requested type.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            // This check runs before the registered entries, so no registration is ever returned
            // for an assignable pair.
            return PassthroughTranscoder.getInstance();
        }

        // Entries are checked in registration order and the first match wins, so an earlier entry
        // shadows later overlapping ones.
        for (TranscoderEntry entry : (List<TranscoderEntry>) transcoders) {
            if (entry.matches(resourceClass, transcodeClass)) {
                return entry.transcoder;
            }
        }

        // An empty registry with a non-assignable pair always ends here.
        throw new IllegalArgumentException("No transcoder registered to transcode from" +
                " " + resourceClass + " to " + transcodeClass);
    }

    /**
     * Returns an ordered list of classes that the given class can be transcoded to.
     */
    public synchronized List getTranscodeClasses(Class resourceClass, Class transcodeClass) {
        List transcodeClasses = new ArrayList<>();
        // Same shortcut as getTranscoder: only the requested class is returned and registrations
        // are not consulted.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        for (TranscoderEntry entry : (List<TranscoderEntry>) transcoders) {
            // A target class is listed once even if several entries produce it; order follows its
            // first matching registration.
            if (entry.matches(resourceClass, transcodeClass)
                    && !transcodeClasses.contains(entry.targetClass)) {
                transcodeClasses.add(entry.targetClass);
            }
        }
        return transcodeClasses;
    }

    /**
     * Adds the given {@link ResourceTranscoder} to the end of the list of registered transcoders.
     */
    public synchronized void register(Class sourceClass, Class targetClass,
                                 ResourceTranscoder transcoder) {
        // Duplicates are not rejected; a second entry for an already registered pair is never
        // returned by getTranscoder.
        transcoders.add(new TranscoderEntry(sourceClass, targetClass, transcoder));
    }

    private static final class TranscoderEntry {
        final Class sourceClass;
        final Class targetClass;
        final ResourceTranscoder transcoder;

        TranscoderEntry(Class sourceClass, Class targetClass,
                        ResourceTranscoder transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class resourceClass, Class transcodeClass) {
            // Both checks allow subclasses, e.g. an entry from Drawable matches a BitmapDrawable
            // resource.
            return sourceClass.isAssignableFrom(resourceClass)
                    && transcodeClass.isAssignableFrom(targetClass);
        }
    }
}
