// Stand-in for the Google Mobile Ads SDK's client settings (the SDK is not served by a registry):
// the flag values, each its default until set.
package settings;

import flags.Flag;

import java.util.concurrent.ConcurrentHashMap;

public final class ClientSettings {

    public static final ClientSettings INSTANCE = new ClientSettings();

    public final FlagValues flags = new FlagValues();

    public static final class FlagValues {

        private final ConcurrentHashMap<Flag, Object> values = new ConcurrentHashMap<>();

        public Object get(Flag flag) {
            Object value = values.get(flag);
            return value != null ? value : flag.defaultValue;
        }

        public void set(Flag flag, Object value) {
            values.put(flag, value);
        }
    }
}
