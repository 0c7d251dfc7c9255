// Stand-in for the extractor interface of the media player bundled in the AppLovin SDK (not served
// by a registry): a reader of one container format.
package media;

public interface Extractor {
}
