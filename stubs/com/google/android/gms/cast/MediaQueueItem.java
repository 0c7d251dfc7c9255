// Stand-in for the Google Cast SDK's MediaQueueItem (the Cast SDK is not served by a registry):
// one entry of a cast queue, holding its media.
package com.google.android.gms.cast;

public final class MediaQueueItem {

    /**
     * A public field here, while the Cast SDK exposes it through getMedia().
     */
    public final MediaInfo media;

    private MediaQueueItem(MediaInfo media) {
        this.media = media;
    }

    public static final class Builder {

        private final MediaInfo media;

        public Builder(MediaInfo media) {
            this.media = media;
        }

        public MediaQueueItem build() {
            return new MediaQueueItem(media);
        }
    }
}
