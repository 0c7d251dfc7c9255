// Stand-in for the ads SDK's build switches (the ads SDK is not served by a registry): background
// loading is built in.
package app.adsdk;

public final class AdSwitches {

    public static final Switch backgroundLoading = new Switch(true);

    public static final class Switch {

        private final Object value;

        public Switch(Object value) {
            this.value = value;
        }

        public Object value() {
            return value;
        }
    }
}
