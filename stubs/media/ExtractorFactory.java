// Stand-in for the extractors factory of the media player bundled in the AppLovin SDK (not served
// by a registry): makes a new set of extractors.
package media;

public interface ExtractorFactory {

    Extractor[] createComponents();
}
