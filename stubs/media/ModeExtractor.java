// Stand-in for an extractor of the media player bundled in the AppLovin SDK (not served by a
// registry): one made with a mode, which it keeps.
package media;

public final class ModeExtractor implements Extractor {

    public final int mode;

    public ModeExtractor(int mode) {
        this.mode = mode;
    }
}
