package p6;

/**
 * Glide's Resource under the name the app's transcoders use: a is recycle.
 */
public interface Resource<Z> extends com.bumptech.glide.load.engine.Resource<Z> {

    default void a() {
        recycle();
    }

    /**
     * One of Glide's own resources seen as this type; null stays null.
     */
    static <Z> Resource<Z> of(com.bumptech.glide.load.engine.Resource<Z> resource) {
        if (resource == null) {
            return null;
        }
        return new Resource<Z>() {
            @Override
            public Class<Z> getResourceClass() {
                return resource.getResourceClass();
            }

            @Override
            public Z get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }
}
