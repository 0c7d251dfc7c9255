package x6;

import p6.Resource;

/**
 * Glide's BytesResource as a {@link Resource}.
 */
public class BytesResource extends com.bumptech.glide.load.resource.bytes.BytesResource implements Resource<byte[]> {

    public BytesResource(byte[] bytes) {
        super(bytes);
    }
}
