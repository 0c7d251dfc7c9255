// Stand-in for a class of the media player bundled in the AppLovin SDK (not served by a registry):
// a setting that keeps the value it is made with.
package media;

public final class Setting {

    public final int value;

    public Setting(int value) {
        this.value = value;
    }
}
