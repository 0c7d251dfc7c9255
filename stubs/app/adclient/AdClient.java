// Stand-in for the ads SDK's client (the ads SDK is not served by a registry): holds the flag
// values read from storage, each its default until loaded.
package app.adclient;

import android.content.SharedPreferences;

import flags.Flag;

import java.util.concurrent.ConcurrentHashMap;

public final class AdClient {

    public static final AdClient instance = new AdClient();

    public final FlagStore flagStore = new FlagStore();

    public static final class FlagStore {

        private final ConcurrentHashMap<Flag, Object> values = new ConcurrentHashMap<>();

        public void load(SharedPreferences preferences, Flag flag) {
            values.put(flag, preferences.getAll().containsKey(flag.name) ? preferences.getAll().get(flag.name) : flag.defaultValue);
        }

        public Object read(Flag flag) {
            return values.getOrDefault(flag, flag.defaultValue);
        }
    }
}
