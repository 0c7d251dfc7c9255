// Stand-in for an extractor of the media player bundled in the AppLovin SDK (not served by a
// registry): one with no settings.
package media;

public final class SimpleExtractor implements Extractor {
}
