// Stand-in for an internal class of the Google Mobile Ads SDK (not served by a registry): a
// dispatcher of the given kind; it only keeps the number it is made with.
package ga;

public class Dispatcher {

    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }
}
