// Stand-in for Play Asset Delivery's pack event base (Play Core is not served by a registry): an
// event code for a named pack.
package app.oblanex;

public class PackEvent {

    public final int code;
    public final String packName;

    public PackEvent(int code, String packName) {
        this.code = code;
        this.packName = packName;
    }
}
