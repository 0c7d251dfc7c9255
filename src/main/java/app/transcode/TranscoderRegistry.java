package app.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a list of {@link ResourceTranscoder}s and provides a method to look up the classes
 * they can produce.
 */
public class TranscoderRegistry {

    /**
     * Entries are scanned in insertion order, which fixes the order of the returned classes.
     */
    public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    /**
     * Returns the classes that the registered transcoders can produce from the given resource
     * class and that are assignable to the given transcode class. If the resource class is
     * already assignable to the transcode class, the list holds only the transcode class.
     *
     * @param resourceClass  The class that will be transcoded from.
     * @param transcodeClass The class that the resource class can be transcoded to.
     * @param <Z>    The type of the resource being transcoded from.
     * @param <R>    The type of the resource being transcoded to.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> resourceClass,
                                                                  Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // When the resource is already assignable, no transcoding is needed and no entry is
        // consulted.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.matches(resourceClass, transcodeClass)) {
                // Several entries may produce the same target class, but each class is listed
                // once.
                if (!transcodeClasses.contains(entry.targetClass)) {
                    //noinspection unchecked; guaranteed safe by #matches
                    transcodeClasses.add((Class<R>) entry.targetClass);
                }
            }
        }

        return transcodeClasses;
    }

    public static final class TranscoderEntry<Z, R> {

        public final Class<Z> sourceClass;

        public final Class<R> targetClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> targetClass,
                        ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }

        public boolean matches(
                Class<?> resourceClass, Class<?> transcodeClass) {
            // Both checks are subtype checks. For example, an entry from Drawable to
            // BitmapDrawable matches a BitmapDrawable resource requested as Drawable.
            return sourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(targetClass);
        }

    }
}
