// Stand-in for an interface of the media player bundled in the AppLovin SDK (not served by a
// registry): a marker.
package media;

public interface Disposable {
}
