package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for converting resources of one type into resources of another type.
 *
 * @param <Z> The type of the resource that will be transcoded.
 * @param <R> The type of resource that will be produced.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * Converts the given resource into another resource type and returns the transcoded resource,
     * or {@code null} if the given resource cannot be transcoded.
     *
     * @param toTranscode   The resource to transcode.
     * @param options The configuration options that might be used during transcode.
     */
    Resource<R> transcode(
            Resource<Z> toTranscode,
            Options options);
}
