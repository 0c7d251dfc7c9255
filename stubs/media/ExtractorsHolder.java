// Stand-in for a class of the media player bundled in the AppLovin SDK (not served by a registry):
// its static field is read only to load the extractor classes.
package media;

public final class ExtractorsHolder {

    public static int initMarker;
}
