// Stand-in for a server-set flag of the Google Mobile Ads SDK (the SDK is not served by a
// registry): a name with the value it has until one is set.
package flags;

public final class Flag {

    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
