// Stand-in for an extractor of the media player bundled in the AppLovin SDK (not served by a
// registry): one made with flags, which it keeps.
package media;

public final class FlagExtractor implements Extractor {

    public final int flags;

    public FlagExtractor(int flags) {
        this.flags = flags;
    }
}
