// Stand-in for an interface of the media player bundled in the AppLovin SDK (not served by a
// registry): something that releases what it holds.
package media;

public interface Releasable {

    void release();
}
