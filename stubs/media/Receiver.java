// Stand-in for an interface of the media player bundled in the AppLovin SDK (not served by a
// registry): takes back an object to recycle.
package media;

public interface Receiver {

    void recycle(Object obj);
}
